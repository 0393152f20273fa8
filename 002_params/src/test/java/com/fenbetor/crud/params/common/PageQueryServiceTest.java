/*
 * Exercises PageQueryService's findByPage and createSpecification on Commoncode rows in H2,
 * through a subclass that adds nothing. Each test starts from five rows with codename pq written
 * by setUp, and the pq specification keeps queries to them. The ids helper turns one field,
 * operator and value into a two-condition query sorted by orderno descending. Native SQL paging is
 * checked apart from these, including a given total that replaces the count.
 */
package com.fenbetor.crud.params.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenbetor.crud.caller.CodeQueryService;
import com.fenbetor.crud.common.exceptions.SysException;
import com.fenbetor.crud.common.model.PageResultSet;
import com.fenbetor.crud.params.model.CommoncodeModel;
import com.fenbetor.crud.params.repository.CommoncodeRepository;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * Job 13: a PageQueryService subclass in the application's context, on Commoncode rows in H2.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-context.xml")
public class PageQueryServiceTest {

	@Autowired
	private CodeQueryService queries;
	@Autowired
	private CommoncodeRepository repository;
	@Autowired
	private DataSource dataSource;

	/** Root specification: only the rows of this test's codename. */
	private final Specification<Object> pq = new Specification<Object>() {
		// Passed as the extra root specification and joined by the last findByPage argument, so
		// other rows in the shared table cannot enter results or totals.
		public Predicate toPredicate(Root<Object> root, CriteriaQuery<?> query, CriteriaBuilder cb) {
			return cb.equal(root.get("codename"), "pq");
		}
	};

