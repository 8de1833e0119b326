/*
 * Static helpers that load images from the JAR root, scale backgrounds to the live screen, sleep
 * and vibrate. createbgImage loads an image the same way as createImage, then calls scaleImage
 * only when MainMenu's screen size differs from the design size in GeneralInfo.
 */
package com.talnovex.app;

import com.talnovex.Apps.GameMidlet;
import com.talnovex.general.MainMenu;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

public class GeneralFunction
{

	public static Image createImage(String Path)
	{
		Image image = null;
		try
		{
			// On IOException the method returns null rather than throwing.
			image = Image.createImage("/" + Path);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return image;
	}

	public static Image createbgImage(String Path, int type)
	{
		Image image = null;
		try
		{
			image = Image.createImage("/" + Path);
			// Type 0 fills the screen, 2 takes half its height and 3 a third; any other type stays
			// unscaled.
			if (MainMenu.SW != GeneralInfo.SCREEN_WIDTH || MainMenu.SH != GeneralInfo.SCREEN_HEIGHT)
			{
				if (type == 0)
				{
					image = GeneralFunction.scaleImage(image, MainMenu.SW, MainMenu.SH);
				} else if (type == 2)
				{
					image = GeneralFunction.scaleImage(image, MainMenu.SW, MainMenu.SH / 2);
				} else if (type == 3)
				{
					image = GeneralFunction.scaleImage(image, MainMenu.SW, MainMenu.SH / 3);
				}
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return image;
	}

	public static void sleepThread(int i)
	{

		try
		{
			Thread.sleep(i);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

	}

	public static void startViberation(int time)
	{
		// The duration is in milliseconds, and GameMidlet.mMidlet must already be set.
		Display.getDisplay(GameMidlet.mMidlet).vibrate(time);
	}

	public static Image scaleImage(Image src, int width, int height)
	{
		if (width > 0 && height > 0 && src != null)
		{
			int a;
			int asw = src.getWidth();
			int ash = src.getHeight();
			int i, j;
			int asx, asy;
			int[] asrgb = new int[asw * ash];
			int[] asrgb2 = new int[width * height];

			src.getRGB(asrgb, 0, asw, 0, 0, asw, ash);

			// Nearest-neighbour sampling, where a always equals i. For 240x400 scaled to 120x200,
			// row 10 reads source row 10*400/200 = 20, and column 5 reads source column 5*240/120
			// = 10.
			for (i = 0, a = 0; i < height; i++)
			{
				asy = a * ash / height;
				for (j = 0; j < width; j++)
				{
					asx = j * asw / width;
					asrgb2[i * width + j] = asrgb[asy * asw + asx];
				}
				a++;
			}

			return Image.createRGBImage(asrgb2, width, height, true);
		} else
		{
			throw new IllegalArgumentException("Invalid width or height or the given image is null!");
		}
	}

}
