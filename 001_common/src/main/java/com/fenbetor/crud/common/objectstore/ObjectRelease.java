/*
 * Contract for publishing a stream under a type and relative path, removing it, and computing the
 * URL it is reachable at.
 */
package com.fenbetor.crud.common.objectstore;

import java.io.InputStream;

/**
 * 对象发布接口
 * @ClassName: ObjectRelease
 */
public interface ObjectRelease {
	public String release(String id,String type,InputStream is,String distpath);
	public void remove(String type,String distpath);
	public String getReleaseUrl(String id,String type,String distpath);
}
