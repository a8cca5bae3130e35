package com.solnodex.input;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * MouseX and MouseY follow the pointer; MousePX and MousePY keep where the last press was, and
 * MouseButton the button held (1 for the left, 0 for none).
 */
public class Mouse implements MouseListener, MouseMotionListener {

	public static int MouseX, MouseY, MousePX, MousePY, MouseButton;

	public void mousePressed(MouseEvent e) {
		MouseButton = e.getButton();
		MousePX = e.getX();
		MousePY = e.getY();
	}

	public void mouseReleased(MouseEvent e) {
		// Any release clears it, even with another button still held.
		MouseButton = 0;
	}

	public void mouseMoved(MouseEvent e) {
		MouseX = e.getX();
		MouseY = e.getY();
	}

	public void mouseDragged(MouseEvent e) {
		// Dragging still moves the pointer, so MouseX and MouseY follow it while a button is down.
		mouseMoved(e);
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
