/*
 * Keeps the state of every key from AWT events, then turns it, on each update, into the few flags
 * the game reads.
 */
package com.solnodex.input;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class Keyboard implements KeyListener {

	/**
	 * Indexed by key code. A key stays true from its press until its release.
	 */
	private boolean[] keys = new boolean[65536];
	public boolean up, down, left, right, space, mute;

	/**
	 * Reads the keys held now; the game sees them from this call until the next.
	 */
	public void update() {
		up = keys[KeyEvent.VK_W] || keys[KeyEvent.VK_UP];
		down = keys[KeyEvent.VK_S] || keys[KeyEvent.VK_DOWN];
		left = keys[KeyEvent.VK_A] || keys[KeyEvent.VK_LEFT];
		right = keys[KeyEvent.VK_D] || keys[KeyEvent.VK_RIGHT];
		space = keys[KeyEvent.VK_SPACE];
		mute = keys[KeyEvent.VK_M];
	}

	public void keyPressed(KeyEvent e) {
		keys[e.getKeyCode()] = true;
	}

	public void keyReleased(KeyEvent e) {
		keys[e.getKeyCode()] = false;
	}

	public void keyTyped(KeyEvent e) {
	}
}
