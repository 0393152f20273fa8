/*
 * Checks the three parameter services against H2 and the cache manager: common codes by name and
 * value, common parameters by code and name, and servers by area code with their ordering and
 * grouping. Rows are written with JDBC, so the services see them only through their own queries.
 * Deleting rows later and still reading them shows the results come from the cache.
 */
package com.fenbetor.crud.params.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.fenbetor.crud.params.model.CommonserverModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * Jobs 9 to 11 through the application's own context on H2.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-context.xml")
public class ParamsServiceTest {

	@Autowired
	private CommoncodeService commoncodeService;
	@Autowired
	private CommonparamService commonparamService;
	@Autowired
	private CommonserverService commonserverService;
	@Autowired
	private CacheManager cacheManager;
	@Autowired
	private DataSource dataSource;

	@Test
	public void commonCodesAreReadCachedAndDecoded() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String sql = "insert into Commoncode (codeid, codename, codevalue, codelabel, orderno) values (?, ?, ?, ?, ?)";
		jdbc.update(sql, "sex1", "sex", "1", "男", 1);
		jdbc.update(sql, "sex2", "sex", "2", "女", 2);
		jdbc.update(sql, "yn1", "yn", "Y", "是", 1);

		// Loading by name alone returns every code under that name.
		assertEquals(2, commoncodeService.loadCommoncode("sex").size());
		assertEquals("女", commoncodeService.loadCommoncode("sex", "2").getCodelabel());
		// An unknown value gives null rather than an exception.
		assertNull(commoncodeService.loadCommoncode("sex", "9"));
		// The decoder maps each requested code name to a map from value to label.
		Map<String, Map<String, String>> decoder = commoncodeService.loadDecoder(new String[] { "sex", "yn" });
		assertEquals("男", decoder.get("sex").get("1"));
		assertEquals("是", decoder.get("yn").get("Y"));

		jdbc.update("delete from Commoncode where codename = ?", "sex");
		// After the delete the list still has 2 entries, so it came from commoncodeCache, stored
		// under the code name.
		assertEquals(2, commoncodeService.loadCommoncode("sex").size());
		assertNotNull(cacheManager.getCache("commoncodeCache").get("sex"));
	}

	@Test
	public void commonParamsAreMatchedByCodeAndName() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String sql = "insert into Commonparam (paramid, code, name, value) values (?, ?, ?, ?)";
		jdbc.update(sql, "mail1", "mail", "host", "smtp.local");
		jdbc.update(sql, "mail2", "mail", null, "default");

		assertEquals(2, commonparamService.loadCommonparam("mail").size());
		assertEquals("smtp.local", commonparamService.loadCommonparam("mail", "host").getValue());
		// A null name returns the row whose name is null, not the one named host.
		assertEquals("default", commonparamService.loadCommonparam("mail", null).getValue());
		assertNull(commonparamService.loadCommonparam("mail", "port"));
		// loadCommonparamOne returns one row for the code, or null when the code has none.
		assertEquals("mail", commonparamService.loadCommonparamOne("mail").getCode());
		assertNull(commonparamService.loadCommonparamOne("none"));
	}

	@Test
	public void commonServersAreOrderedAndGroupedByRule() {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		String sql = "insert into Commonserver (serverid, areacode, servertype, orderno, serverurl) values (?, ?, ?, ?, ?)";
		// orderno is 3, 1, 2 and 4 for s1 to s4, so ascending order gives s2, s3, s1, s4.
		jdbc.update(sql, "s1", "32", "1", new BigDecimal(3), "http://s1");
		jdbc.update(sql, "s2", "3201", "2", new BigDecimal(1), "http://s2");
		jdbc.update(sql, "s3", "33", null, new BigDecimal(2), "http://s3");
		jdbc.update(sql, "s4", "44", "2", new BigDecimal(4), "http://s4");

		assertEquals(Arrays.asList("s2", "s3", "s1", "s4"), ids(commonserverService.loadAreaservers()));
		assertNotNull(cacheManager.getCache("commonserverCache").get("all"));
		// The area lookup is exact: 32 finds s1, but 3, a prefix of both 32 and 33, finds nothing.
		assertEquals("s1", commonserverService.loadAreaserver("32").getServerid());
		assertNull(commonserverService.loadAreaserver("3"));

		// For area 320105, s2 (area 3201) forms the first group, s3 and s1 the second, and s4 the
		// third; inside a group servers keep ascending orderno.
		List<List<CommonserverModel>> groups = commonserverService.loadAreaserversOrderByRule("320105", null);
		assertEquals(3, groups.size());
		assertEquals(Arrays.asList("s2"), ids(groups.get(0)));
		assertEquals(Arrays.asList("s3", "s1"), ids(groups.get(1)));
		assertEquals(Arrays.asList("s4"), ids(groups.get(2)));

		// With no area, two groups come back: s3 and s1, then the two type 2 servers, s2 and s4.
		groups = commonserverService.loadAreaserversOrderByRule(null, null);
		assertEquals(2, groups.size());
		assertEquals(Arrays.asList("s3", "s1"), ids(groups.get(0)));
		assertEquals(Arrays.asList("s2", "s4"), ids(groups.get(1)));
		// Grouping leaves the cached all-servers list in its original order.
		assertEquals(Arrays.asList("s2", "s3", "s1", "s4"), ids(commonserverService.loadAreaservers()));
	}

	private List<String> ids(List<CommonserverModel> servers) {
		List<String> ids = new ArrayList<String>();
		for (CommonserverModel s : servers) {
			ids.add(s.getServerid());
		}
		return ids;
	}
}
