/*
 * Converts between DataTables-style server-side paging parameters and the app's page results, and
 * renders the Bootstrap sidebar menu from a FunctionModel tree. parseQuery turns the posted aoData
 * array into a DatagridQueryInfo with a 1-based page number. parseDatagridResult and parseResult
 * wrap a PageResultSet as an object or as a JSON string. The menu is built in a fixed order:
 * findTreeNodeByUrl locates the node for the current URL, processFunctionTreeNodeChecks writes a
 * checktype into every node, and getFunctionTreeBootstrap reads those checktypes to mark active
 * entries.
 */
package com.fenbetor.crud.common.web.bootstrap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.fenbetor.crud.admin.sys.model.FunctionModel;
import com.fenbetor.crud.common.model.PageResultSet;
import com.fenbetor.crud.common.web.ErrorViewConfigs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Bootstrap tools of CRUD system
 */
public class BootstrapUtil {

	/**
	 * Parse collection result to datagrid formatted result
	 * 
	 * @param info
	 * @param result
	 * @return
	 */
	public static DatagridResult parseDatagridResult(DatagridQueryInfo info,
			PageResultSet result) {
		DatagridResult res = new DatagridResult();
		res.setsEcho(info.getsEcho());
		// Both totals use the same row count, so the grid never shows a filtered count that
		// differs from the total.
		res.setiTotalRecords(result.getTotalRow());
		res.setiTotalDisplayRecords(result.getTotalRow());
		res.setAaData(result.getContent());
		return res;
	}

	/**
	 * Parse paging result to datagrid format, convenient for js<br>
	 * Use JSON format with key{ sEcho,iTotalRecords,iTotalDisplayRecords,aaData }
	 * value{info.getsEcho(),result.getTotalRow(),result.getTotalRow(),result.getContent() }
	 * 
	 * @param <T>
	 * 
	 * @param info
	 *            Paging info
	 * @param result
	 *            collection result
	 */
	public static <T> String parseResult(DatagridQueryInfo info,
			PageResultSet<T> result) {
		Map data = new HashMap();
		data.put("sEcho", info.getsEcho());
		data.put("iTotalRecords", result.getTotalRow());
		data.put("iTotalDisplayRecords", result.getTotalRow());
		data.put("aaData", result.getContent());
		// Nulls are kept as explicit JSON nulls, and dates are written as yyyy-MM-dd HH:mm:ss
		// text.
		Gson gson = new GsonBuilder().serializeNulls()
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		return gson.toJson(data);
	}

