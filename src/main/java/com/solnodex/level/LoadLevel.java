/*
 * A level that reads a base image and an overlay image from classpath resources into pixel arrays,
 * then spawns chasers. The exact path string decides the count: level.png gives 10 and each later
 * level up to level_5.png adds 10 more, up to 50. Each chaser gets an id from 1 to n and a random
 * tile from 1 to 41 on each axis.
 */
package com.solnodex.level;

import com.solnodex.entity.mob.Chaser;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

public class LoadLevel extends Level {

	private static Random random = new Random();

	public LoadLevel(String path, String overlay) {
		super(path, overlay);
	}

	public void loadLevel(String path, String overlay) {
		try {
			BufferedImage image = ImageIO.read(LoadLevel.class.getResource(path));
			// The chained assignment fills the inherited width and height fields and keeps the
			// values in locals too.
			int w = width = image.getWidth();
			int h = height = image.getHeight();
			tiles = new int[w * h];
			// getRGB fills the array row by row with scansize w, so pixel (x, y) sits at index x +
			// y * w as a packed ARGB int.
			image.getRGB(0, 0, w, h, tiles, 0, w);

			BufferedImage overlayImage = ImageIO.read(LoadLevel.class.getResource(overlay));
			int overlayW = overlayImage.getWidth();
			int overlayH = overlayImage.getHeight();
			tiles_overlay = new int[overlayW * overlayH];
			overlayImage.getRGB(0, 0, overlayW, overlayH, tiles_overlay, 0, overlayW);
			
		} catch (IOException e) {
			e.printStackTrace();
			System.err.println("Could not load level file!");
		}
		
		// The spawn checks come after the try, so chasers are added even when an image failed to
		// load. Any path not listed spawns nothing.
		if (path.equals("/levels/level.png")) {
			for (int i = 1; i < 11; i++) {
				// nextInt(41) + 1 gives a value from 1 to 41. A draw of 40 gives tile 41, which is
				// pixel 656 after the chaser's shift.
				int x = random.nextInt(41) + 1;
				int y = random.nextInt(41) + 1;
				// IDs restart at 1 on every load, so they are unique only within a single load.
				add(new Chaser(i, x, y));
				System.out.println("Chaser. ID: " + i + " at x: " + x + ", y: " + y);
			}
		}

		if (path.equals("/levels/level_2.png")) {
			for (int i = 1; i < 21; i++) {
				int x = random.nextInt(41) + 1;
				int y = random.nextInt(41) + 1;
				add(new Chaser(i, x, y));
				System.out.println("Chaser. ID: " + i + " at x: " + x + ", y: " + y);
			}
		}
		
		if (path.equals("/levels/level_3.png")) {
			for (int i = 1; i < 31; i++) {
				int x = random.nextInt(41) + 1;
				int y = random.nextInt(41) + 1;
				add(new Chaser(i, x, y));
				System.out.println("Chaser. ID: " + i + " at x: " + x + ", y: " + y);
			}
		}
		
		if (path.equals("/levels/level_4.png")) {
			for (int i = 1; i < 41; i++) {
				int x = random.nextInt(41) + 1;
				int y = random.nextInt(41) + 1;
				add(new Chaser(i, x, y));
				System.out.println("Chaser. ID: " + i + " at x: " + x + ", y: " + y);
			}
		}
		
		if (path.equals("/levels/level_5.png")) {
			for (int i = 1; i < 51; i++) {
				int x = random.nextInt(41) + 1;
				int y = random.nextInt(41) + 1;
				add(new Chaser(i, x, y));
				System.out.println("Chaser. ID: " + i + " at x: " + x + ", y: " + y);
			}
		}
	}
}
