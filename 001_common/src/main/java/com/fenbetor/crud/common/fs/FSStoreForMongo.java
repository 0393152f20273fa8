/*
 * Stores files in MongoDB GridFS through a Spring GridFsTemplate, which must be set before use.
 * Ids are the GridFS document ids as strings, assigned by store. Names map to the filename field,
 * which can match several files, so loadByName returns a list and removeByName deletes every
 * match. Each returned FSObject carries an open GridFS input stream plus name, length, content
 * type and upload date.
 */
package com.fenbetor.crud.common.fs;

import com.mongodb.gridfs.GridFSDBFile;
import com.mongodb.gridfs.GridFSFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.gridfs.GridFsTemplate;

public class FSStoreForMongo implements FSStore {
	private GridFsTemplate gridFsTemplate;

	public GridFsTemplate getGridFsTemplate() {
		return gridFsTemplate;
	}

	public void setGridFsTemplate(GridFsTemplate gridFsTemplate) {
		this.gridFsTemplate = gridFsTemplate;
	}

	@Override
	public List<FSObject> loadByName(String name) {
		Query query = new Query().addCriteria(Criteria.where("filename").is(name));
		List<GridFSDBFile> files = this.gridFsTemplate.find(query);
		List<FSObject> os = new ArrayList<FSObject>();
		// A null result from find is treated as no match and gives an empty list.
		if (files != null) {
			for (GridFSDBFile file : files) {
				FSObject fsobject = new FSObject();
				fsobject.setId(file.getId().toString());
				fsobject.setInputstream(file.getInputStream());
				fsobject.setName(file.getFilename());
				fsobject.setSize(file.getLength());
				fsobject.setContentType(file.getContentType());
				fsobject.setUpdatedate(file.getUploadDate());
				os.add(fsobject);
			}
		}
		return os;
	}

	@Override
	public FSObject load(String id) {
		Query query = new Query().addCriteria(Criteria.where("_id").is(id));
		GridFSDBFile file = this.gridFsTemplate.findOne(query);
		if (file != null) {
			FSObject fsobject = new FSObject();
			fsobject.setId(file.getId().toString());
			fsobject.setInputstream(file.getInputStream());
			fsobject.setName(file.getFilename());
			fsobject.setSize(file.getLength());
			fsobject.setContentType(file.getContentType());
			fsobject.setUpdatedate(file.getUploadDate());
			return fsobject;
		}

		return null;
	}

	@Override
	public FSObject store(FSObject fs) {
		InputStream is = fs.getInputstream();
		try {
			// The GridFS file id becomes the FSObject id that later load and remove calls query by
			// _id.
			GridFSFile file = this.gridFsTemplate.store(is, fs.getName(), fs.getContentType());

			fs.setId(file.getId().toString());
			return fs;
		} finally {
			// The caller's input stream is closed whether or not the store succeeds. A failure to
			// close is only printed, so it does not replace the result or the store exception.
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void remove(String id) {
		Query query = new Query().addCriteria(Criteria.where("_id").is(id));
		this.gridFsTemplate.delete(query);
	}

	@Override
	public void removeByName(String name) {
		Query query = new Query().addCriteria(Criteria.where("filename").is(name));
		this.gridFsTemplate.delete(query);
	}
}