	/**
	 * Parse datagrid to query info
	 * 
	 * @param aoData
	 *            JSON array of {"name":...,"value":...} objects, such as
	 *            sEcho, iDisplayStart, iDisplayLength, sSearch, sSortDir_0
	 *            and iSortCol_0
	 * @return
	 */
	public static DatagridQueryInfo parseQuery(String aoData) {
		Gson gson = new GsonBuilder().serializeNulls()
				.setDateFormat("yyyy-MM-dd HH:mm:ss").create();
		DatagridQueryInfo info = new DatagridQueryInfo();
		// With ArrayList as the target, Gson returns each element as a map and every JSON number
		// as a Double, so the numeric values below go through Double.valueOf and intValue.
		List array = gson.fromJson(aoData, ArrayList.class);
		String sEcho = null;
		String sSearch = null;
		int iDisplayStart = 0;
		int iDisplayLength = 0;
		String sortDir = null;
		int sortCol = -1;

		Map params = new HashMap();
		for (int i = 0; i < array.size(); i++) {
			Map obj = (Map) array.get(i);
			// A later entry with the same name overwrites an earlier one.
			params.put(obj.get("name"), obj.get("value"));
		}
		info.putAll(params);
		// sEcho has no null check, so the array must contain it.
		sEcho = params.get("sEcho").toString();
		if (params.get("iDisplayStart") != null) {
			iDisplayStart = Double.valueOf(
					params.get("iDisplayStart").toString()).intValue();
		}
		if (params.get("iDisplayLength") != null) {
			iDisplayLength = Double.valueOf(
					params.get("iDisplayLength").toString()).intValue();
		}
		if (params.get("sSearch") != null) {
			sSearch = params.get("sSearch").toString();
		}
		if (params.get("sSortDir_0") != null) {
			sortDir = params.get("sSortDir_0").toString();
		}
		if (params.get("iSortCol_0") != null) {
			sortCol = Double.valueOf(params.get("iSortCol_0").toString())
					.intValue();
		}
		params.put("req_query", sSearch);
		int page = 1, pagesize = iDisplayLength;
		// Both operands are int, so the division truncates, and iDisplayLength must be nonzero.
		// Example: start 20 with length 10 gives d 2 and remainder 0, so page 3; start 25 with
		// length 10 gives d 2 and remainder 5, so page 4.
		double d = iDisplayStart / iDisplayLength;
		if (iDisplayStart % iDisplayLength == 0) {
			page = (int) Math.floor(d) + 1;
		} else {
			page = (int) Math.floor(d) + 2;
		}
		info.setsEcho(sEcho);
		info.setiDisplayStart(iDisplayStart);
		info.setiDisplayLength(iDisplayLength);
		info.setsSearch(sSearch);
		info.setsSortDir_0(sortDir);
		info.setiSortCol_0(sortCol);
		info.setAoData(aoData);
		info.setPage(page);
		info.setPagesize(pagesize);
		return info;
	}

	/**
	 * 创建bootstrap左侧功能菜单
	 * 
	 * @param nodes
	 * @param contextUrl
	 * @param url
	 * @return
	 */
	public static String createBootstrapMenu(List<FunctionModel> nodes,
			String contextUrl, String url) {
		// 获取当前节点
		FunctionModel node = findTreeNodeByUrl(nodes, url);
		// When no node has this URL, id stays empty, and the check pass still recomputes the
		// checktype of every node.
		String id = "";
		if (node != null) {
			id = node.getFunctionid();
		}
		// 选中当前节点及父节点
		processFunctionTreeNodeChecks(nodes, new String[] { id });
		// 获取树形结构
		return getFunctionTreeBootstrap(nodes, contextUrl, 0);
	}

	/**
	 * 根据URL地址查找树形结构中的数据节点
	 * 
	 * @param nodes
	 * @param url
	 * @return
	 */
	private static FunctionModel findTreeNodeByUrl(List<FunctionModel> nodes,
			String url) {
		FunctionModel model = null;
		// Searches depth-first in list order, testing a node's own location before its children,
		// and the first match wins; url must not be null because equals is called on it.
		for (FunctionModel n : nodes) {
			List<FunctionModel> children = n.getChildren();
			if (n.getLocation() != null && url.equals(n.getLocation())) {
				return n;
			}
			if (children != null && children.size() > 0) {
				model = findTreeNodeByUrl(children, url);
				if (model != null) {
					break;
				}
			}
		}
		return model;
	}

