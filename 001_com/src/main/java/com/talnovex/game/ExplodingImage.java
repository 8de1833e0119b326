/*
 * Draws an image whole until explode() is called, then over the given duration splits it into an
 * hPieces by hPieces-wide grid of tiles sliding outward from the centre, and draws nothing once
 * time is up. explode() only records the start time and flags; each paint() reads the clock, so
 * progress follows time rather than paint rate. While exploding, a three-frame blast sprite is
 * overlaid whenever blasting is set.
 */
package com.talnovex.game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class ExplodingImage {
	public static final int DEFAULT_LEVEL = 7;
	/**
	 * Spread factor: each tile's final offset equals its distance from the centred tile position
	 * multiplied by level.
	 */
	public int level = DEFAULT_LEVEL;
	public int vPieces = 4;
	public int hPieces = 8;

	private Image image = null;
	private Image blastImage;
	private Sprite blastSprite;
	private int imageWidth = 0;// Image Width
	private int imageHeight = 0;// ImageHeight
	private long duration = 0;// Duration
	private long startTime = 0;

	public boolean exploding = false;// determines if the blast is on
	public boolean ended = false;// determines if the blast is complete

	public ExplodingImage(Image image, int level, int hPieces, int vPieces) {
		try {
			this.level = level;
			this.hPieces = hPieces;
			this.vPieces = vPieces;
			this.image = image;
			imageWidth = image.getWidth();
			imageHeight = image.getHeight();
			blastImage = Image.createImage("/res/game/blast.png");
			// The blast strip holds three frames side by side, so each frame is a third of its
			// width.
			blastSprite = new Sprite(blastImage, (blastImage.getWidth() / 3),
					blastImage.getHeight());
		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	public void explode(long duration) {
		this.duration = duration;
		startTime = System.currentTimeMillis();
		ended = false;
		exploding = true;
	}

	private int frame;
	private int frameCount;
	boolean blasting;

	public void paint(Graphics g, int x, int y, int anchor) {
		if (ended)
			return;
		if (!exploding) {
			g.drawImage(image, x, y, anchor);
			return;
		}
		int clipX = g.getClipX();
		int clipY = g.getClipY();
		int clipWidth = g.getClipWidth();
		int clipHeight = g.getClipHeight();

		// Anchor bits are turned into the image's top-left corner; anchor 0 counts as left and
		// top.
		int imgX = (anchor & Graphics.RIGHT) > 0 ? x - imageWidth
				: // Right
				(anchor & Graphics.HCENTER) > 0 ? x - imageWidth / 2
						: // Hor.Centre
						x; // default to left

		int imgY = (anchor & Graphics.BOTTOM) > 0 ? y - imageHeight
				: // Bottom
				(anchor & Graphics.VCENTER) > 0 ? y - imageHeight / 2
						: // Ver.Centre
						y; // default to top

		// translate origin to image position
		g.translate(imgX, imgY);
		// get the elapsed time, clamped to the duration
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > duration) {
			elapsed = duration;
			ended = true;
			exploding = false;

		}
		// Example: 80 px wide, 8 columns, level 7 gives dx 10 and difX 35; column 7 targets
		// 70+(70-35)*7=315, so at pct 50 it is drawn at 70+245*50/100=192.
		int pct = (int) (100 * elapsed / duration);// completion percentage
		int dx = imageWidth / hPieces;// piece width
		int dy = imageHeight / vPieces;// piece height
		int difX = (imageWidth - dx) / 2;
		int difY = (imageHeight - dy) / 2;
		for (int i = 0; i < hPieces; i++) {
			for (int j = 0; j < vPieces; j++) {
				int targetX = i * dx + (i * dx - difX) * level;
				int targetY = j * dy + (j * dy - difY) * level;
				int curX = i * (dx) + (targetX - i * dx) * pct / 100;
				int curY = j * (dy) + (targetY - j * dy) * pct / 100;
				// Clipping to one tile and shifting the whole image shows only that tile's source
				// region at its current place.
				g.setClip(curX, curY, dx, dy);
				g.drawImage(image, curX - i * dx, curY - j * dy, Graphics.LEFT
						| Graphics.TOP);
			}
		}// paint loop ends here
		// reset origin and clip
		g.translate(-imgX, -imgY);
		// The tile loop replaced the clip, so the caller's clip is put back.
		g.setClip(clipX, clipY, clipWidth, clipHeight);
		if (blasting) {
			blastSprite.setFrame(frame);
			// Offsetting by half a frame width and half the height centres the frame on the given
			// point.
			blastSprite.setRefPixelPosition(x - (blastImage.getWidth() / 6), y
					- (blastImage.getHeight() / 2));
			blastSprite.paint(g);
			frameCount++;
			// Over four paints the frames shown are 0, 0, 1, 2, after which the blast switches
			// itself off.
			if (frameCount > 1) {
				frame = 1;
			}
			if (frameCount > 2) {
				frame = 2;
			}
			if (frameCount > 3) {
				frame = 0;
				frameCount = 0;
				blasting = false;

			}
		}

	}
}
