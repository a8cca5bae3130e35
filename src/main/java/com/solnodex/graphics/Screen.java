package com.solnodex.graphics;

import com.solnodex.level.tile.Tile;

import java.util.Arrays;

/**
 * The software frame: width * height pixels, row-major. Tiles and mobs are drawn at level pixels,
 * less the camera offset, and what falls off the screen is left out.
 */
public class Screen {

	public int width, height;
	public int[] pixels;
	private int xOffset, yOffset;

	public Screen(int width, int height) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
	}

	public void clear() {
		Arrays.fill(pixels, 0);
	}

	public void setOffset(int xOffset, int yOffset) {
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	public void renderTile(int xp, int yp, Tile tile) {
		renderSprite(xp, yp, tile.sprite);
	}

	public void renderDog(int xp, int yp, Sprite sprite) {
		renderSprite(xp, yp, sprite);
	}

	private void renderSprite(int xp, int yp, Sprite sprite) {
		// Level pixel xOffset lands at screen column 0: with offset 250, level x 320 draws at
		// column 70.
		xp -= xOffset;
		yp -= yOffset;
		for (int y = 0; y < sprite.height; y++) {
			int ya = y + yp;
			for (int x = 0; x < sprite.width; x++) {
				int xa = x + xp;
				// Tested per pixel, so a sprite partly off the screen still draws the part that is
				// on it.
				if (xa < 0 || xa >= width || ya < 0 || ya >= height)
					continue;
				pixels[xa + ya * width] = sprite.pixels[x + y * sprite.width];
			}
		}
	}
}