	/**
	 * 设置功能树的节点勾选状态 0未选中 1未完全选中 （在节点中却不选）2选中
	 * 
	 * @param nodes
	 * @param checkfunctionids
	 * @return
	 */
	private static double processFunctionTreeNodeChecks(
			List<FunctionModel> nodes, String[] checkfunctionids) {
		double checkcount = 0;
		for (FunctionModel node : nodes) {
			int checktype = 0;
			// A parent's state comes from the sum over its children, where a fully checked child
			// counts 1 and a partly checked one 0.5. A sum of 0 gives 0, a sum equal to the child
			// count gives 2, and anything else gives 1. Example: a parent whose only child is
			// checked has a sum of 1 out of 1 and gets 2; with three children and one checked, 1
			// out of 3 gives 1.
			if (node.getChildren() != null && node.getChildren().size() > 0) {
				// 设置子节点，并查看子节点是否全选
				double checks = processFunctionTreeNodeChecks(node.getChildren(),
						checkfunctionids);
				if (checks == 0) {
					// 全没选
					checktype = 0;
				} else if (checks == node.getChildren().size()) {
					// 全选了
					checktype = 2;
				} else {
					// 选了一部分
					checktype = 1;
				}
			}
			// A listed id forces the node to 2, whatever its children gave.
			if (checkfunctionids != null
					&& ArrayUtils.contains(checkfunctionids,
							node.getFunctionid())) {
				// 如果该节点在已选菜单上，设置为”选中“状态
				checktype = 2;
			}
			// This changes the shared FunctionModel objects, and that state is what later drives
			// the active classes in the rendered menu.
			node.setChecktype(checktype);
			if (checktype == 2) {
				checkcount++;
			} else if (checktype == 1) {
				checkcount += 0.5;
			}
		}
		return checkcount;
	}

	/**
	 * 生成bootstrap侧边栏菜单的HTML，level为0时输出最外层ul
	 * 
	 * @param nodes
	 * @param contextUrl
	 * @param level
	 * @return
	 */
	private static String getFunctionTreeBootstrap(List<FunctionModel> nodes,
			String contextUrl, int level) {
		StringBuilder html = new StringBuilder();
		// At level 0 only the wrapping ul is written, and each top-level node contributes just its
		// children; top-level leaves and top-level titles never appear.
		if (level==0) {
			html.append("<ul class=\"sidebar-menu\">");
			for (FunctionModel n : nodes) {
				if (n.getChildren() != null && n.getChildren().size() > 0) {
					String sub = getFunctionTreeBootstrap(n.getChildren(),
							contextUrl, level + 1);
					html.append(sub);
				}
			}
			html.append("</ul>");
		}else{
			for (FunctionModel n : nodes) {
				if (n.getChildren() != null && n.getChildren().size() > 0) {
					String iconcls = "fa fa-folder";
					// Checktype 1 or 2 marks the branch that holds the current page, so it renders
					// open; a non-empty iconcls on the node replaces either folder icon.
					if(n.getChecktype() == 2 || n.getChecktype() == 1){
						html.append("<li class=\"active treeview\">");
						iconcls = "fa fa-folder-open-o";
					}else{
						html.append("<li class=\"treeview\">");
						iconcls = "fa fa-folder-o";
					}
					if (n.getIconcls() != null && !n.getIconcls().equals("")) {
						iconcls = n.getIconcls();
					}
					html.append("<a href=\"#\"><i class=\""+iconcls+"\"></i><span>"+n.getTitle()+"</span><i class=\"fa fa-angle-left pull-right\"></i></a>");
					String sub = getFunctionTreeBootstrap(n.getChildren(),
							contextUrl, level + 1);
					html.append("<ul class=\"treeview-menu\">");
					html.append(sub);
					html.append("</ul>");
					html.append("</li>");
				}else{
					String iconcls = "fa fa-file";
					String url = "";
					// A leaf with a missing or blank location links to the configured empty page
					// instead.
					if (n.getLocation() != null && !n.getLocation().trim().equals("")) {
						url = contextUrl + n.getLocation();
					} else {
						// 空页面
						url = contextUrl + ErrorViewConfigs.getEmptyErrorUrl();
					}
					if(n.getChecktype() == 2 || n.getChecktype() == 1){
						html.append("<li class='active'>");
					}else{
						html.append("<li>");
					}
					if (n.getIconcls() != null && !n.getIconcls().equals("")) {
						iconcls = n.getIconcls();
					}
					html.append("<a href=\""+url+"\"><i class=\""+iconcls+"\"></i><span>"+n.getTitle()+"</span></a>");
					html.append("</li>");
				}
			}
		}
		return html.toString();
	}


}
