/*
 * Builds paged queries in two ways: JPA Criteria specifications made from parallel arrays of field
 * names, operators, links and values and run through a repository, and native SQL run through the
 * injected EntityManager, which returns rows as maps with lowercase keys. On the specification
 * path, the model-based findByPage overloads read values through getValues. They then hand off to
 * the overload that composes field and root predicates, and that one calls the overload that adds
 * sorting and paging and passes the entities to modelClass. Entry i of fields, ops and values
 * describes one condition, so ops and values need an entry for every field. Callers use page
 * numbers starting at 1, which are shifted to 0-based offsets before querying.
 */
package com.fenbetor.crud.common.service;

import com.fenbetor.crud.common.exceptions.SysException;
import com.fenbetor.crud.common.model.PageResultSet;
import com.fenbetor.crud.common.repostory.BaseRepository;
import com.fenbetor.crud.common.util.BeanCopyUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.SQLQuery;
import org.hibernate.transform.Transformers;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.domain.Sort.Direction;
import org.springframework.data.jpa.domain.Specification;

/**
 * Every method shown has a body. The only state is the injected EntityManager, which only the
 * native SQL methods use.
 */
public abstract class PageQueryService implements BaseService {

  /**
   * Links are matched with equals, so only the exact lowercase "or" counts as OR. Any other text is
   * treated as AND by the combining loops; a null or missing link there raises SysException.
   */
  public static String LINK_AND = "and";
  public static String LINK_OR = "or";

  /**
   * Operators are matched exactly with equals against the entries of ops. An operator that matches
   * none of these leaves that field without a predicate, so it is dropped from the filter without
   * any error.
   */
  public static String OP_LIKE = "like";
  public static String OP_LEFTLIKE = "leftlike";
  public static String OP_RIGHTLIKE = "rightlike";
  public static String OP_IN = "in";
  public static String OP_NOEQ = "<>";
  public static String OP_EQ = "=";
  public static String OP_LT = "<";
  public static String OP_GT = ">";
  public static String OP_LE = "<=";
  public static String OP_GE = ">=";
  /**
   * The two null checks never read the value, so they apply even when the field's value is null or
   * blank.
   */
  public static String OP_ISNULL = "is null";
  public static String OP_ISNOTNULL = "is not null";

  @PersistenceContext
  private EntityManager em;

  /**
   * Reads the filter values from the model's getters and applies no root specification.
   */
  public PageResultSet findByPage(BaseRepository repository, Object model, int page,
      int pageSize, String[] links, String[] fields, String[] ops, Direction[] ds,
      String[] orderFields) {
    return findByPage(repository, model, page, pageSize, links, fields, ops, ds, orderFields,
        new Specification[]{}, new String[]{});
  }


  /**
   * Builds each getter name by upper-casing the first letter, so "userName" becomes "getUserName",
   * and invokes it through getMethod, which finds only public no-argument methods. Any failure
   * leaves that slot null, for example an empty name, a missing getter or a boolean exposed only
   * as "isX". The specification then skips the field as if no value had been given.
   */
  private Object[] getValues(Object model, String[] fields) {
    Object[] values = new Object[fields.length];
    for (int i = 0; i < fields.length; i++) {
      try {
        String name = fields[i];
        String methodName = new StringBuilder("get").append(name.substring(0, 1).toUpperCase())
            .append(name.substring(1, name.length())).toString();
        Method m = model.getClass().getMethod(methodName);
        values[i] = m.invoke(model);
      } catch (Exception e) {
      }
    }
    return values;
  }

  /**
   * Only builds the specification. Values are read from the model now, not when the query runs.
   */
  public Specification createSpecification(BaseRepository repository, Object model, String[] links,
      String[] fields, String[] ops) {
    Object[] values = getValues(model, fields);
    return createSpecification(repository, values, links, fields, ops);
  }

