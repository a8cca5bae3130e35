/*
 * The mob steered by the keyboard. Each update turns the arrow keys into a step of 2 per axis, and
 * holding space picks the lick animations. A collision_kill hit sets the state to DEAD, and time
 * running out sets TIME_OVER; both clear level.mobs. In GAME with no mobs left, complete_timer
 * counts ticks while the static levelComplete freezes input and shows a banner in drawToScreen.
 * After 200 ticks the next level's image pair is loaded and the player is sent to tile (14, 20).
 * On level 5, an empty mob list sets WIN instead.
 */
package com.solnodex.entity.mob;

import com.solnodex.Main;
import com.solnodex.graphics.AnimatedSprite;
import com.solnodex.graphics.Screen;
import com.solnodex.graphics.Sprite;
import com.solnodex.graphics.SpriteSheet;
import com.solnodex.input.Keyboard;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class Player extends Mob {

	private Keyboard keyboard;
	private Sprite sprite;
	private boolean walking = false;

	public AnimatedSprite up = new AnimatedSprite(SpriteSheet.player_up, 32, 32, 3, 5);
	public AnimatedSprite down = new AnimatedSprite(SpriteSheet.player_down, 32, 32, 3, 5);
	public AnimatedSprite left = new AnimatedSprite(SpriteSheet.player_left, 32, 32, 3, 5);
	public AnimatedSprite right = new AnimatedSprite(SpriteSheet.player_right, 32, 32, 3, 5);

	public AnimatedSprite up_lick = new AnimatedSprite(SpriteSheet.player_up_lick, 32, 32, 3, 5);
	public AnimatedSprite down_lick = new AnimatedSprite(SpriteSheet.player_down_lick, 32, 32, 3, 5);
	public AnimatedSprite left_lick = new AnimatedSprite(SpriteSheet.player_left_lick, 32, 32, 3, 5);
	public AnimatedSprite right_lick = new AnimatedSprite(SpriteSheet.player_right_lick, 32, 32, 3, 5);

	public AnimatedSprite animSprite = right;

	private int complete_timer = 0;
	/**
	 * Static, so every Player shares it. While it is true, update skips key handling and movement.
	 */
	public static boolean levelComplete = false;

	public Player(int x, int y, Keyboard keyboard) {
		this.x = x << 4;
		this.y = y << 4;
		this.keyboard = keyboard;
		sprite = right;
	}

	public void teleport(int x, int y) {
		this.x = x << 4;
		this.y = y << 4;
	}

	private boolean licking = false;

	public void update() {
		// The steps are locals worked out from the keys each tick, so no speed carries over from
		// one tick to the next.
		float xa = 0, ya = 0;
		float speed = 2;

		if (!levelComplete) {
			if (keyboard.space) {
				licking = true;
			} else {
				licking = false;
			}
			// The else-if gives left priority over right and up over down. The vertical branch
			// sets animSprite last, so a diagonal shows the up or down sprite.
			if (keyboard.left) {
				if (licking) {
					animSprite = left_lick;
				} else {
					animSprite = left;
				}
				xa -= speed;
			} else if (keyboard.right) {
				if (licking) {
					animSprite = right_lick;
				} else {
					animSprite = right;
				}
				xa += speed;
			}

			if (keyboard.up) {
				if (licking) {
					animSprite = up_lick;
				} else {
					animSprite = up;
				}
				ya -= speed;
			} else if (keyboard.down) {
				if (licking) {
					animSprite = down_lick;
				} else {
					animSprite = down;
				}
				ya += speed;
			}

			// The check uses the intended step before move runs.
			if (collision_kill(xa, ya)) {
				Main.state = Main.State.DEAD;
				level.mobs.clear();
			}
		}

		// This is checked even during the completion pause. Once the state leaves GAME, the
		// level-advance block below no longer runs.
		if (Main.time_left <= 0) {
			Main.state = Main.State.TIME_OVER;
			level.mobs.clear();
		}

		// The switch happens on the 201st tick with no mobs, since the test is > 200. On every
		// tick before that, levelComplete is set to true.
		if (Main.state == Main.State.GAME && level.mobs.isEmpty()) {
			complete_timer++;
			if (Main.level_i == 1) {
				if (complete_timer > 200) {
					complete_timer = 0;
					levelComplete = false;
					Main.level_i = 2;
					this.teleport(14, 20);
					// The return skips this tick's movement code, so the player stays at the tile
					// it was just teleported to.
					level.loadLevel("/levels/level_2.png", "/levels/level_2_overlay.png");
					return;
				} else
					levelComplete = true;
			} else if (Main.level_i == 2) {
				if (complete_timer > 200) {
					complete_timer = 0;
					levelComplete = false;
					Main.level_i = 3;
					this.teleport(14, 20);
					level.loadLevel("/levels/level_3.png", "/levels/level_3_overlay.png");
					return;
				} else
					levelComplete = true;
			} else if (Main.level_i == 3) {
				if (complete_timer > 200) {
					complete_timer = 0;
					levelComplete = false;
					Main.level_i = 4;
					this.teleport(14, 20);
					level.loadLevel("/levels/level_4.png", "/levels/level_4_overlay.png");
					return;
				} else
					levelComplete = true;
			} else if (Main.level_i == 4) {
				if (complete_timer > 200) {
					complete_timer = 0;
					levelComplete = false;
					Main.level_i = 5;
					this.teleport(14, 20);
					level.loadLevel("/levels/level_5.png", "/levels/level_5_overlay.png");
					return;
				} else
					levelComplete = true;
			} else if (Main.level_i == 5) {
				// Level 5 has no pause: WIN is set on the first tick with no mobs left.
				Main.state = Main.State.WIN;
				return;
			}
		}

		if (!levelComplete) {

			// Holding opposite keys pins the frame at 0. Even so, the else-if above still gives a
			// step toward left, or toward up.
			if (keyboard.left && keyboard.right) {
				animSprite.setFrame(0);
			} else if (keyboard.up && keyboard.down) {
				animSprite.setFrame(0);
			} else if ((walking && keyboard.left) || (walking && keyboard.right) || (walking && keyboard.up)
					|| (walking && keyboard.down)) {
				// walking comes from the previous tick, so the animation starts one tick after
				// movement does.
				animSprite.update();
			} else {
				// Change back to regular dog if key not input and was dog lick
				if (animSprite == left_lick) {
					animSprite = left;
				} else if (animSprite == right_lick) {
					animSprite = right;
				}

				else if (animSprite == up_lick) {
					animSprite = up;
				}

				else if (animSprite == down_lick) {
					animSprite = down;
				}
				animSprite.setFrame(0);
			}

			if (xa == 0 && ya == 0) {
				walking = false;
			} else {
				move(xa, ya);
				walking = true;
			}
		}
	}

	/**
	 * Draws the HUD with AWT: the mob count, the level number and the time left. When
	 * levelComplete is set, it also draws a dark, semi-transparent overlay (alpha 210) with a
	 * message naming the next level.
	 */
	public void drawToScreen(Graphics g) {
		g.setColor(Color.WHITE);
		g.setFont(new Font("Latha", Font.BOLD, 22));
		g.drawString("Dogs Left: " + level.mobs.size(), 10, 20);
		g.drawString("Level: " + Main.level_i, 10, 45);
		g.drawString("Time Left: " + Main.time_left, 10, 70);

		if (levelComplete) {
			g.setColor(new Color(0, 0, 0, 210));
			g.fillRect(0, 0, Main.width * Main.scale, Main.width * Main.scale);
			g.setColor(Color.WHITE);
			g.setFont(new Font("Latha", Font.BOLD, 20));
			String msg = "Level " + Main.level_i + " complete! Get ready for level " + (Main.level_i + 1) + "!";
			// The x position is pulled left by the message's character count so that longer
			// messages start further left.
			g.drawString(msg, Main.width * Main.scale / 3 - msg.length(), Main.height * Main.scale / 2);
		}
	}

	public void render(Screen screen) {
		sprite = animSprite.getSprite();
		// In the MENU state the sprite is drawn 16 pixels up and left instead of 8.
		if (Main.state == Main.State.MENU) {
			screen.renderDog(x - 16, y - 16, sprite);
		}
		if (Main.state == Main.State.GAME) {
			screen.renderDog(x - 8, y - 8, sprite);
		}
	}
}
