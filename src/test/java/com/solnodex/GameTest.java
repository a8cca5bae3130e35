/*
 * Tests the game end to end through Main's window. Each test resets the static state that lasts
 * between games, builds a new Main and steps it with update() and render() calls, sending AWT key
 * and mouse events straight to the canvas. Helpers load level 1 with a chosen player position,
 * click at screen points and wait for the music clip's thread.
 */
package com.solnodex;

import static org.junit.jupiter.api.Assertions.*;

import com.solnodex.entity.mob.Chaser;
import com.solnodex.entity.mob.Player;
import com.solnodex.graphics.AnimatedSprite;
import com.solnodex.graphics.Screen;
import com.solnodex.graphics.Sprite;
import com.solnodex.graphics.SpriteSheet;
import com.solnodex.level.Level;
import com.solnodex.level.LoadLevel;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.security.Permission;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the game as its window does: a fresh Main on a fresh menu level each test, with key and
 * mouse events sent to the canvas and the game ticked by hand. Oil lies on level 1 at tiles 24 to
 * 26, 18 to 22.
 */
class GameTest {

	private Main main;

	@BeforeEach
	void open() {
		// play() reloads level 1 into main.level, which is this static menu level, so it must be
		// rebuilt, or the next test would start on level 1's map.
		Level.menu_level = new LoadLevel("/levels/menu.png", "/levels/menu_overlay.png");
		Main.state = Main.State.MENU;
		Main.level_i = 0;
		Main.time_left = 300;
		Player.levelComplete = false;
		main = new Main();
	}

	@AfterEach
	void close() {
		// Closing releases the audio line that Sound opened.
		main.backgroundmusic.clip.close();
		SwingUtilities.getWindowAncestor(main).dispose();
	}

