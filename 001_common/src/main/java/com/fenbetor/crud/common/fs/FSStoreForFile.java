/*
 * Stores files on the local disk under the directory in dir, using the file name itself as the id,
 * so load, remove and their by-name variants behave the same. Every path goes through resolve,
 * which joins the name onto dir and rejects any name whose canonical path lands outside that
 * directory. A missing directory makes reads return null and deletes do nothing, while store
 * creates the directory first.
 */
package com.fenbetor.crud.common.fs;

import com.fenbetor.crud.common.exceptions.SysException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FSStoreForFile implements FSStore {

	private String dir;

	public String getDir() {
		return this.dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}

	@Override
	public List<FSObject> loadByName(String name) {
		List<FSObject> os = new ArrayList<FSObject>();
		// The list is empty when the directory or file is absent.
		FSObject f = load(name);
		if (f != null)
			os.add(f);
		return os;
	}

	@Override
	public FSObject load(String name) {
		File dirFile = new File(this.dir);
		if (!dirFile.exists()) {
			return null;
		}
		File file = resolve(name);
		if (file.exists()) {
			try {
				FSObject fs = new FSObject();
				fs.setName(name);
				InputStream is = new FileInputStream(file);
				fs.setInputstream(is);
				// Size comes from available() on the freshly opened stream. The stream is left
				// open, so whoever reads the returned FSObject must close it.
				fs.setSize(is.available());
				fs.setUpdatedate(new Date(file.lastModified()));
				return fs;
			} catch (Exception e) {
				throw new SysException(e);
			}
		}
		return null;
	}

	@Override
	public FSObject store(FSObject fs) {
		File dirFile = new File(this.dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		InputStream is = fs.getInputstream();

		FileOutputStream fos = null;
		try {
			File file = resolve(fs.getName());
			if (!file.exists()) {
				file.createNewFile();
			}
			fos = new FileOutputStream(file);
			byte[] b = new byte[1024];
			int len = 0;
			while ((len = is.read(b)) > 0) {
				fos.write(b, 0, len);
			}

			// The id is the name, so passing it back to load or remove finds the same file.
			fs.setId(fs.getName());
			return fs;
		} catch (IOException e) {
			throw new SysException(e);
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					throw new SysException(e);
				}

		}
	}

	@Override
	public void remove(String name) {
		File dirFile = new File(this.dir);
		if (!dirFile.exists()) {
			return;
		}
		File file = resolve(name);
		// Deleted at once, so a later load returns null.
		file.delete();
	}

	private File resolve(String name) {
		String path = "";
		// Example: with dir "/data", the name "a.txt" and the name "/a.txt" both give
		// "/data/a.txt".
		if (name.startsWith("/")) {
			path = this.dir + name;
		} else {
			path = this.dir + "/" + name;
		}
		File file = new File(path);
		try {
			String base = new File(this.dir + "/").getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			String target = file.getCanonicalPath();
			// A name like "../x" canonicalizes outside base and is refused. The prefix ends in a
			// separator, so a sibling directory such as "/data2" does not pass for "/data".
			if (!target.equals(base) && !target.startsWith(prefix)) {
				throw new SysException("文件路径超出存储目录: " + name);
			}
		} catch (IOException e) {
			throw new SysException(e);
		}
		return file;
	}

	@Override
	public void removeByName(String name) {
		remove(name);
	}
}
