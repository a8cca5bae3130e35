/*
 * A Tile subclass that overrides nothing, so it keeps the base defaults of not solid and not
 * killing.
 */
package com.solnodex.level.tile;

import com.solnodex.graphics.Sprite;

public class BackgroundTile extends Tile {

	//every background tile
	public BackgroundTile(Sprite sprite) {
		super(sprite);
	}
}
