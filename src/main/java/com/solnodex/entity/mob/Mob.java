package com.solnodex.entity.mob;

import com.solnodex.entity.Entity;
import com.solnodex.level.tile.Tile;

import java.util.function.Predicate;

/**
 * A mob takes up the 32x32 square its sprite is drawn in, from x - 8, y - 8.
 */
public abstract class Mob extends Entity {

	public void move(float xa, float ya) {
		// Each axis is tested alone, so a mob blocked one way still slides along the other.
		if (!collision(xa, 0, Tile::solid)) {
			x += xa;
		}
		if (!collision(0, ya, Tile::solid)) {
			y += ya;
		}
	}

	public boolean collision_kill(float xa, float ya) {
		return collision(xa, ya, Tile::kill);
	}

	/**
	 * Tests the tiles under the square after the step, in both layers, at three points a side, no
	 * more than 16 pixels apart, so no tile that the square overlaps is missed.
	 */
	private boolean collision(float xa, float ya, Predicate<Tile> test) {
		for (int c = 0; c < 9; c++) {
			// The offsets are 0, 15 and 31. At x 224 the points are 216, 231 and 247, which are
			// tiles 13, 14 and 15.
			int xt = ((int) (x + xa) - 8 + c % 3 * 31 / 2) >> 4;
			int yt = ((int) (y + ya) - 8 + c / 3 * 31 / 2) >> 4;
			Tile overlay = level.getOverlay(xt, yt);
			if (test.test(level.getTile(xt, yt)) || overlay != null && test.test(overlay)) {
				return true;
			}
		}
		return false;
	}
}
