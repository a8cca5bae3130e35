/*
 * Defines the base tile, which holds one sprite, draws it at a tile position, and reports whether
 * it is solid or kills. By default it is neither; SolidTile and KillTile each override one of
 * these checks. Static fields build one shared instance of each tile type when the class loads, so
 * each use of a tile such as Tile.grass points to the same object. The col_ constants give an int
 * colour for each tile name.
 */
package com.solnodex.level.tile;

import com.solnodex.graphics.Screen;
import com.solnodex.graphics.Sprite;

public class Tile {

	/**
	 * This field is public and can be changed. The static tiles are shared objects, so changing
	 * the sprite on one changes it everywhere that tile is used.
	 */
	public Sprite sprite;

	//background tiles
	public static Tile voidTile = new SolidTile(Sprite.voidSprite);
	/**
	 * voidTile, declared above, is a SolidTile, so it reports solid but does not kill. Lava,
	 * declared below, is a KillTile, so it kills but is not solid. All the other tiles are
	 * BackgroundTiles.
	 */
	public static Tile grass = new BackgroundTile(Sprite.grass);
	public static Tile sidewalk = new BackgroundTile(Sprite.sidewalk);
	public static Tile sidewalk_tl = new BackgroundTile(Sprite.sidewalk_tl);
	public static Tile sidewalk_up = new BackgroundTile(Sprite.sidewalk_up);
	public static Tile sidewalk_right = new BackgroundTile(Sprite.sidewalk_right);
	public static Tile red_flower = new BackgroundTile(Sprite.red_flower);
	public static Tile yellow_flower = new BackgroundTile(Sprite.yellow_flower);

	//kill tiles
	public static Tile lava = new KillTile(Sprite.lava);

	//road tiles
	public static Tile road = new BackgroundTile(Sprite.road);
	public static Tile road_stripe_up = new BackgroundTile(Sprite.road_stripe_up);
	public static Tile road_stripe_side = new BackgroundTile(Sprite.road_stripe_side);
	public static Tile road_turn_right = new BackgroundTile(Sprite.road_turn_right);
	public static Tile road_turn_left = new BackgroundTile(Sprite.road_turn_left);
	public static Tile road_corner_tl = new BackgroundTile(Sprite.road_corner_tl);
	public static Tile road_corner_tr = new BackgroundTile(Sprite.road_corner_tr);
	public static Tile road_corner_bl = new BackgroundTile(Sprite.road_corner_bl);
	public static Tile road_corner_br = new BackgroundTile(Sprite.road_corner_br);
	public static Tile road_centre = new BackgroundTile(Sprite.road_centre);

	/**
	 * Each colour pairs with the tile field of the same name. Hex literals that start with ff go
	 * above 0x7fffffff, so Java stores these ints as negative values.
	 */
	public final static int col_grass = 0xff00ff00;
	public final static int col_sidewalk = 0xffefefef;
	public final static int col_sidewalk_tl = 0xff998282;
	public final static int col_sidewalk_up = 0xffd3d3d3;
	public final static int col_sidewalk_right = 0xffa8a8a8;

	public final static int col_red_flower = 0xffff0000;
	public final static int col_yellow_flower = 0xffffed93;
	public final static int col_lava = 0xffee6600;

	//road tiles
	public final static int col_road = 0xff404040;
	public final static int col_road_stripe_up = 0xffffd800;
	public final static int col_road_stripe_side = 0xffc6a500;
	public final static int col_road_turn_right = 0xff685700;
	public final static int col_road_turn_left = 0xffad9000;
	public final static int col_road_corner_tl = 0xff2d2600;
	public final static int col_road_corner_tr = 0xff493d00;
	public final static int col_road_corner_bl = 0xff3f3400;
	public final static int col_road_corner_br = 0xff967d00;
	public final static int col_road_centre = 0xffBCBCBC;



	/**
	 * The sprite is stored as given, with no null check.
	 */
	public Tile(Sprite sprite) {
		this.sprite = sprite;
	}

	//default tile renderer
	public void render(int x, int y, Screen screen) {
		// Shifting left by 4 multiplies by 16, so the tile coordinates become pixel coordinates.
		// For example, tile (3, 2) is passed as (48, 32).
		screen.renderTile(x << 4, y << 4, this);
	}

	//solid tiles have true
	public boolean solid() {
		// In these files only SolidTile overrides this, so background and kill tiles both return
		// false.
		return false;
	}

	//kill tiles have true
	public boolean kill() {
		// In these files only KillTile overrides this, so voidTile returns false here even though
		// it is solid.
		return false;
	}
}