	private void key(int code, boolean down) {
		// The key reads as held or released from the next Keyboard.update().
		main.dispatchEvent(new KeyEvent(main, down ? KeyEvent.KEY_PRESSED : KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	private void click(int x, int y) {
		// The move sets MouseX and MouseY as well, so the pointer and the press point are the
		// same.
		main.dispatchEvent(new MouseEvent(main, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
		main.dispatchEvent(new MouseEvent(main, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		// The button is held through two render calls, since the menus read the mouse while
		// rendering.
		try {
			main.render();
			main.render();
		} finally {
			// The release is sent in finally, so that MouseButton goes back to 0 even when the
			// click throws, as it does in the exit test.
			main.dispatchEvent(new MouseEvent(main, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		}
	}

	private void update(int times) {
		for (int i = 0; i < times; i++) {
			main.update();
		}
	}

	/** The clip's thread may take a moment to start or stop. */
	private void assertMusic(boolean playing) throws InterruptedException {
		// Polls up to 300 times, 10 ms apart, before the assertion.
		for (int i = 0; i < 300 && main.backgroundmusic.clip.isRunning() != playing; i++) {
			Thread.sleep(10);
		}
		assertEquals(playing, main.backgroundmusic.clip.isRunning());
	}

	/** Level 1 in play, the player at tile x, y and one dog, far off at tile 40, 40. */
	private Chaser play(int x, int y) {
		Main.state = Main.State.GAME;
		Main.level_i = 1;
		// Loads level 1 into the current level object, and the clear leaves the returned dog as
		// the only mob.
		main.level.loadLevel("/levels/level.png", "/levels/level_overlay.png");
		main.level.mobs.clear();
		// teleport takes tiles: after teleport(14, 20), getX() is 14 << 4 = 224.
		main.player.teleport(x, y);
		Chaser dog = new Chaser(1, 40, 40);
		main.level.add(dog);
		return dog;
	}

	private void assertLevelOneStarted() {
		assertEquals(Main.State.GAME, Main.state);
		assertEquals(1, Main.level_i);
		assertEquals(14 << 4, main.player.getX());
		assertEquals(20 << 4, main.player.getY());
		// Level 1 starts with 10 mobs, while level 2 starts with 20.
		assertEquals(10, main.level.mobs.size());
	}

	@Test
	void startsOnTheMenuWithMusic() throws InterruptedException {
		assertTrue(main.isShowing());
		assertEquals(798, SwingUtilities.getWindowAncestor(main).getWidth());
		assertEquals(600, SwingUtilities.getWindowAncestor(main).getHeight());
		assertSame(Level.menu_level, main.level);
		assertEquals(31 << 4, main.player.getX());
		assertMusic(true);
		main.render();
		main.render();
		assertEquals(Main.State.MENU, Main.state);
	}

	@Test
	void menuPlayStartsLevelOne() {
		click(399, 145);
		assertLevelOneStarted();
	}

	@Test
	void helpOpensAndBackReturns() {
		click(399, 185);
		assertEquals(Main.State.HELP, Main.state);
		click(264, 385);
		assertEquals(Main.State.MENU, Main.state);
	}

	@Test
	@SuppressWarnings("removal")
	void exitEndsTheProgram() {
		// Turns System.exit into an exception so that the test process keeps running and the
		// status can be checked. The empty checkPermission allows everything else.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			SecurityException exit = assertThrows(SecurityException.class, () -> click(399, 225));
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}


	@Test
	void muteStopsTheMusicInMenuHelpAndGame() throws InterruptedException {
		for (Main.State state : new Main.State[] { Main.State.MENU, Main.State.HELP, Main.State.GAME }) {
			Main.state = state;
			boolean before = main.mute;
			key(KeyEvent.VK_M, true);
			// Ticks until the flag flips, up to 6 ticks. M flips mute in turn: MENU unmuted to
			// muted, HELP back, GAME muted again. The clip then runs only if mute was off before
			// the press.
			for (int i = 0; i < 6 && main.mute == before; i++) {
				main.update();
			}
			key(KeyEvent.VK_M, false);
			assertEquals(!before, main.mute);
			update(1);
			assertMusic(before);
		}
	}

	@Test
	void keysWalkThePlayerAndSpaceShowsTheTongue() {
		play(14, 20);
		key(KeyEvent.VK_D, true);
		update(3);
		assertEquals((14 << 4) + 4, main.player.getX());
		key(KeyEvent.VK_SPACE, true);
		update(2);
		assertSame(main.player.right_lick, main.player.animSprite);
	}

	@Test
	void mapEdgeStopsThePlayer() {
		play(1, 20);
		key(KeyEvent.VK_A, true);
		update(20);
		// From x = 8, any step left puts the square's left edge below 0, and (-1) >> 4 = -1 is
		// outside the map, so it is the solid void tile.
		assertEquals(8, main.player.getX());
	}

	@Test
	void dogChasesOnlyWithinRange() {
		play(14, 20);
		// The near dog is 4 tiles, 64 pixels, from the player, and the far one is 10 tiles. One
		// tick moves the near dog one pixel along x only, since it shares the player's row.
		Chaser near = new Chaser(2, 18, 20);
		Chaser far = new Chaser(3, 14, 30);
		main.level.add(near);
		main.level.add(far);
		update(1);
		assertEquals((18 << 4) - 1, near.getX());
		assertEquals(20 << 4, near.getY());
		assertEquals(14 << 4, far.getX());
		assertEquals(30 << 4, far.getY());
	}

	@Test
	void dogLedIntoOilLeavesTheLevel() {
		Chaser other = play(22, 20);
		// The dog at tile 28 walks left toward the player at 22 and must cross oil columns 24 to
		// 26, while dog 1 stays put.
		main.level.add(new Chaser(2, 28, 20));
		update(20);
		assertEquals(1, main.level.mobs.size());
		assertSame(other, main.level.mobs.get(0));
	}

	@Test
	void playerInOilDiesAndPlayRestartsLevelOne() {
		play(22, 20);
		// A level other than 1 shows that play after death restarts from level 1.
		Main.level_i = 3;
		key(KeyEvent.VK_D, true);
		update(10);
		key(KeyEvent.VK_D, false);
		assertEquals(Main.State.DEAD, Main.state);
		assertTrue(main.level.mobs.isEmpty());
		click(399, 335);
		assertLevelOneStarted();
	}

	@Test
	void timeRunningOutEndsAndPlayRestartsLevelOne() {
		play(30, 30);
		Main.level_i = 3;
		Main.time_left = 0;
		update(1);
		assertEquals(Main.State.TIME_OVER, Main.state);
		update(1);
		assertEquals(300, Main.time_left);
		click(399, 335);
		assertLevelOneStarted();
	}

	@Test
	void clearedLevelShowsItsBannerThenLoadsTheNext() {
		play(30, 30);
		main.level.mobs.clear();
		// With no dogs left, 200 ticks set levelComplete while level_i is still 1, and one more
		// tick loads level 2.
		update(200);
		assertTrue(Player.levelComplete);
		assertEquals(1, Main.level_i);
		update(1);
		assertFalse(Player.levelComplete);
		assertEquals(2, Main.level_i);
		assertEquals(20, main.level.mobs.size());
		assertEquals(14 << 4, main.player.getX());
		assertEquals(20 << 4, main.player.getY());
	}

	@Test
	void lastLevelClearedWins() {
		play(30, 30);
		main.level.mobs.clear();
		Main.level_i = 5;
		update(1);
		assertEquals(Main.State.WIN, Main.state);
	}

	@Test
	void levelDrawsTilesAndDogsWhereTheyLie() throws Exception {
		play(30, 30);
		// The dog's square starts at pixel 312, 344 and covers the centres of tiles 19 and 20 in
		// rows 21 and 22, which the loop skips. The player at tile 30 is drawn below the checked
		// rows.
		main.level.add(new Chaser(2, 20, 22));
		Screen screen = new Screen(Main.width, Main.height);
		main.level.render(250, 200, screen);
		BufferedImage map = ImageIO.read(getClass().getResource("/levels/level.png"));
		BufferedImage overlay = ImageIO.read(getClass().getResource("/levels/level_overlay.png"));
		for (int ty = 13; ty < 25; ty++) {
			for (int tx = 16; tx < 32; tx++) {
				if ((tx == 19 || tx == 20) && (ty == 21 || ty == 22))
					continue;
				// Each checked tile's centre pixel must match the colour of its map pixel, with
				// the overlay's colour winning where it is not zero.
				int expected = overlay.getRGB(tx, ty) != 0 ? overlay.getRGB(tx, ty) : map.getRGB(tx, ty);
				assertEquals(expected, screen.pixels[tx * 16 - 250 + 8 + (ty * 16 - 200 + 8) * screen.width]);
			}
		}
		int dog = SpriteSheet.dummy_right.image.getRGB(0, 0);
		// 320 - 8 - 250 = 62 and 352 - 8 - 200 = 144, the dog's top-left on screen.
		int corner = (20 << 4) - 8 - 250 + ((22 << 4) - 8 - 200) * screen.width;
		assertEquals(dog, screen.pixels[corner]);
		assertEquals(dog, screen.pixels[corner + 31 + 31 * screen.width]);
		assertEquals(map.getRGB(19, 21), screen.pixels[corner - 1]);
		// The pixel just past the square's bottom-right corner, at world 344, 376, is tile 21, 23
		// of the map.
		assertEquals(map.getRGB(21, 23), screen.pixels[corner + 32 + 32 * screen.width]);
	}

	@Test
	void animationStepsAtItsRateAndWraps() {
		// At a rate of 5 with 3 frames, seen[i] is taken before update i, so seen 0 to 4 show
		// frame 0, seen 5 to 9 frame 1, seen 10 to 14 frame 2, and seen 15 wraps back to frame 0.
		AnimatedSprite anim = new AnimatedSprite(SpriteSheet.player_down, 32, 32, 3, 5);
		Sprite[] seen = new Sprite[16];
		for (int i = 0; i < 16; i++) {
			seen[i] = anim.getSprite();
			anim.update();
		}
		assertSame(seen[0], seen[4]);
		assertNotSame(seen[4], seen[5]);
		assertSame(seen[5], seen[9]);
		assertNotSame(seen[9], seen[10]);
		assertNotSame(seen[0], seen[10]);
		assertSame(seen[10], seen[14]);
		assertSame(seen[0], seen[15]);
	}
}
