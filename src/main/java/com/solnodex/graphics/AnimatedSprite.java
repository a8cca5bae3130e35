package com.solnodex.graphics;

/**
 * Steps through the frames of a sheet, the next one every rate updates, wrapping to the first.
 */
public class AnimatedSprite extends Sprite {

	private Sprite[] frames;
	private int frame = 0;
	private int time = 0;
	private int rate;

	public AnimatedSprite(SpriteSheet sheet, int width, int height, int length, int rate) {
		super(width, height, 0, 0, sheet);
		this.rate = rate;
		frames = new Sprite[length];
		for (int i = 0; i < length; i++) {
			// Frames sit in column 0, one under another, with frame i in row i.
			frames[i] = new Sprite(width, height, 0, i, sheet);
		}
	}

	public void update() {
		time++;
		// With rate 5 the frame changes on updates 5, 10 and 15; rate must not be 0.
		if (time % rate == 0) {
			frame = (frame + 1) % frames.length;
		}
	}

	public void setFrame(int index) {
		frame = index;
	}

	public Sprite getSprite() {
		return frames[frame];
	}
}