	@Before
	public void setUp() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		// Deleting first keeps setUp repeatable, because the database outlives each test.
		jdbc.update("delete from Commoncode where codename = ?", "pq");
		String sql = "insert into Commoncode (codeid, codename, codevalue, codelabel, orderno, codedesc) values (?, 'pq', ?, ?, ?, ?)";
		// p1 to p5 have orderno 1 to 5, and codedesc is set only on p2 and p4, which the is null
		// case relies on.
		jdbc.update(sql, "p1", "a1", "alpha", 1, null);
		jdbc.update(sql, "p2", "a2", "beta", 2, "d");
		jdbc.update(sql, "p3", "b1", "gamma", 3, null);
		jdbc.update(sql, "p4", "b2", "alphabet", 4, "d");
		jdbc.update(sql, "p5", "c1", "delta", 5, null);
	}

	@Test
	public void repositoryPagesAreFilteredSortedAndCounted() {
		// like matches anywhere: lph is in alpha (p1) and alphabet (p4), listed by orderno
		// descending.
		assertEquals(Arrays.asList("p4", "p1"), ids("codelabel", "like", "lph"));
		// leftlike a keeps values starting with a (a2, a1); rightlike 1 keeps values ending in 1
		// (c1, b1, a1).
		assertEquals(Arrays.asList("p2", "p1"), ids("codevalue", "leftlike", "a"));
		assertEquals(Arrays.asList("p5", "p3", "p1"), ids("codevalue", "rightlike", "1"));
		assertEquals(Arrays.asList("p2"), ids("codevalue", "=", "a2"));
		assertEquals(Arrays.asList("p5", "p4", "p3", "p1"), ids("codevalue", "<>", "a2"));
		// A BigDecimal value compares numerically: > 2 keeps orderno 5, 4 and 3.
		assertEquals(Arrays.asList("p5", "p4", "p3"), ids("orderno", ">", new BigDecimal(2)));
		assertEquals(Arrays.asList("p1"), ids("orderno", "<", new BigDecimal(2)));
		// is null ignores the value and keeps the rows whose codedesc is unset: p5, p3 and p1.
		assertEquals(Arrays.asList("p5", "p3", "p1"), ids("codedesc", "is null", null));
		// An empty like pattern matches all five rows.
		assertEquals(Arrays.asList("p5", "p4", "p3", "p2", "p1"), ids("codelabel", "like", ""));

		CommoncodeModel model = new CommoncodeModel();
		model.setCodevalue("a1");
		model.setCodelabel("delta");
		String[] fields = { "codevalue", "codelabel" };
		// With or as the second link, rows with either codevalue a1 (p1) or codelabel delta (p5)
		// come back; null directions give ascending orderno.
		PageResultSet<CommoncodeModel> or = queries.findByPage(repository, model, 1, 10, new String[] { "and", "or" },
				fields, new String[] { "=", "=" }, null, new String[] { "orderno" }, pq, "and");
		assertEquals(Arrays.asList("p1", "p5"), ids(or.getContent()));
		PageResultSet<CommoncodeModel> and = queries.findByPage(repository, model, 1, 10, new String[] { "and", "and" },
				fields, new String[] { "=", "=" }, null, new String[] { "orderno" }, pq, "and");
		// With and, both conditions must hold, and no row has both a1 and delta.
		assertEquals(0, and.getTotalRow());
		// This overload takes the class and an explicit values array; in with a list value matches
		// a1 or b2.
		PageResultSet<CommoncodeModel> in = queries.findByPage(repository, CommoncodeModel.class,
				new Object[] { Arrays.asList("a1", "b2") }, 1, 10, new String[] { "and" }, new String[] { "codevalue" },
				new String[] { "in" }, null, new String[] { "orderno" }, pq, "and");
		assertEquals(Arrays.asList("p1", "p4"), ids(in.getContent()));

		PageResultSet<CommoncodeModel> page = queries.findByPage(repository, new CommoncodeModel(), 2, 2,
				new String[] { "and" }, new String[] { "codelabel" }, new String[] { "like" },
				new Direction[] { Direction.DESC }, new String[] { "orderno" }, pq, "and");
		// A model without a label still yields all five rows under like. Descending, page 1 is p5,
		// p4 and page 2 is p3, p2; pages count from 1, and 5 rows in pages of 2 make 3 pages.
		assertEquals(Arrays.asList("p3", "p2"), ids(page.getContent()));
		assertEquals(5, page.getTotalRow());
		assertEquals(3, page.getTotalPage());
	}

	@Test
	public void linksShorterThanFieldsFailTheQueryInsteadOfDroppingTheFilters() {
		String[] fields = { "codevalue", "codelabel" };
		String[] ops = { "=", "=" };
		String[] links = { "and" };
		try {
			queries.findByPage(repository, CommoncodeModel.class, new Object[] { "a1", "delta" }, 1, 10, links, fields,
					ops, null, new String[] { "orderno" }, pq, "and");
			fail();
		} catch (SysException e) {
		}
		try {
			// The exception may come from building the specification or from findAll running it;
			// the try covers both.
			repository.findAll(queries.createSpecification(repository, new Object[] { "a1", "delta" }, links, fields, ops));
			fail();
		} catch (SysException e) {
		}
	}

	@Test
	public void nativeSqlPagesCountsAndLowerCasesColumns() {
		// H2 reports unquoted column names in upper case, so the lowercase keys checked below show
		// the service lowercases them.
		String sql = "select codeid, codelabel from Commoncode where codename = :name order by orderno";
		Map<String, Object> param = Collections.<String, Object>singletonMap("name", "pq");
		// A total of 0 makes the service count the rows: page 2 of size 2 starts at the third row,
		// p3, and 5 rows give 3 pages.
		PageResultSet<Map<String, Object>> page = queries.findByPage(sql, param, 2, 2, 0);
		assertEquals("p3", page.getContent().get(0).get("codeid"));
		assertEquals("alphabet", page.getContent().get(1).get("codelabel"));
		assertEquals(5, page.getTotalRow());
		assertEquals(3, page.getTotalPage());

		// A non-zero total is taken as given, with no count: 42 rows in pages of 2 give 21 pages.
		page = queries.findByPage(sql, param, 1, 2, 42);
		assertEquals(42, page.getTotalRow());
		assertEquals(21, page.getTotalPage());
		// findBySql returns every matching row, unpaged.
		assertEquals(5, queries.findBySql(sql, param).size());
	}

	private List<String> ids(String field, String op, Object value) {
		CommoncodeModel model = new CommoncodeModel();
		model.setCodename("pq");
		// Only the tested field gets the value, since findByPage reads each condition's value from
		// the model by field name; orderno values must be BigDecimal for this cast.
		model.setCodelabel((String) (field.equals("codelabel") ? value : null));
		model.setCodevalue((String) (field.equals("codevalue") ? value : null));
		model.setOrderno((BigDecimal) (field.equals("orderno") ? value : null));
		// codename = pq is always the first condition, so only setUp's rows qualify.
		PageResultSet<CommoncodeModel> result = queries.findByPage(repository, model, 1, 10,
				new String[] { "and", "and" }, new String[] { "codename", field }, new String[] { "=", op },
				new Direction[] { Direction.DESC }, new String[] { "orderno" });
		return ids(result.getContent());
	}

	private List<String> ids(List<CommoncodeModel> rows) {
		List<String> ids = new ArrayList<String>();
		for (CommoncodeModel row : rows) {
			ids.add(row.getCodeid());
		}
		return ids;
	}
}
