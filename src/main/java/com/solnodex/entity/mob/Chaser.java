/*
 * A mob that hunts players. Each update it asks the level for players within 110 of itself and
 * steps toward the first one it gets back, at most 1 unit per axis. It picks a facing animation
 * from that step. If collision_kill reports a hit for the step, the chaser removes itself by its
 * id. render then draws the current animation frame.
 */
package com.solnodex.entity.mob;

import com.solnodex.graphics.AnimatedSprite;
import com.solnodex.graphics.Screen;
import com.solnodex.graphics.Sprite;
import com.solnodex.graphics.SpriteSheet;

import java.util.List;

public class Chaser extends Mob {

	private Sprite sprite;
	private boolean walking = false;

	public AnimatedSprite up = new AnimatedSprite(SpriteSheet.dummy_up, 32, 32, 3, 5);
	public AnimatedSprite down = new AnimatedSprite(SpriteSheet.dummy_down, 32, 32, 3, 5);
	public AnimatedSprite left = new AnimatedSprite(SpriteSheet.dummy_left, 32, 32, 3, 5);
	public AnimatedSprite right = new AnimatedSprite(SpriteSheet.dummy_right, 32, 32, 3, 5);

	public AnimatedSprite animSprite = right;

	public static int lives = 1;

	private float xa = 0, ya = 0;

	private int id = -1;

	/**
	 * Tile coordinates are multiplied by 16 through the shift, so tile (3, 5) becomes pixel (48,
	 * 80).
	 */
	public Chaser(int id, int x, int y) {
		this.id = id;
		this.x = x << 4;
		this.y = y << 4;
		sprite = right;
	}

	public void teleport(int x, int y) {
		this.x = x << 4;
		this.y = y << 4;
	}

	public void update() {
		xa = 0;
		ya = 0;
		double speed = 1;
		int radius = 110;
		// Only the first player in the list is chased. With none in range, xa and ya stay 0 and
		// the chaser stands still.
		List<Player> players = level.getPlayers(this, radius);
		if (players.size() > 0) {
			Player player = players.get(0);
			if (x < player.getX()) {
				// Math.min keeps the step from overshooting. A player 0.5 away gives a step of 0.5
				// rather than 1.
				xa += Math.min(speed, player.getX() - getX());
			}
			if (x > player.getX()) {
				xa -= Math.min(speed, player.getX() + getX());
			}

			if (y < player.getY()) {
				ya += Math.min(speed, player.getY() - getY());
			}
			if (y > player.getY()) {
				ya -= Math.min(speed, player.getY() + getY());
			}
		}

		if (xa < 0) {
			animSprite = left;
		} else if (xa > 0) {
			animSprite = right;
		}

		// Vertical is checked after horizontal, so a diagonal step shows the up or down animation.
		if (ya < 0) {
			animSprite = up;
		} else if (ya > 0) {
			animSprite = down;
		}

		// walking holds the previous tick's result, so the animation starts one tick after
		// movement begins.
		if (walking) {
			animSprite.update();
		} else {
			animSprite.setFrame(0);
		}

		if (collision_kill(xa, ya)) {
			remove(getId());
		}

		if (lives <= 0) {
			lives = 0;
		}

		if (xa == 0 && ya == 0) {
			walking = false;
		} else {
			move(xa, ya);
			walking = true;
		}
	}

	public int getId() {
		return id;
	}

	public void render(Screen screen) {
		sprite = animSprite.getSprite();
		screen.renderDog(x - 8, y - 8, sprite);
	}
}