  /**
   * The returned specification builds its predicate each time toPredicate is called, reading
   * fields, ops, objs and links at that moment. Changes made to those arrays after creation
   * therefore show up in the query.
   */
  public Specification createSpecification(BaseRepository repository, Object[] objs,
      String[] links,
      String[] fields, String[] ops) {

    Specification sp = new Specification() {
      @Override
      public Predicate toPredicate(Root root, CriteriaQuery query, CriteriaBuilder cb) {
        // Slot i matches fields[i]. Skipped or unmatched fields leave their slot null, and the
        // joining loop ignores it.
        Predicate[] ps = new Predicate[fields.length];
        for (int i = 0; i < fields.length; i++) {
          String name = fields[i];
          String op = ops[i];
          // Each field is guarded on its own. An unknown attribute in root.get, an empty name or a
          // null op is printed and drops only that field, while the other conditions still apply.
          try {
            String methodName = new StringBuilder("get").append(name.substring(0, 1).toUpperCase())
                .append(name.substring(1, name.length())).toString();
            Predicate p = null;
            if (op.equals(OP_ISNOTNULL)) {
              p = cb.isNotNull(root.get(name));
            } else if (op.equals(OP_ISNULL)) {
              p = cb.isNull(root.get(name));
            } else {
              Object value = objs[i];
              // Null and empty-string values mean no filter for that field, so blank form inputs
              // do not restrict results. StringUtils.isEmpty does not trim, so a value of " "
              // still filters.
              if (value == null
                  || (value instanceof String && StringUtils.isEmpty(value.toString()))) {
                continue;
              }
              // The value's runtime class drives the cast for = and <>. IN compares the column
              // itself, with no cast.
              Class c = value.getClass();

              if (op.equals(OP_IN)) {
                Expression exp = root.get(name);
                p = exp.in(value);
              } else {
                if (op.equals(OP_EQ)) {
                  // For a Long value 5, the column is viewed as Long and compared for equality
                  // with 5.
                  p = cb.equal(root.get(name).as(c), value);
                } else if (op.equals(OP_NOEQ)) {
                  p = cb.notEqual(root.get(name).as(c), value);
                } else if (op.equals(OP_LIKE)) {
                  // The value is wrapped in % on both sides, so "ab" matches any text containing
                  // "ab". The column is compared as text, and any % or _ inside the value also
                  // acts as a wildcard.
                  p = cb.like(root.get(name).as(String.class),
                      new StringBuilder("%").append(value).append("%").toString());
                } else if (op.equals(OP_LEFTLIKE)) {
                  // "ab" becomes "ab%", which matches text starting with "ab".
                  p = cb.like(root.get(name).as(String.class), value + "%");
                } else if (op.equals(OP_RIGHTLIKE)) {
                  // "ab" becomes "%ab", which matches text ending with "ab".
                  p = cb.like(root.get(name).as(String.class),
                      new StringBuilder("%").append(value).toString());
                } else if (op.equals(OP_GT)) {
                  // The value's runtime type picks the type the column is viewed as: String, Date,
                  // Integer, Long, Double, BigDecimal or Boolean. Any other type, such as Float or
                  // Short, falls through to a text comparison of its toString. Text comparison is
                  // lexicographic, so "10" counts as less than "9". The >=, < and <= branches
                  // below use the same type table.
                  if (value instanceof String) {
                    p = cb.greaterThan(root.get(name).as(String.class), value.toString());
                  } else if (value instanceof Date) {
                    p = cb.greaterThan(root.get(name).as(Date.class), (Date) value);
                  } else if (value instanceof Integer) {
                    p = cb.greaterThan(root.get(name).as(Integer.class), (Integer) value);
                  } else if (value instanceof Long) {
                    p = cb.greaterThan(root.get(name).as(Long.class), (Long) value);
                  } else if (value instanceof Double) {
                    p = cb.greaterThan(root.get(name).as(Double.class), (Double) value);
                  } else if (value instanceof BigDecimal) {
                    p = cb.greaterThan(root.get(name).as(BigDecimal.class), (BigDecimal) value);
                  } else if (value instanceof Boolean) {
                    p = cb.greaterThan(root.get(name).as(Boolean.class), (Boolean) value);
                  } else {
                    p = cb.greaterThan(root.get(name).as(String.class), value.toString());
                  }
                } else if (op.equals(OP_GE)) {
                  // Same type dispatch as the > branch, built with greaterThanOrEqualTo.
                  if (value instanceof String) {
                    p = cb
                        .greaterThanOrEqualTo(root.get(name).as(String.class), value.toString());
                  } else if (value instanceof Date) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(Date.class), (Date) value);
                  } else if (value instanceof Integer) {
                    p = cb
                        .greaterThanOrEqualTo(root.get(name).as(Integer.class), (Integer) value);
                  } else if (value instanceof Long) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(Long.class), (Long) value);
                  } else if (value instanceof Double) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(Double.class), (Double) value);
                  } else if (value instanceof BigDecimal) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(BigDecimal.class),
                        (BigDecimal) value);
                  } else if (value instanceof Boolean) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(Boolean.class), (Boolean) value);
                  } else {
                    p = cb
                        .greaterThanOrEqualTo(root.get(name).as(String.class), value.toString());
                  }
                } else if (op.equals(OP_LT)) {
                  // Same type dispatch as the > branch, built with lessThan.
                  if (value instanceof String) {
                    p = cb.lessThan(root.get(name).as(String.class), value.toString());
                  } else if (value instanceof Date) {
                    p = cb.lessThan(root.get(name).as(Date.class), (Date) value);
                  } else if (value instanceof Integer) {
                    p = cb.lessThan(root.get(name).as(Integer.class), (Integer) value);
                  } else if (value instanceof Long) {
                    p = cb.lessThan(root.get(name).as(Long.class), (Long) value);
                  } else if (value instanceof Double) {
                    p = cb.lessThan(root.get(name).as(Double.class), (Double) value);
                  } else if (value instanceof BigDecimal) {
                    p = cb.lessThan(root.get(name).as(BigDecimal.class), (BigDecimal) value);
                  } else if (value instanceof Boolean) {
                    p = cb.lessThan(root.get(name).as(Boolean.class), (Boolean) value);
                  } else {
                    p = cb
                        .lessThan(root.get(name).as(String.class), value.toString());
                  }
                } else if (op.equals(OP_LE)) {
                  // Same type dispatch as the > branch, built with lessThanOrEqualTo.
                  if (value instanceof String) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(String.class), value.toString());
                  } else if (value instanceof Date) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Date.class), (Date) value);
                  } else if (value instanceof Integer) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Integer.class), (Integer) value);
                  } else if (value instanceof Long) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Long.class), (Long) value);
                  } else if (value instanceof Double) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Double.class), (Double) value);
                  } else if (value instanceof BigDecimal) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(BigDecimal.class),
                        (BigDecimal) value);
                  } else if (value instanceof Boolean) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Boolean.class), (Boolean) value);
                  } else {
                    p = cb
                        .lessThanOrEqualTo(root.get(name).as(String.class), value.toString());
                  }
                }
              }
            }
            // p is still null here when op matched no branch, which leaves this field out.
            ps[i] = p;
          } catch (Exception e) {
            // The exception is only printed, and the loop moves on to the next field.
            e.printStackTrace();
          }
        }
        // Joins the predicates left to right with no precedence: a AND b OR c becomes (a AND b) OR
        // c. The result is null when every field was skipped, which Spring Data treats as no
        // restriction. A failure while joining raises SysException rather than dropping the filters.
        try {
          Predicate predicate = null;
          for (int i = 0; i < ps.length; i++) {
            if (ps[i] != null) {
              if (predicate != null) {
                // The link at the index of the predicate being added decides the join. The link of
                // the first surviving predicate is never read. With fields [a, b, c] and a
                // skipped, links[1] is ignored and links[2] joins c to b.
                if (links[i].equals(LINK_OR)) {
                  predicate = cb.or(predicate, ps[i]);
                } else {
                  predicate = cb.and(predicate, ps[i]);
                }
              } else {
                predicate = ps[i];
              }
            }
          }
          return predicate;
        } catch (Exception e) {
          throw new SysException(e);
        }
      }
    };
    return sp;
  }


  /**
   * Wraps a single root specification and its link into one-element arrays.
   */
  public PageResultSet findByPage(BaseRepository repository, Class modelClass, Object[] values,
      int page, int pageSize, String[] links, String[] fields, String[] ops, Direction[] ds,
      String[] orderFields, Specification rootSpecification, String rootLink) {
    return findByPage(repository, modelClass, values, page, pageSize, links, fields, ops, ds,
        orderFields,
        new Specification[]{rootSpecification}, new String[]{rootLink});
  }


  /**
   * Wraps a single root specification and its link into one-element arrays, then reads the values
   * from the model.
   */
  public PageResultSet findByPage(BaseRepository repository, Object model, int page,
      int pageSize, String[] links, String[] fields, String[] ops, Direction[] ds,
      String[] orderFields,
      Specification rootSpecification, String rootLink) {
    return findByPage(repository, model, page, pageSize, links, fields, ops, ds, orderFields,
        new Specification[]{rootSpecification}, new String[]{rootLink});
  }


  /**
   * model.getClass() becomes modelClass, so results are handed back as the same class as the
   * filter model.
   */
  public PageResultSet findByPage(BaseRepository repository, Object model, int page,
      int pageSize, String[] links, String[] fields, String[] ops, Direction[] ds,
      String[] orderFields,
      Specification[] rootSpecifications, String[] rootLinks) {
    Object[] values = getValues(model, fields);
    return findByPage(repository, model.getClass(), values, page, pageSize, links, fields, ops, ds,
        orderFields,
        rootSpecifications, rootLinks);
  }


  /**
   * Runs without parameters. A total of 0 or less makes the count query run.
   */
  public PageResultSet findByPage(final String sql, final int page, final int pageSize,
      long total) {
    return findByPage(sql, null, page, pageSize, total);
  }

  public PageResultSet findByPage(final String sql, final Map<String, Object> param,
      final int page, final int pageSize, long total) {

    PageResultSet prs = new PageResultSet();
    // Map keys are bound by name with setParameter, so the SQL must use named placeholders that
    // match the keys.
    javax.persistence.Query query = em.createNativeQuery(sql);
    // page 3 with pageSize 20 gives offset 40. A page below 1 gives a negative offset, which JPA
    // rejects with IllegalArgumentException.
    query.setFirstResult((page - 1) * pageSize);
    query.setMaxResults(pageSize);
    // The JPA Query interface has no result transformer, so the query is unwrapped to Hibernate's
    // SQLQuery. ALIAS_TO_ENTITY_MAP makes each row a Map from column alias to value instead of an
    // Object[].
    SQLQuery sqlquery = query.unwrap(SQLQuery.class);
    sqlquery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    if (param != null) {
      for (Map.Entry<String, Object> entry : param.entrySet()) {
        String k = entry.getKey();
        Object v = entry.getValue();

        query.setParameter(k, v);
      }
    }

    // A positive total from the caller is used as given and the count query is skipped.
    if (total <= 0) {
      // The original SQL runs as a derived table named count_sql, so it must be valid in that
      // position.
      String countSql = new StringBuilder("select count(*) from (").append(sql).append(") count_sql")
          .toString();

      javax.persistence.Query countQ = em.createNativeQuery(countSql);
      // The count query gets the same parameters, because the wrapped SQL has the same
      // placeholders.
      if (param != null) {
        for (Map.Entry<String, Object> entry : param.entrySet()) {
          String k = entry.getKey();
          Object v = entry.getValue();
          countQ.setParameter(k, v);
        }
      }
      // The JDBC driver decides the numeric type of the count, so each value goes through its
      // string form into BigDecimal. Every returned row is added to the total.
      List<Object> totals = countQ.getResultList();
      total = 0L;
      for (Object elementObj : totals) {
        BigDecimal b = new BigDecimal(elementObj.toString());
        total += b.longValue();
      }
    }
    List<Map> rows = query.getResultList();
    List<Map> items = new ArrayList<>();
    for (Map row : rows) {
      Map item = new HashMap();
      // Keys are lowercased, so "USER_ID" becomes "user_id". If two aliases differ only in case,
      // one overwrites the other in the item.
      for (Object k : row.keySet()) {
        item.put(k.toString().toLowerCase(), row.get(k));
      }
      items.add(item);
    }
    prs.setContent(items);
    prs.setPagesize(pageSize);
    prs.setPage(page);
    prs.setTotalRow(total);
    if (total > 0) {
      // Ceiling division: total 41 with pageSize 20 gives 2 full pages plus a remainder of 1,
      // which makes 3 pages, while total 40 gives 2. pageSize must be non-zero here, or the %
      // throws ArithmeticException.
      long ps = total % pageSize == 0 ? total / pageSize : (total / pageSize) + 1;
      prs.setTotalPage(Double.valueOf(ps).intValue());
    } else {
      // With no rows the page count is 0, while the requested page is still echoed back.
      prs.setTotalPage(0);
    }
    return prs;
  }

  /**
   * Uses the same named parameters and lowercase-key row maps as the native findByPage, but with
   * no paging or count, so every matching row is returned.
   */
  public List<Map> findBySql(final String sql, final Map<String, Object> param) {

    javax.persistence.Query query = em.createNativeQuery(sql);
    SQLQuery sqlquery = query.unwrap(SQLQuery.class);
    sqlquery.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
    if (param != null) {
      for (Map.Entry<String, Object> entry : param.entrySet()) {
        String k = entry.getKey();
        Object v = entry.getValue();
        query.setParameter(k, v);
      }
    }
    List<Map> rows = query.getResultList();
    List<Map> items = new ArrayList<>();
    for (Map row : rows) {
      Map item = new HashMap();
      for (Object k : row.keySet()) {
        item.put(k.toString().toLowerCase(), row.get(k));
      }
      items.add(item);
    }
    return items;
  }

  /**
   * Builds the field predicate by the same per-operator rules as createSpecification, then layers
   * the root specifications on top. The result goes to the sorting and paging overload.
   */
  public PageResultSet findByPage(BaseRepository repository, Class modelClass, Object[] values,
      int page, int pageSize, String[] links, String[] fields, String[] ops, Direction[] ds,
      String[] orderFields,
      Specification[] rootSpecifications, String[] rootLinks) {

    Specification sp = new Specification() {
      @Override
      public Predicate toPredicate(Root root, CriteriaQuery query, CriteriaBuilder cb) {
        Predicate[] ps = new Predicate[fields.length];
        for (int i = 0; i < fields.length; i++) {
          String name = fields[i];
          String op = ops[i];
          try {
            String methodName = new StringBuilder("get").append(name.substring(0, 1).toUpperCase())
                .append(name.substring(1, name.length())).toString();
            Predicate p = null;
            if (op.equals(OP_ISNOTNULL)) {
              p = cb.isNotNull(root.get(name));
            } else if (op.equals(OP_ISNULL)) {
              p = cb.isNull(root.get(name));
            } else {
              // values are supplied directly here and indexed like fields, so they can hold
              // entries that no model getter produces.
              Object value = values[i];
              if (value == null
                  || (value instanceof String && StringUtils.isEmpty(value.toString()))) {
                continue;
              }
              // The value's runtime class sets the column type used for = and <>. IN uses the
              // column without this cast.
              Class c = value.getClass();

              if (op.equals(OP_IN)) {
                Expression exp = root.get(name);
                p = exp.in(value);
              } else {
                if (op.equals(OP_EQ)) {
                  p = cb.equal(root.get(name).as(c), value);
                } else if (op.equals(OP_NOEQ)) {
                  p = cb.notEqual(root.get(name).as(c), value);
                } else if (op.equals(OP_LIKE)) {
                  p = cb.like(root.get(name).as(String.class),
                      new StringBuilder("%").append(value).append("%").toString());
                } else if (op.equals(OP_LEFTLIKE)) {
                  p = cb.like(root.get(name).as(String.class), value + "%");
                } else if (op.equals(OP_RIGHTLIKE)) {
                  p = cb.like(root.get(name).as(String.class),
                      new StringBuilder("%").append(value).toString());
                } else if (op.equals(OP_GT)) {
                  if (value instanceof String) {
                    p = cb.greaterThan(root.get(name).as(String.class), value.toString());
                  } else if (value instanceof Date) {
                    p = cb.greaterThan(root.get(name).as(Date.class), (Date) value);
                  } else if (value instanceof Integer) {
                    p = cb.greaterThan(root.get(name).as(Integer.class), (Integer) value);
                  } else if (value instanceof Long) {
                    p = cb.greaterThan(root.get(name).as(Long.class), (Long) value);
                  } else if (value instanceof Double) {
                    p = cb.greaterThan(root.get(name).as(Double.class), (Double) value);
                  } else if (value instanceof BigDecimal) {
                    p = cb.greaterThan(root.get(name).as(BigDecimal.class), (BigDecimal) value);
                  } else if (value instanceof Boolean) {
                    p = cb.greaterThan(root.get(name).as(Boolean.class), (Boolean) value);
                  } else {
                    p = cb.greaterThan(root.get(name).as(String.class), value.toString());
                  }
                } else if (op.equals(OP_GE)) {
                  if (value instanceof String) {
                    p = cb
                        .greaterThanOrEqualTo(root.get(name).as(String.class), value.toString());
                  } else if (value instanceof Date) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(Date.class), (Date) value);
                  } else if (value instanceof Integer) {
                    p = cb
                        .greaterThanOrEqualTo(root.get(name).as(Integer.class), (Integer) value);
                  } else if (value instanceof Long) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(Long.class), (Long) value);
                  } else if (value instanceof Double) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(Double.class), (Double) value);
                  } else if (value instanceof BigDecimal) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(BigDecimal.class),
                        (BigDecimal) value);
                  } else if (value instanceof Boolean) {
                    p = cb.greaterThanOrEqualTo(root.get(name).as(Boolean.class), (Boolean) value);
                  } else {
                    p = cb
                        .greaterThanOrEqualTo(root.get(name).as(String.class), value.toString());
                  }
                } else if (op.equals(OP_LT)) {
                  if (value instanceof String) {
                    p = cb.lessThan(root.get(name).as(String.class), value.toString());
                  } else if (value instanceof Date) {
                    p = cb.lessThan(root.get(name).as(Date.class), (Date) value);
                  } else if (value instanceof Integer) {
                    p = cb.lessThan(root.get(name).as(Integer.class), (Integer) value);
                  } else if (value instanceof Long) {
                    p = cb.lessThan(root.get(name).as(Long.class), (Long) value);
                  } else if (value instanceof Double) {
                    p = cb.lessThan(root.get(name).as(Double.class), (Double) value);
                  } else if (value instanceof BigDecimal) {
                    p = cb.lessThan(root.get(name).as(BigDecimal.class), (BigDecimal) value);
                  } else if (value instanceof Boolean) {
                    p = cb.lessThan(root.get(name).as(Boolean.class), (Boolean) value);
                  } else {
                    p = cb
                        .lessThan(root.get(name).as(String.class), value.toString());
                  }
                } else if (op.equals(OP_LE)) {
                  if (value instanceof String) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(String.class), value.toString());
                  } else if (value instanceof Date) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Date.class), (Date) value);
                  } else if (value instanceof Integer) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Integer.class), (Integer) value);
                  } else if (value instanceof Long) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Long.class), (Long) value);
                  } else if (value instanceof Double) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Double.class), (Double) value);
                  } else if (value instanceof BigDecimal) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(BigDecimal.class),
                        (BigDecimal) value);
                  } else if (value instanceof Boolean) {
                    p = cb.lessThanOrEqualTo(root.get(name).as(Boolean.class), (Boolean) value);
                  } else {
                    p = cb
                        .lessThanOrEqualTo(root.get(name).as(String.class), value.toString());
                  }
                }
              }
            }
            ps[i] = p;
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        try {
          Predicate predicate = null;
          for (int i = 0; i < ps.length; i++) {
            if (ps[i] != null) {
              if (predicate != null) {
                // The link at the index of the predicate being added decides the join, and the
                // link of the first surviving predicate is never read.
                if (links[i].equals(LINK_OR)) {
                  predicate = cb.or(predicate, ps[i]);
                } else {
                  predicate = cb.and(predicate, ps[i]);
                }
              } else {
                predicate = ps[i];
              }
            }
          }
          // Root specifications are applied in array order on top of the field predicate.
          // rootLinks[j] decides the join, and a missing link or one other than "or" means AND.
          // Null entries are skipped. Example: field predicate P with roots [R1 "or", R2 "and"]
          // gives R2 AND (R1 OR P). When no field predicate exists, the first root predicate is
          // taken as is and its link is ignored. A root specification that throws fails the query.
          if (rootSpecifications != null && rootSpecifications.length > 0) {
            for (int j = 0; j < rootSpecifications.length; j++) {
              Specification rootSpecification = rootSpecifications[j];
              if (rootSpecification != null) {
                String rootLink = null;
                if (rootLinks != null && rootLinks.length > j) {
                  rootLink = rootLinks[j];
                }
                // The root predicate is built with the same root, query and builder, so it refers
                // to the same entity.
                Predicate proot = rootSpecification.toPredicate(root, query, cb);
                if (predicate == null) {
                  predicate = proot;
                } else if (rootLink != null && rootLink.equals(LINK_AND)) {
                  predicate = cb.and(proot, predicate);
                } else if (rootLink != null && rootLink.equals(LINK_OR)) {
                  predicate = cb.or(proot, predicate);
                } else {
                  predicate = cb.and(proot, predicate);
                }
              }
            }
          }
          return predicate;
        } catch (Exception e) {
          throw new SysException(e);
        }
      }
    };
    // Hands the composed specification to the overload that applies sorting and paging.
    return findByPage(repository, modelClass, values, page, pageSize, sp, ds, orderFields);
  }


  /**
   * Pairs orderFields[i] with ds[i] and defaults to ASC when no direction is given. orderFields
   * [name, id] with ds [DESC] gives name DESC, id ASC. Null or empty orderFields leaves the query
   * unsorted.
   */
  public PageResultSet findByPage(BaseRepository repository, Class modelClass, Object[] values,
      int page,
      int pageSize, Specification sp, Direction[] ds, String[] orderFields) {
    Sort s = null;
    if (orderFields != null && orderFields.length > 0) {
      for (int i = 0; i < orderFields.length; i++) {
        Direction d = Direction.ASC;
        if (ds != null && ds.length > i) {
          d = ds[i];
        }
        Sort sort = new Sort(d, orderFields[i]);
        if (s != null) {
          s = s.and(sort);
        } else {
          s = sort;
        }
      }
    }
    // PageRequest counts pages from 0, hence page - 1. Spring Data rejects a page below 1 or a
    // pageSize below 1 with IllegalArgumentException.
    PageRequest p = new PageRequest(page - 1, pageSize, s);
    Page res = repository.findAll(sp, p);
    List list = res.getContent();
    // The repository's page content is passed with modelClass to BeanCopyUtil.copyObjects, and the
    // list it returns becomes the result content.
    List ums = BeanCopyUtil.copyObjects(list, modelClass);
    PageResultSet pageResult = new PageResultSet();
    pageResult.setContent(ums);
    pageResult.setPage(page);
    pageResult.setPagesize(pageSize);
    // The row and page totals come from the repository's Page, not from counting the content list.
    pageResult.setTotalRow(res.getTotalElements());
    pageResult.setTotalPage(res.getTotalPages());
    return pageResult;
  }
}
