/*
 * Checks that BootstrapUtil turns an aoData JSON array into a DatagridQueryInfo and builds the
 * datagrid reply both as JSON and as a DatagridResult. It also checks that BootstrapUtil renders a
 * FunctionModel tree as sidebar HTML. The menu test builds a root with two groups and checks
 * active marking, folder icons, base URL prefixing, and the error link for leaves without a
 * location.
 */
package com.fenbetor.crud.common.web.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenbetor.crud.admin.sys.model.FunctionModel;
import com.fenbetor.crud.common.model.PageResultSet;
import com.fenbetor.crud.common.util.JsonUtil;
import com.fenbetor.crud.common.web.ErrorViewConfigs;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * Job 17: datagrid queries and results, and the sidebar menu.
 */
public class BootstrapUtilTest {

	@Test
	public void datagridQueryAndResultsAreParsed() {
		DatagridQueryInfo info = BootstrapUtil.parseQuery("[{\"name\":\"sEcho\",\"value\":\"7\"},"
				+ "{\"name\":\"iDisplayStart\",\"value\":20},{\"name\":\"iDisplayLength\",\"value\":10},"
				+ "{\"name\":\"sSearch\",\"value\":\"abc\"},{\"name\":\"sSortDir_0\",\"value\":\"desc\"},"
				+ "{\"name\":\"iSortCol_0\",\"value\":2}]");
		// The page comes from the offset and length: 20 / 10 + 1 = 3.
		assertEquals(3, info.getPage());
		assertEquals(10, info.getPagesize());
		assertEquals("7", info.getsEcho());
		assertEquals(20, info.getiDisplayStart());
		assertEquals("abc", info.getsSearch());
		assertEquals("desc", info.getsSortDir_0());
		assertEquals(2, info.getiSortCol_0());
		assertEquals("abc", info.get("sSearch"));
		// The map keeps the raw parsed value, the Double 20.0, while the typed field holds the int
		// 20.
		assertEquals(20.0, info.get("iDisplayStart"));

		PageResultSet<String> rows = new PageResultSet<String>();
		rows.setContent(Arrays.asList("r1", "r2"));
		// Only the total row count is set, and both totals in the reply echo it.
		rows.setTotalRow(12);
		Map<?, ?> json = JsonUtil.toObject(BootstrapUtil.parseResult(info, rows), Map.class);
		assertEquals("7", json.get("sEcho"));
		// The test expects JsonUtil to read numbers back into a Map as Double, hence 12.0.
		assertEquals(12.0, json.get("iTotalRecords"));
		assertEquals(12.0, json.get("iTotalDisplayRecords"));
		assertEquals(rows.getContent(), json.get("aaData"));
		DatagridResult result = BootstrapUtil.parseDatagridResult(info, rows);
		assertEquals("7", result.getsEcho());
		assertEquals(12, result.getiTotalRecords());
		assertEquals(12, result.getiTotalDisplayRecords());
		assertEquals(rows.getContent(), result.getAaData());
	}

	@Test
	public void menuMarksTheCurrentBranchAndLinksEmptyLeaves() {
		// Leaves without a location are expected to link to this path under the base URL.
		ErrorViewConfigs.setEmptyErrorUrl("/errors/empty-error");
		FunctionModel users = node("f1", "用户", null, node("l1", "列表", "/user/list"), node("l2", "待定", null));
		FunctionModel roles = node("f2", "角色", null, node("l3", "角色列表", "/role/list"));
		String html = BootstrapUtil.createBootstrapMenu(Arrays.asList(node("root", "系统", null, users, roles)),
				"http://h/crud", "/user/list");

		// The root node itself is not rendered. The output opens with its first child, the active
		// group, shown with an open-folder icon.
		assertTrue(html.startsWith("<ul class=\"sidebar-menu\"><li class=\"active treeview\"><a href=\"#\">"
				+ "<i class=\"fa fa-folder-open-o\"></i><span>用户</span>"));
		assertTrue(html.contains("<li class='active'><a href=\"http://h/crud/user/list\">"));
		assertTrue(html.contains("<li><a href=\"http://h/crud/errors/empty-error\"><i class=\"fa fa-file\"></i><span>待定</span>"));
		// A group with no active leaf gets a plain treeview class and a closed-folder icon.
		assertTrue(html.contains("<li class=\"treeview\"><a href=\"#\"><i class=\"fa fa-folder-o\"></i><span>角色</span>"));
		assertTrue(html.contains("<li><a href=\"http://h/crud/role/list\">"));
		// The root title never appears, and the HTML ends by closing the last group and then the
		// outer list.
		assertTrue(!html.contains("系统") && html.endsWith("</ul></li></ul>"));
	}

	private FunctionModel node(String id, String title, String location, FunctionModel... children) {
		FunctionModel n = new FunctionModel();
		n.setFunctionid(id);
		n.setTitle(title);
		n.setLocation(location);
		List<FunctionModel> list = Arrays.asList(children);
		n.setChildren(list.isEmpty() ? Collections.<FunctionModel>emptyList() : list);
		return n;
	}
}
