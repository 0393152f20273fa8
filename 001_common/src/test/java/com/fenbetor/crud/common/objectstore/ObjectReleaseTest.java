/*
 * Checks DefaultObjectRelease with two rules backed by disk stores under a temporary folder: an
 * inner rule for images and a non-inner rule for PDFs. Release writes the stream under the rule's
 * path and returns a URL whose shape depends on the inner flag. A second test checks that
 * DefaultUploadManager saves and loads a file under its upload path.
 */
package com.fenbetor.crud.common.objectstore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.util.StreamUtils;

/**
 * Job 16: object release by rule and upload, on the file system store.
 */
public class ObjectReleaseTest {

	private static final byte[] DATA = "发布内容".getBytes(StandardCharsets.UTF_8);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void releaseWritesUnderTheRulePathAndGivesItsUrl() throws Exception {
		String root = tmp.getRoot().getPath();
		ObjectReleaseRule images = rule("img", "\\.(jpg|png)$", root + "/img", "http://cdn.local/img", true);
		// Not inner: the URL is rooturl?id= followed by the given id, so the file path does not
		// appear in it.
		ObjectReleaseRule docs = rule("doc", "\\.pdf$", root + "/doc", "http://host.local/download", false);
		DefaultObjectRelease release = new DefaultObjectRelease();
		release.setRules(Arrays.asList(images, docs));

		assertEquals("http://cdn.local/img/2024/a.jpg",
				release.release("id1", "img", new ByteArrayInputStream(DATA), "2024/a.jpg"));
		File image = new File(root + "/img/2024/a.jpg");
		assertArrayEquals(DATA, Files.readAllBytes(image.toPath()));
		assertEquals("http://host.local/download?id=id2",
				release.release("id2", "doc", new ByteArrayInputStream(DATA), "/b.pdf"));
		assertArrayEquals(DATA, Files.readAllBytes(new File(root + "/doc/b.pdf").toPath()));
		// getReleaseUrl must give the same URL that release returned for the same id, type and
		// path.
		assertEquals("http://cdn.local/img/2024/a.jpg", release.getReleaseUrl("id1", "img", "2024/a.jpg"));

		// Rules are found by matching the file name against their patterns. A name that matches no
		// pattern gives null.
		assertSame(images, release.getRuleByFilename("x.png"));
		assertSame(docs, release.getRuleByFilename("y.pdf"));
		assertNull(release.getRuleByFilename("z.txt"));

		// Remove takes the type and the relative path and deletes the file on disk.
		release.remove("img", "2024/a.jpg");
		assertFalse(image.exists());
	}

	@Test
	public void uploadsAreSavedAndLoadedUnderUploadpath() throws Exception {
		DefaultUploadManager upload = new DefaultUploadManager();
		upload.setUploadpath(tmp.getRoot().getPath() + "/up");
		// Save and load use the same relative path, including a 2024 folder that does not exist
		// beforehand.
		upload.saveFile("/2024/f.txt", new ByteArrayInputStream(DATA));
		assertArrayEquals(DATA, StreamUtils.copyToByteArray(upload.loadFile("/2024/f.txt")));
	}

	private ObjectReleaseRule rule(String type, String pattern, String path, String rooturl, boolean inner) {
		ObjectReleaseRule r = new ObjectReleaseRule();
		r.setType(type);
		r.setPattern(pattern);
		r.setPath(path);
		r.setRooturl(rooturl);
		r.setInner(inner);
		// Each rule gets its own disk store, which creates missing parent folders when it saves.
		r.setStore(new DefaultObjectStore());
		return r;
	}
}
