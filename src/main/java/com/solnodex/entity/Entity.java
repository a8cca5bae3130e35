package com.solnodex.entity;

import com.solnodex.graphics.Screen;
import com.solnodex.level.Level;

/**
 * Anything that lives in a level, at x and y in level pixels.
 */
public abstract class Entity {

	protected int x, y;
	protected Level level;

	public void init(Level level) {
		this.level = level;
	}

	public abstract void update();

	public abstract void render(Screen screen);

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getId() {
		return -1;
	}

	/**
	 * Takes the mob with this id out of the level.
	 */
	public void remove(int id) {
		for (Entity e : level.mobs) {
			if (e.getId() == id) {
				level.mobs.remove(e);
				// Returning at once removes only the first match and leaves the loop before its
				// iterator sees the changed list.
				return;
			}
		}
	}
}
