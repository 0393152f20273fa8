package com.fenbetor.crud.common.image;

import java.awt.Color;
import java.io.File;

/**
 * 图片处理接口
 * 
 *
 */
public interface ImageScale {
	/**
	 * 缩放图形，固定高宽比进行缩放
	 * @param inFile
	 *            源文件，可以为jpg,gif,png
	 * @param outFile
	 *            目标文件，可以指定任意合法的后缀名
	 * @param maxWidth
	 *            目标文件中的最大宽度
	 * @param maxHeight
	 *            目标文件中的最大高度
	 * @throws Exception
	 */
	public void resizeFix(File inFile, File outFile, int maxWidth, int maxHeight) throws Exception;

	/**
	 * 缩放图形，固定高宽比进行缩放，可首先裁剪，如果裁剪则首先根据高宽比裁剪，然后进行缩放
	 * @param inFile
	 *            源文件，可以为jpg,gif,png
	 * @param outFile
	 *            目标文件，可以指定任意合法的后缀名
	 * @param maxWidth
	 *            目标文件中的最大宽度
	 * @param maxHeight
	 *            目标文件中的最大高度
	 * @param cutX
	 *            裁剪起始位置（左边开始）
	 * @param cutY
	 *            裁剪起始位置(上边开始)
	 * @param cutWidth
	 *            裁剪宽度
	 * @param cutHeight
	 *            裁剪高度
	 * @throws Exception
	 */
	public void resizeFix(File inFile, File outFile, int maxWidth, int maxHeight, int cutX, int cutY, int cutWidth, int cutHeight) throws Exception;

	/**
	 * 在图形上画文字标记
	 * @param inFile
	 *            源文件，可以为jpg,gif,png
	 * @param outFile
	 *            目标文件，可以指定任意合法的后缀名
	 * @param position
	 *            标记位置、1左上、2右上、3左下、4右下
	 * @param offsetX
	 *            标记X轴位置，左右位置偏移
	 * @param offsetY
	 *            标记Y轴位置，上下位置偏移
	 * @param width
	 *            标记宽度，在做软起点时右边作为软起点
	 * @param height
	 *            标记高度，在做软起点时底部作为软起点
	 * @param markText
	 *            水印文字
	 * @param markColor
	 *            水印字体颜色
	 * @param markStyle
	 *            水印字体样式
	 * @param makeSize
	 *            水印字体大小
	 * @throws Exception
	 */
	public void imageMark(File inFile, File outFile, int position, int offsetX, int offsetY, int width, int height, String markText, Color markColor, int markStyle,
			int makeSize) throws Exception;

	/**
	 * 在图形上画图片标记
	 * @param inFile
	 *            源文件，可以为jpg,gif,png
	 * @param outFile
	 *            目标文件，可以指定任意合法的后缀名
	 * @param position
	 *            标记位置、1左上、2右上、3左下、4右下
	 * @param offsetX
	 *            标记X轴位置，左右位置偏移
	 * @param offsetY
	 *            标记Y轴位置，上下位置偏移
	 * @param width
	 *            标记宽度，在做软起点时右边作为软起点
	 * @param height
	 *            标记高度，在做软起点时底部作为软起点
	 * @param markFile
	 *            水印文件
	 * @throws Exception
	 */
	public void imageMark(File inFile, File outFile, int position, int offsetX, int offsetY, int width, int height, File markFile) throws Exception;

}
