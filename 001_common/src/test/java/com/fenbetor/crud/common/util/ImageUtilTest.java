/*
 * Draws text and icon marks on a white 200x100 PNG through ImageUtil, decodes the output, and
 * counts dark pixels in chosen rectangles to find where the marks landed. Text marks are checked
 * centred and tiled. A solid black 20x20 icon is checked at a fixed position, centred and tiled.
 * Icon bytes that are not an image must raise SysException.
 */
package com.fenbetor.crud.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenbetor.crud.common.exceptions.SysException;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * Job 21: text and icon watermarks on a white 200x100 image.
 */
public class ImageUtilTest {

	@Test
	public void marksAreDrawnCentredSingleOrTiled() throws Exception {
		BufferedImage centred = text(ImageUtil.type_center, 0, 0);
		assertEquals(200, centred.getWidth());
		assertEquals(100, centred.getHeight());
		// Centred text covers the middle region but leaves the top-left corner blank.
		assertTrue(marked(centred, 60, 30, 140, 70) > 0);
		assertEquals(0, marked(centred, 0, 0, 40, 20));
		// Tiled text reaches the bottom-right corner as well.
		assertTrue(marked(text(ImageUtil.type_full, 0, 0), 150, 70, 200, 100) > 0);

		BufferedImage single = icon(ImageUtil.type_one, 10, 10);
		// Placed at left 10 and top 10, the 20x20 icon blackens exactly the 400 pixels from 10 to
		// 29 on both axes.
		assertEquals(400, marked(single, 10, 10, 30, 30));
		assertEquals(0, marked(single, 40, 40, 200, 100));
		// Centred at ((200-20)/2, (100-20)/2) = (90, 40), so the box from 90 to 110 by 40 to 60
		// holds all 400 icon pixels.
		assertEquals(400, marked(icon(ImageUtil.type_center, 0, 0), 90, 40, 110, 60));
		// Tiling darkens all 200 x 100 = 20000 pixels, so the tiles leave no gaps at opacity 1.
		assertEquals(20000, marked(icon(ImageUtil.type_full, 0, 0), 0, 0, 200, 100));

		try {
			// Three bytes that form no image format, so reading the icon must fail.
			ImageUtil.markByIcon(image(20, 20, Color.black), new ByteArrayInputStream(new byte[] { 1, 2, 3 }),
					new ByteArrayOutputStream(), null, 0, 0, 1f, ImageUtil.type_one);
			fail();
		} catch (SysException e) {
		}
	}

	private BufferedImage text(int type, int left, int top) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageUtil.markByText("MARK", image(200, 100, Color.white), out, null, left, top, 1f, 20, Color.black, type);
		return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
	}

	private BufferedImage icon(int type, int left, int top) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The black 20x20 image is the icon and the white 200x100 image is the target. The result
		// is written to out and decoded back.
		ImageUtil.markByIcon(image(20, 20, Color.black), image(200, 100, Color.white), out, null, left, top, 1f, type);
		return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
	}

	private InputStream image(int width, int height, Color color) throws IOException {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(color);
		g.fillRect(0, 0, width, height);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new ByteArrayInputStream(out.toByteArray());
	}

	/** Dark pixels in [x0, x1) x [y0, y1). */
	private int marked(BufferedImage img, int x0, int y0, int x1, int y1) {
		int n = 0;
		for (int x = x0; x < x1; x++) {
			for (int y = y0; y < y1; y++) {
				// The low byte is the blue channel. A value below 128 counts as dark, which
				// separates the white background from black marks.
				if ((img.getRGB(x, y) & 0xff) < 128) {
					n++;
				}
			}
		}
		return n;
	}
}
