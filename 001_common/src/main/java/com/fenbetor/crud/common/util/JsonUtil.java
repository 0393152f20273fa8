/*
 * Converts objects to and from JSON with Gson, using the date pattern yyyy-MM-dd HH:mm:ss both
 * ways. For a Map, toJson first rewrites any page, pagesize, _page and _pagesize entries as
 * integer strings inside the caller's map, then serialises it.
 */
package com.fenbetor.crud.common.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

public class JsonUtil {

    public static Gson getGson(){
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    public static String toJson(Object obj){
        if(obj instanceof Map){
            Map item = (Map) obj;
            //分页参数转为整数字符串，无法转换时保持原值
            if(item.get("page")!=null && !item.get("page").equals("")){
                try{
                    // Going through Double accepts 2.0 or "3.7" and truncates them to "2" or "3";
                    // a value that fails to parse, or a map that rejects put, keeps its original
                    // entry because the exception is swallowed.
                    item.put("page",Double.valueOf(item.get("page").toString()).intValue()+"");
                }catch (Exception e){

                }
            }
            if(item.get("pagesize")!=null && !item.get("pagesize").equals("")){
                try{
                    item.put("pagesize",Double.valueOf(item.get("pagesize").toString()).intValue()+"");
                }catch (Exception e){

                }
            }
            if(item.get("_page")!=null && !item.get("_page").equals("")){
                try{
                    item.put("_page",Double.valueOf(item.get("_page").toString()).intValue()+"");
                }catch (Exception e){

                }
            }
            if(item.get("_pagesize")!=null && !item.get("_pagesize").equals("")){
                try{
                    item.put("_pagesize",Double.valueOf(item.get("_pagesize").toString()).intValue()+"");
                }catch (Exception e){

                }
            }

        }


        return getGson().toJson(obj);
    }

    public static <T> T toObject(String json,Class<T> clazz){
        return getGson().fromJson(json,clazz);
    }
}
