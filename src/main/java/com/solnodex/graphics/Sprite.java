/*
 * Turns cells of a sprite sheet into plain ARGB pixel arrays that Screen copies one by one, each
 * cut once when built. The static tile sprites are built on the class's first use, which also
 * loads SpriteSheet.tiles, since their initializers read it.
 */
package com.solnodex.graphics;

public class Sprite {

	public final int width, height;
	/**
	 * Row-major, width * height entries: the pixel at x, y sits at x + y * width.
	 */
	public int[] pixels;

	public static Sprite voidSprite = new Sprite(16, 16, 0, 0, SpriteSheet.tiles);
	public static Sprite grass = new Sprite(16, 16, 1, 0, SpriteSheet.tiles);
	public static Sprite sidewalk = new Sprite(16, 16, 2, 0, SpriteSheet.tiles);
	public static Sprite sidewalk_tl = new Sprite(16, 16, 3, 0, SpriteSheet.tiles);
	public static Sprite sidewalk_up = new Sprite(16, 16, 4, 0, SpriteSheet.tiles);
	/**
	 * The tile cells run along columns 0 to 4, then carry on in the next row.
	 */
	public static Sprite sidewalk_right = new Sprite(16, 16, 0, 1, SpriteSheet.tiles);
	public static Sprite red_flower = new Sprite(16, 16, 1, 1, SpriteSheet.tiles);
	public static Sprite yellow_flower = new Sprite(16, 16, 2, 1, SpriteSheet.tiles);
	public static Sprite lava = new Sprite(16, 16, 3, 1, SpriteSheet.tiles);
	public static Sprite road = new Sprite(16, 16, 4, 1, SpriteSheet.tiles);
	public static Sprite road_stripe_up = new Sprite(16, 16, 0, 2, SpriteSheet.tiles);
	public static Sprite road_stripe_side = new Sprite(16, 16, 1, 2, SpriteSheet.tiles);
	public static Sprite road_turn_right = new Sprite(16, 16, 2, 2, SpriteSheet.tiles);
	public static Sprite road_turn_left = new Sprite(16, 16, 3, 2, SpriteSheet.tiles);
	public static Sprite road_corner_tl = new Sprite(16, 16, 4, 2, SpriteSheet.tiles);
	public static Sprite road_corner_tr = new Sprite(16, 16, 0, 3, SpriteSheet.tiles);
	public static Sprite road_corner_bl = new Sprite(16, 16, 1, 3, SpriteSheet.tiles);
	public static Sprite road_corner_br = new Sprite(16, 16, 2, 3, SpriteSheet.tiles);
	public static Sprite road_centre = new Sprite(16, 16, 3, 3, SpriteSheet.tiles);

	/**
	 * Cuts the cell at column x, row y of a sheet laid out in cells of width by height.
	 */
	public Sprite(int width, int height, int x, int y, SpriteSheet sheet) {
		this.width = width;
		this.height = height;
		// With offset 0 and a null array, getRGB returns a new array. For example, road, at column
		// 4 and row 1, is read from pixel 64, 16.
		pixels = sheet.image.getRGB(x * width, y * height, width, height, null, 0, width);
	}
}
