/*
 * A mob that wanders at random. Now and then it picks a new step of -1, 0 or 1 on each axis, or
 * stops, and it keeps that step between picks. It chooses its animation the same way the chaser
 * does, and it is drawn 8 pixels up and left of its position.
 */
package com.solnodex.entity.mob;

import com.solnodex.graphics.AnimatedSprite;
import com.solnodex.graphics.Screen;
import com.solnodex.graphics.Sprite;
import com.solnodex.graphics.SpriteSheet;

import java.util.Random;

public class Dummy extends Mob {

	private Random random = new Random();
	private Sprite sprite;
	private boolean walking = false;

	public AnimatedSprite up = new AnimatedSprite(SpriteSheet.dummy_up, 32, 32, 3, 5);
	public AnimatedSprite down = new AnimatedSprite(SpriteSheet.dummy_down, 32, 32, 3, 5);
	public AnimatedSprite left = new AnimatedSprite(SpriteSheet.dummy_left, 32, 32, 3, 5);
	public AnimatedSprite right = new AnimatedSprite(SpriteSheet.dummy_right, 32, 32, 3, 5);

	public AnimatedSprite animSprite = right;

	public static int lives = 1;

	private int time = 0;
	private float xa = 0, ya = 0;

	private int id = -1;

	/**
	 * Both coordinates are tile units, multiplied by 16.
	 */
	public Dummy(int id, int x, int y) {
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
		time++;

		// The divisor is drawn again every tick, from 30 to 229, so new picks come at irregular
		// times. For example, at time 60 a drawn divisor of 30 triggers a pick.
		if (time % (random.nextInt(200) + 30) == 0) {
			xa = random.nextInt(3) - 1;
			ya = random.nextInt(3) - 1;
			// Half of all picks force a stop, so the dummy idles about as often as it walks.
			if (random.nextInt(2) == 0) {
				xa = 0;
				ya = 0;
			}
		}

		if (xa < 0) {
			animSprite = left;
		} else if (xa > 0) {
			animSprite = right;
		}

		if (ya < 0) {
			animSprite = up;
		} else if (ya > 0) {
			animSprite = down;
		}

		// walking comes from the previous tick, so a dummy standing still is held at frame 0.
		if (walking) {
			animSprite.update();
		} else {
			animSprite.setFrame(0);
		}

		if (lives <= 0) {
			lives = 0;
		}

		// move runs only for a step that is not zero, and that sets walking for the next tick's
		// animation.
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
