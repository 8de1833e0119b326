/*
 * Static helpers for canvas drawing and text layout: pixel-array image rotation, nearest-neighbour
 * scaling, integer percentages, a random range and two word-wrappers. The wrappers share one
 * algorithm: getTextRows measures words as fixed character cells, and getTextRows2 measures them
 * with a Font. Both treat a space followed by '#' as a forced line break.
 */
package com.talnovex.maincanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {
	// Getting width of given string in the default font.
	public static int getStringWidth(String name) {
		return Font.getDefaultFont().stringWidth(name);
	}

	/**
	 * Rotates by inverse mapping. For each destination pixel, measured from the centre, it finds
	 * the source pixel using sine and cosine in 8.8 fixed point (times 256, then shifted right 8),
	 * clamps it to the edges and copies it. The size is kept, so corners are cut off and edge
	 * pixels fill the gaps. Example: 90 degrees gives scaleX 256 and scaleY 0, so the offset (x,y)
	 * reads source (y,-x).
	 */
	public static Image rotateImage(Image srcImg, float angle) {
		int width = srcImg.getWidth();
		int height = srcImg.getHeight();
		int[] rgb = new int[width * height];
		srcImg.getRGB(rgb, 0, width, 0, 0, width, height);
		int[] rotatedRGB = new int[width * height];
		double temp = angle * Math.PI / 180;
		float sinVal = (float) Math.sin(temp);
		float cosVal = (float) Math.cos(temp);
		int scaleX = (int) (256 * sinVal);
		int scaleY = (int) (256 * cosVal);
		int centerY = -(height >> 1);
		for (int y = 0; y < height; y++) {
			int centerX = -(width >> 1);
			for (int x = 0; x < width; x++) {
				int origX = (centerX * scaleY + centerY * scaleX) >> 8;
				int origY = (-centerX * scaleX + centerY * scaleY) >> 8;
				origX += (width >> 1);
				origY += (height >> 1);
				if (origX < 0)
					origX = 0;
				if (origY < 0)
					origY = 0;
				if (origX > width - 1)
					origX = width - 1;
				if (origY > height - 1)
					origY = height - 1;
				rotatedRGB[x + y * width] = rgb[origX + origY * width];
				centerX++;
			}
			centerY++;
		}
		return Image.createRGBImage(rotatedRGB, width, height, true);
	}

	// calculating percentage
	public static int getPercentage(int value, double percentage) {
		// Truncates toward zero: value 240 at 12.5 gives 30, and value 7 at 50 gives 3.
		double temp = (value * percentage) / 100;
		value = (int) temp;
		return value;
	}

	// scale image
	public static Image scale(Image source, int targetWidth, int targetHeight) {
		try {
			int width = source.getWidth();
			int width2 = source.getWidth();
			int height = source.getHeight();
			int sourceArray[] = new int[width * height];
			int targetArray[] = new int[targetWidth * targetHeight];
			Image image;
			source.getRGB(sourceArray, 0, width, 0, 0, width2, height);
			// scale image
			for (int y = 0; y < targetHeight; y++) {
				int dest_offset = y * targetWidth;
				int src_row = (y * height / targetHeight) * width;
				for (int x = 0; x < targetWidth; x++) {
					targetArray[dest_offset + x] = sourceArray[src_row + (x * width2 / targetWidth)];
				}
			}
			image = Image.createRGBImage(targetArray, targetWidth, targetHeight,
					true);
			return image;
		} catch (Exception e) {
			return source;
		} catch (Error ex) {
			return source;
		}
	}

	/**
	 * Greedily packs space-separated words into rows no wider than maxWidth minus colWidth,
	 * charging colWidth per character and per joining space. A word longer than the limit still
	 * gets its own row. Example: "ab cd ef" with colWidth 10 and maxWidth 60 gives a limit of 50.
	 * "ab cd" costs 50, and adding "ef" would reach 80, so the rows are "ab cd" and "ef".
	 */
	public static String[] getTextRows(String text, int maxWidth, int colWidth) {
		String tag = "";
		String tag2 = "#";
		int currentRowWidth = 0;
		int maxLength = maxWidth - colWidth;
		Vector vector = new Vector();
		StringBuffer rowBuffer = new StringBuffer();
		int start = 0;
		int end = text.indexOf(' ');
		if (end == -1)
			end = text.length();
		while (end != -1) {
			String token = text.substring(start, end);
			tag = "";
			// The '#' marker is only checked when three characters follow the space, so a '#' near
			// the end stays as text.
			if (end < text.length() - 3) {
				tag = text.substring(end + 1, end + 2);
			}
			tag.trim();
			int tokenLength = token.length() * colWidth;
			currentRowWidth += tokenLength;
			if (rowBuffer.length() > 0) {
				currentRowWidth += colWidth;
			}
			if ((rowBuffer.length() > 0 && currentRowWidth > maxLength)
					|| (tag2.equalsIgnoreCase(tag))) {
				// With a marker, this word ends the flushed row and the next word starts right
				// after the '#'; on overflow, the word starts the next row instead.
				if (tag2.equalsIgnoreCase(tag)) // set break tag
					rowBuffer.append(token);
				vector.addElement(rowBuffer.toString());
				rowBuffer.setLength(0);
				if (!tag2.equalsIgnoreCase(tag))
					rowBuffer.append(token);
				currentRowWidth = tokenLength;
			} else {
				if (rowBuffer.length() > 0) {
					rowBuffer.append(' ');
				}
				rowBuffer.append(token);
			}
			if (end == text.length()) {
				break;
			}
			if (tag2.equalsIgnoreCase(tag))// check break tag
			{
				start = end + 2;
			} else {
				start = end + 1;
			}
			end = text.indexOf(' ', start);
			if (end == -1) {
				end = text.length();
			}
		}
		if (rowBuffer.length() > 0)
			vector.addElement(rowBuffer.toString());
		String[] rowArr = new String[vector.size()];
		vector.copyInto(rowArr);
		return rowArr;
	}

	public static void showAlert(String msg) {
		Alert alert = new Alert("Info");
		alert.setString(msg);
	}

	private static Random r = new Random();

	/**
	 * Returns a value in [min, max); for example, 3 and 7 give 3 to 6. max must exceed min,
	 * because equal values divide by zero.
	 */
	public static int randam(int min, int max) {
		return min + Math.abs(r.nextInt()) % (max - min);
	}

	/**
	 * Uses the same wrapping and '#' rule as getTextRows, but measures words and the joining space
	 * with the given font, against maxWidth less a 5-pixel margin.
	 */
	public static String[] getTextRows2(String text, Font fon, int maxWidth) {
		String tag = "";
		String tag2 = "#";
		maxWidth = maxWidth - 5;
		int currentRowWidth = 0;
		Vector vector = new Vector();
		StringBuffer rowBuffer = new StringBuffer();
		int start = 0;
		int end = text.indexOf(' ');
		if (end == -1)
			end = text.length();
		int spaceWidth = fon.stringWidth(" ");
		while (end != -1) {
			String token = text.substring(start, end);
			tag = "";
			if (end < text.length() - 3) {
				tag = text.substring(end + 1, end + 2);
			}
			tag.trim();
			int tokenLength = fon.stringWidth(token);
			currentRowWidth += tokenLength;
			if (rowBuffer.length() > 0) {
				currentRowWidth += spaceWidth;
			}
			if ((rowBuffer.length() > 0 && currentRowWidth > maxWidth)
					|| (tag2.equalsIgnoreCase(tag))) {
				if (tag2.equalsIgnoreCase(tag)) // set break tag
					rowBuffer.append(token);
				vector.addElement(rowBuffer.toString());
				rowBuffer.setLength(0);
				if (!tag2.equalsIgnoreCase(tag))
					rowBuffer.append(token);
				currentRowWidth = tokenLength;
			} else {
				if (rowBuffer.length() > 0) {
					rowBuffer.append(' ');
				}
				rowBuffer.append(token);
			}
			if (end == text.length()) {
				break;
			}
			if (tag2.equalsIgnoreCase(tag))// check break tag
			{
				start = end + 2;
			} else {
				start = end + 1;
			}
			end = text.indexOf(' ', start);
			if (end == -1) {
				end = text.length();
			}
		}
		if (rowBuffer.length() > 0)
			vector.addElement(rowBuffer.toString());
		String[] rowArr = new String[vector.size()];
		vector.copyInto(rowArr);
		return rowArr;
	}
}
