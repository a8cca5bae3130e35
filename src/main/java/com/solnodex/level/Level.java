package com.solnodex.level;

import com.solnodex.entity.Entity;
import com.solnodex.entity.mob.Player;
import com.solnodex.graphics.Screen;
import com.solnodex.level.tile.Tile;

import java.util.ArrayList;
import java.util.List;

/**
 * A map of tiles, a base layer and an overlay, both ARGB pixels in row-major order, with the mobs
 * and the players in it.
 */
public abstract class Level {

	/**
	 * Shown behind the menu, then loaded again with each game level.
	 */
	public static Level menu_level = new LoadLevel("/levels/menu.png", "/levels/menu_overlay.png");

	protected int width, height;
	protected int[] tiles;
	protected int[] tiles_overlay;

	public List<Entity> mobs = new ArrayList<Entity>();
	private List<Player> players = new ArrayList<Player>();

	public Level(String path, String overlay) {
		loadLevel(path, overlay);
	}

	public abstract void loadLevel(String path, String overlay);

	public void add(Entity e) {
		// The level is set first, so the entity can reach it from its first update.
		e.init(this);
		// Players never go in mobs: mob counts and remove(id) leave them out, and players update
		// and draw after the mobs.
		if (e instanceof Player) {
			players.add((Player) e);
		} else {
			mobs.add(e);
		}
	}

	public void update() {
		// A copy, since a mob may remove itself while it updates.
		for (Entity e : new ArrayList<Entity>(mobs)) {
			e.update();
		}
		for (Player p : players) {
			p.update();
		}
	}

	public void render(int xScroll, int yScroll, Screen screen) {
		screen.setOffset(xScroll, yScroll);
		// Both ends are inclusive, so partly shown tiles at each edge are drawn; with xScroll 250
		// and a width of 300, that is columns 15 to 34. A negative scroll floors into void tiles.
		for (int y = yScroll >> 4; y <= (yScroll + screen.height) >> 4; y++) {
			for (int x = xScroll >> 4; x <= (xScroll + screen.width) >> 4; x++) {
				getTile(x, y).render(x, y, screen);
				Tile overlay = getOverlay(x, y);
				if (overlay != null) {
					overlay.render(x, y, screen);
				}
			}
		}
		for (Entity e : mobs) {
			e.render(screen);
		}
		for (Player p : players) {
			p.render(screen);
		}
	}

	public List<Player> getPlayers(Entity e, int radius) {
		List<Player> result = new ArrayList<Player>();
		for (Player p : players) {
			int dx = p.getX() - e.getX();
			int dy = p.getY() - e.getY();
			// Squares avoid a root; a player at exactly the radius, in level pixels, counts as
			// inside.
			if (dx * dx + dy * dy <= radius * radius) {
				result.add(p);
			}
		}
		return result;
	}

	/**
	 * The base tile at tile x, y; outside the map or of no known colour it is the solid void.
	 */
	public Tile getTile(int x, int y) {
		return tile(tiles, x, y, Tile.voidTile);
	}

	/**
	 * The overlay tile at tile x, y, or null where the overlay has none.
	 */
	public Tile getOverlay(int x, int y) {
		return tile(tiles_overlay, x, y, null);
	}

	private Tile tile(int[] layer, int x, int y, Tile none) {
		// Each axis is checked, since x + y * width alone would let an x past the edge wrap into
		// the next row.
		if (x < 0 || y < 0 || x >= width || y >= height) {
			return none;
		}
		switch (layer[x + y * width]) {
		case Tile.col_grass: return Tile.grass;
		case Tile.col_sidewalk: return Tile.sidewalk;
		case Tile.col_sidewalk_tl: return Tile.sidewalk_tl;
		case Tile.col_sidewalk_up: return Tile.sidewalk_up;
		case Tile.col_sidewalk_right: return Tile.sidewalk_right;
		case Tile.col_red_flower: return Tile.red_flower;
		case Tile.col_yellow_flower: return Tile.yellow_flower;
		case Tile.col_lava: return Tile.lava;
		case Tile.col_road: return Tile.road;
		case Tile.col_road_stripe_up: return Tile.road_stripe_up;
		case Tile.col_road_stripe_side: return Tile.road_stripe_side;
		case Tile.col_road_turn_right: return Tile.road_turn_right;
		case Tile.col_road_turn_left: return Tile.road_turn_left;
		case Tile.col_road_corner_tl: return Tile.road_corner_tl;
		case Tile.col_road_corner_tr: return Tile.road_corner_tr;
		case Tile.col_road_corner_bl: return Tile.road_corner_bl;
		case Tile.col_road_corner_br: return Tile.road_corner_br;
		case Tile.col_road_centre: return Tile.road_centre;
		default: return none;
		}
	}
}
