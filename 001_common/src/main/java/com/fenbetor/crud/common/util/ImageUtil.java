/*
 * Stamps a watermark, either a second image or a line of text, onto a source image and writes the
 * result as JPG. Both methods copy the source into an RGB buffer and can rotate the drawing
 * context. They then set a translucent composite and draw the mark once, at given or centred
 * coordinates, or tile it from left and top. Each method closes the streams it was given, and any
 * failure, including an alpha outside 0 to 1, is rethrown as SysException.
 */
package com.fenbetor.crud.common.util;

import com.fenbetor.crud.common.exceptions.SysException;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * 图片水印工具
 */
public class ImageUtil {
    /**
     * Placement codes for type: 0 centres one mark, 1 draws one mark at left and top, and 2 tiles;
     * any other value acts like 1, since only 0 and 2 are tested.
     */
    public final static int type_center = 0;//居中
    public final static int type_one = 1;//单独
    public final static int type_full = 2;//平铺


    /**
     * Demo that tiles blue text at alpha 0.2, size 30 and no rotation over one file and writes the
     * result to another.
     */
    public static void main(String[] args) {
        String srcImgPath = "C:\\Users\\admin\\Desktop\\1.jpg";
        String iconPath = "C:\\Users\\admin\\Desktop\\2.jpg";
        String targetPath = "C:\\Users\\admin\\Desktop\\3.jpg";

        try {
            markByText("样品照片", new FileInputStream(srcImgPath), new FileOutputStream(targetPath), 0,0,0,0.2f, 30, Color.blue, ImageUtil.type_full);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 给图片添加水印
     *
     * @param iconInputStream       水印图片流
     * @param srcImgInputStream        源图片流
     * @param targetOutputStream       目标图片流
     * @param degree                  水印图片旋转角度
     * @param left                    目标图片绘制左边距
     * @param top                     目标图片绘制上边距
     * @param alpha                   透明度(0.1-1.0)
     * @param type                    绘制水印图形的方式(居中，单独、平铺)
     * @return void
     */
    public static void markByIcon(InputStream iconInputStream, InputStream srcImgInputStream,
                                  OutputStream targetOutputStream, Integer degree, Integer left, Integer top, float alpha, int type) {
        // The finally block closes all three streams on success and on failure; an exception while
        // drawing is rethrown as SysException.
        try {
            // 读取原图片信息
            Image srcImg = ImageIO.read(srcImgInputStream);
            System.out.println("width:" + srcImg.getWidth(null));
            System.out.println("height:" + srcImg.getHeight(null));

            BufferedImage buffImg = new BufferedImage(srcImg.getWidth(null),srcImg.getHeight(null), BufferedImage.TYPE_INT_RGB);

            //图片的宽、高
            int imageWidth = buffImg.getWidth();
            int imageHeight = buffImg.getHeight();

            // 1、得到画笔对象
            Graphics2D g = buffImg.createGraphics();

            // 2、设置图像插值方式
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                    RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // The source is drawn before any rotation is set, so only the watermark is rotated;
            // scaling to its own size leaves it unchanged.
            g.drawImage(srcImg.getScaledInstance(srcImg.getWidth(null), srcImg
                            .getHeight(null), Image.SCALE_SMOOTH), 0, 0, null);
            if (null != degree) {
                // 设置水印旋转
                g.rotate(Math.toRadians(degree),
                        (double) buffImg.getWidth() / 2, (double) buffImg
                                .getHeight() / 2);
            }

            //水印图的宽、高
            Image img = ImageIO.read(iconInputStream);
            // The SRC_ATOP composite set next blends the mark with this opaque buffer, e.g. alpha
            // 0.2 gives 20% mark and 80% original pixel.
            int iconWidth = img.getWidth(null);
            int iconHeight = img.getHeight(null);

            // 3、设置水印图片透明度
            g.setComposite(AlphaComposite.getInstance(
                    AlphaComposite.SRC_ATOP, alpha));

            //平铺
            if (type == ImageUtil.type_full) {
                //平铺次数（宽遍历次数，高遍历次数）
                int col = imageWidth / iconWidth + 1;
                // Adding one rounds the count up, e.g. a 1000-pixel width and a 300-pixel icon
                // give 1000/300+1 = 4 columns, with the excess clipped; a positive left or top
                // shifts the whole grid.
                int row = imageHeight / iconHeight + 1;

                // left and top are unboxed here and in the single-mark branch, so they must be
                // non-null unless type is 0.
                for (int i = 0; i < row; i++) {
                    for (int j = 0; j < col; j++) {
                        // 4、绘制水印图片
                        g.drawImage(img, left + iconWidth * j, top + iconHeight * i, null);
                    }
                }
            } else {
                //注：单独操作以传入的left、top为准

                if (ImageUtil.type_center == type) {
                    //居中
                    left = imageWidth / 2 - iconWidth / 2;
                    // These are integer halves, e.g. an 801-pixel width and a 100-pixel icon give
                    // 400-50 = 350; the left and top passed in are ignored.
                    top = imageHeight / 2 - iconHeight / 2;
                }

                // 4、绘制水印图片
                g.drawImage(img, left, top, null);
            }

            // 释放画笔资源
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
            g.dispose();

            // 生成图片
            ImageIO.write(buffImg, "JPG", targetOutputStream);
            System.out.println("添加水印图片完成!");
        } catch (Exception e) {
            throw new SysException(e);
        } finally {

            // Each close has its own try, so one failed close does not skip the others; close
            // errors are only printed.
            try {
                iconInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                srcImgInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                targetOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 给图片添加水印
     *
     * @param logoText          水印文字
     * @param srcImgInputStream        源图片流
     * @param targetOutputStream       目标图片流
     * @param degree           水印文字旋转角度
     * @param left                               目标左边距
     * @param top                                目标上边距
     * @param alpha             透明度(0.1-1.0)
     * @param fontsize          字体大小默认30
     * @param color             字体颜色
     * @param type                    绘制水印图形的方式(居中，单独、平铺)
     * @return void
     */
    public static void markByText(String logoText, InputStream srcImgInputStream,
                                  OutputStream targetOutputStream, Integer degree, Integer left, Integer top, Float alpha, int fontsize, Color color, int type) {

        // A null colour falls back to red and a non-positive size to 30.
        if (color == null) {
            color = Color.red;
        }
        if (fontsize <= 0) {
            fontsize = 30;
        }

        try {
            // 读取原图片信息
            Image srcImg = ImageIO.read(srcImgInputStream);
            int srcImgWidth = srcImg.getWidth(null);
            int srcImgHeight = srcImg.getHeight(null);

            BufferedImage buffImg = new BufferedImage(srcImgWidth,srcImgHeight, BufferedImage.TYPE_INT_RGB);

            //图片的宽、高
            int imageWidth = buffImg.getWidth();
            int imageHeight = buffImg.getHeight();

            // 1、得到画笔对象
            Graphics2D g = buffImg.createGraphics();

            // 2、设置图像插值方式
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(srcImg.getScaledInstance(srcImg.getWidth(null),srcImg.getHeight(null), Image.SCALE_SMOOTH), 0, 0, null);
            if (null != degree) {
                // 设置水印旋转
                g.rotate(Math.toRadians(degree), (double) buffImg.getWidth() / 2, (double) buffImg.getHeight() / 2);
            }

            // 3、设置水印文字颜色
            g.setColor(color);

            // 4、设置水印文字Font
            g.setFont(new Font("宋体", Font.BOLD, fontsize));

            // 5、设置水印文字透明度
            g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP, alpha));

            // 6、绘制文字水印正文
            //文字水印的宽、高
            int fontWidth = logoText.length() * fontsize + (int) (fontsize * 0.5);
            // Text width is estimated, not measured: each character counts as one font size, plus
            // half a size overall, e.g. 4 characters at size 30 give 4*30+15 = 135 pixels; height
            // is the font size.
            int fontHeight = fontsize;

            //处理水印的位置
            //注：居中或者单独操作的left、top均以left;top+fontsize为准
            if (type == ImageUtil.type_full) {
                //平铺次数（宽遍历次数，高遍历次数）
                int col = imageWidth / fontWidth + 1;
                // With those numbers an 800 by 600 image gets 800/135+1 = 6 columns and 600/30+1 =
                // 21 rows.
                int row = imageHeight / fontHeight + 1;
                for (int i = 0; i < row; i++) {
                    for (int j = 0; j < col; j++) {
                        // drawString takes y as the text baseline, so adding fontsize puts the top
                        // of the first row near top, and rows sit one font size apart.
                        g.drawString(logoText, left + fontWidth * j, top + fontsize + fontHeight * i);
                    }
                }
            } else {
                if (ImageUtil.type_center == type) {
                    //居中
                    left = imageWidth / 2 - fontWidth / 2;
                    // For an 800 by 600 image and 135 by 30 text this gives left 400-67 = 333 and
                    // top 300-15 = 285.
                    top = imageHeight / 2 - fontHeight / 2;
                }
                g.drawString(logoText, left, top + fontsize);
            }

            // 7、释放画笔资源
            g.dispose();

            // 8、生成图片
            ImageIO.write(buffImg, "JPG", targetOutputStream);

            System.out.println("添加水印文字完成!");
        } catch (Exception e) {
            // A stream that no ImageIO reader understands makes ImageIO.read return null, so the
            // size lookup fails and the error surfaces here as SysException.
            throw new SysException(e);
        }finally {
            try {
                srcImgInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                targetOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
