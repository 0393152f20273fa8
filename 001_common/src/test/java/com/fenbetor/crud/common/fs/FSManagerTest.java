/*
 * Exercises FSManager with one bucket named files, first over a temporary folder store and then
 * over GridFS backed by an in-memory Mongo server. Each test stores a file and reads it back by id
 * and by name, then removes files by id and by name. For the folder store it also checks that bad
 * stores are refused. Helpers build the manager, wrap a fixed UTF-8 byte array in objects, and
 * read a loaded stream fully while closing it.
 */
package com.fenbetor.crud.common.fs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenbetor.crud.common.exceptions.SysException;
import com.mongodb.MongoClient;
import com.mongodb.ServerAddress;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.data.mongodb.MongoDbFactory;
import org.springframework.data.mongodb.core.SimpleMongoDbFactory;
import org.springframework.data.mongodb.core.convert.DefaultDbRefResolver;
import org.springframework.data.mongodb.core.convert.MappingMongoConverter;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;
import org.springframework.data.mongodb.gridfs.GridFsTemplate;
import org.springframework.util.StreamUtils;

/**
 * Jobs 14 and 15: FSManager over a folder and over GridFS.
 */
public class FSManagerTest {

	private static final byte[] DATA = "文件内容".getBytes(StandardCharsets.UTF_8);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void filesAreStoredLoadedAndRemovedByBucket() throws Exception {
		FSStoreForFile store = new FSStoreForFile();
		store.setDir(tmp.getRoot().getPath() + "/fs");
		FSManager manager = manager(store);

		// A null bucket selects the default bucket files, so later calls that name files see the
		// same object.
		String id = storeAndLoad(manager, null);
		manager.remove("files", id);
		// After a remove, loading by the id gives null rather than throwing.
		assertNull(manager.load("files", id));
		// Stored again under the default bucket. Its id is not kept, so it is removed by name.
		manager.store(null, object("b.txt"));
		manager.removeByName("files", "b.txt");
		// A name is not an id, so loading by it also gives null.
		assertNull(manager.load("files", "b.txt"));
		assertTrue(manager.loadByName("files", "b.txt").isEmpty());

		// Each of these calls must throw SysException: an unknown bucket, an empty name, a missing
		// stream, and a name that climbs out of the folder with ../.
		refused(manager, "nobucket", object("c.txt"));
		refused(manager, "files", object(""));
		FSObject noStream = object("d.txt");
		noStream.setInputstream(null);
		refused(manager, "files", noStream);
		refused(manager, "files", object("../x"));
	}

	@Test
	public void filesAreStoredLoadedAndRemovedInGridFs() throws Exception {
		MongoServer server = new MongoServer(new MemoryBackend());
		// bind() starts the in-memory server and gives the address the client connects to.
		MongoClient client = new MongoClient(new ServerAddress(server.bind()));
		try {
			MongoDbFactory factory = new SimpleMongoDbFactory(client, "fs");
			FSStoreForMongo store = new FSStoreForMongo();
			store.setGridFsTemplate(new GridFsTemplate(factory,
					new MappingMongoConverter(new DefaultDbRefResolver(factory), new MongoMappingContext())));
			FSManager manager = manager(store);

			String id = storeAndLoad(manager, "files");
			manager.remove("files", id);
			assertNull(manager.load("files", id));
			manager.store("files", object("b.txt"));
			// The same name is stored twice. removeByName must delete both copies, or loadByName
			// would still find one.
			manager.store("files", object("b.txt"));
			manager.removeByName("files", "b.txt");
			assertTrue(manager.loadByName("files", "b.txt").isEmpty());
		} finally {
			// Runs in finally, so that a failed assertion still closes the client and then shuts
			// the server down.
			client.close();
			server.shutdown();
		}
	}

	/** Stores a.txt, loads it by the id and by name (a null bucket is the default one), gives the id. */
	private String storeAndLoad(FSManager manager, String bucket) throws IOException {
		// store returns the stored object, whose id is the handle for load and remove.
		String id = manager.store(bucket, object("a.txt")).getId();
		FSObject loaded = manager.load(bucket, id);
		assertEquals("a.txt", loaded.getName());
		// The size must equal the bytes written: 12 here, for four Chinese characters at three
		// UTF-8 bytes each.
		assertEquals(DATA.length, loaded.getSize());
		assertArrayEquals(DATA, read(loaded));
		List<FSObject> byName = manager.loadByName(bucket, "a.txt");
		// Exactly one match is expected, and loadByName still returns a list for it.
		assertEquals(1, byName.size());
		assertArrayEquals(DATA, read(byName.get(0)));
		return id;
	}

	private FSManager manager(FSStore store) {
		FSManager manager = new FSManager();
		// Only one bucket, named files, exists, so any other bucket name is unknown to the
		// manager.
		manager.setBuckets(Collections.singletonMap("files", store));
		manager.setDefaultBucket("files");
		return manager;
	}

	private FSObject object(String name) {
		FSObject fs = new FSObject();
		fs.setName(name);
		// Each object gets a new stream, because a stream that has been read cannot be replayed.
		fs.setInputstream(new ByteArrayInputStream(DATA));
		return fs;
	}

	private void refused(FSManager manager, String bucket, FSObject fs) {
		try {
			manager.store(bucket, fs);
			// Reached only if store did not throw.
			fail();
		} catch (SysException e) {
		}
	}

	private byte[] read(FSObject fs) throws IOException {
		// Closes the loaded stream after copying all of its bytes.
		try (InputStream is = fs.getInputstream()) {
			return StreamUtils.copyToByteArray(is);
		}
	}
}
