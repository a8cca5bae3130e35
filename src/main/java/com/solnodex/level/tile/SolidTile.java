/*
 * A Tile subclass whose solid() returns true, while kill() stays false as in the base class.
 */
package com.solnodex.level.tile;

import com.solnodex.graphics.Sprite;

public class SolidTile extends Tile {

	//basic solid tile
	public SolidTile(Sprite sprite) {
		super(sprite);
	}

	public boolean solid() {
		return true;
	}
}
