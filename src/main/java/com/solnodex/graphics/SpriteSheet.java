/*
 * Loads each sheet image once from the classpath into a static field, on the class's first use,
 * for Sprite and AnimatedSprite to cut cells from. The player has a walking set and a licking set
 * of sheets for each direction, and the dummy has one set.
 */
package com.solnodex.graphics;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image that sprites are cut from: the tiles in 16x16 cells, each mob direction as its 3
 * frames of 32x32, one under another.
 */
public class SpriteSheet {

	public static SpriteSheet tiles = new SpriteSheet("/textures/sheets/tiles.png");

	public static SpriteSheet player_up = new SpriteSheet("/textures/sheets/player_up.png");
	public static SpriteSheet player_down = new SpriteSheet("/textures/sheets/player_down.png");
	public static SpriteSheet player_left = new SpriteSheet("/textures/sheets/player_left.png");
	public static SpriteSheet player_right = new SpriteSheet("/textures/sheets/player_right.png");
	public static SpriteSheet player_up_lick = new SpriteSheet("/textures/sheets/player_up_lick.png");
	public static SpriteSheet player_down_lick = new SpriteSheet("/textures/sheets/player_down_lick.png");
	public static SpriteSheet player_left_lick = new SpriteSheet("/textures/sheets/player_left_lick.png");
	public static SpriteSheet player_right_lick = new SpriteSheet("/textures/sheets/player_right_lick.png");

	/**
	 * The tests expect a newly added dog to be drawn from dummy_right.
	 */
	public static SpriteSheet dummy_up = new SpriteSheet("/textures/sheets/dummy_up.png");
	public static SpriteSheet dummy_down = new SpriteSheet("/textures/sheets/dummy_down.png");
	public static SpriteSheet dummy_left = new SpriteSheet("/textures/sheets/dummy_left.png");
	public static SpriteSheet dummy_right = new SpriteSheet("/textures/sheets/dummy_right.png");

	public BufferedImage image;

	public SpriteSheet(String path) {
		try {
			// The leading slash resolves the path from the classpath root. If reading fails, the
			// trace is printed and image stays null.
			image = ImageIO.read(SpriteSheet.class.getResource(path));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
