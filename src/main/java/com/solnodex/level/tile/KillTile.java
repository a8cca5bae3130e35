/*
 * A Tile subclass whose kill() returns true, while solid() stays false as in the base class.
 */
package com.solnodex.level.tile;

import com.solnodex.graphics.Sprite;

public class KillTile extends Tile {

	public KillTile(Sprite sprite) {
		super(sprite);
	}

	public boolean kill() {
		return true;
	}
}
