package com.solnodex;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * A WAV file, opened by its path from the working folder, held as a Clip.
 */
public class Sound {

	/**
	 * Opened once here; loop() and stop() reuse the same clip.
	 */
	Clip clip;

	public Sound(String path) {
		try {
			clip = AudioSystem.getClip();
			clip.open(AudioSystem.getAudioInputStream(new File(path)));
		} catch (LineUnavailableException | UnsupportedAudioFileException | IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called on every tick, so it only starts the clip when it is not playing already.
	 */
	public void loop() {
		if (!clip.isRunning())
			clip.loop(Clip.LOOP_CONTINUOUSLY);
	}

	public void stop() {
		// Stopping keeps the position, and the next loop() carries on from it.
		clip.stop();
	}
}
