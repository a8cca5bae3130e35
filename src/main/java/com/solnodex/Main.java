/*
 * Runs the game window: a Canvas in a frame, driven by one game thread that updates at a fixed 60
 * ticks per second and renders as often as it can. Each frame, the level is drawn into a Screen
 * buffer and copied into an image that shares its int array. That image is scaled up to the
 * window, then Java2D overlays are painted for menu, help, death, time-out and win. The static
 * state field is the shared switch: update and render both branch on it. Button clicks detected
 * inside render change it. Static counters track remaining and elapsed seconds during play.
 */
package com.solnodex;

import com.solnodex.entity.mob.Player;
import com.solnodex.graphics.Screen;
import com.solnodex.input.Keyboard;
import com.solnodex.input.Mouse;
import com.solnodex.level.Level;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class Main extends Canvas implements Runnable {

	/**
	 * The value held in state selects which branch of update runs and which overlay render paints.
	 */
	public static enum State {
		MENU,
		GAME,
		DEAD,
		WIN,
		TIME_OVER,
		HELP;
	}
	
	/**
	 * Logical resolution of the pixel buffer; the window is scale times larger (798 by 600 here),
	 * and every button rectangle below is given in window pixels.
	 */
	public static int width = 266;
	public static int height = 200;
	public static int scale = 3;
	private static String title = "Mad Maddie | Ludum Dare 32";
	
	private JFrame frame;
	private Screen screen;
	public Level level;
	public Player player;
	private Keyboard keyboard;
	private Mouse mouse;
	
	private Thread thread;
	private boolean running = false;
	/**
	 * Static so the level number and clock can be read or set without a Main reference; time_left
	 * counts down from 300 seconds and seconds_taken counts up, and both return to these start
	 * values while the DEAD or TIME_OVER state is active.
	 */
	public static int level_i = 0;
	public static int time_left = 300;
	public static int seconds_taken = 0;
	
	private BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	/**
	 * This is the image's own backing array, so writing into it changes what drawImage paints with
	 * no further copy.
	 */
	private int[] pixels = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();

	public static State state = State.MENU;

	private BufferedImage play_on;
	private BufferedImage play_off;
	private BufferedImage help_on;
	private BufferedImage help_off;
	private BufferedImage back_on;
	private BufferedImage back_off;
	private BufferedImage exit_on;
	private BufferedImage exit_off;
	
	/**
	 * Counts update ticks; mute flips only on ticks where this is a multiple of 6, so a held key
	 * toggles it at most ten times per second instead of every tick.
	 */
	private int muteDelay = 0;
	public boolean mute = false;
	
	public Sound backgroundmusic = new Sound("res/sounds/backgroundmusic.wav");

	public Main() {
		// All eight reads share one try, so an IOException on one image leaves it and every image
		// after it null.
		try {
			play_on = ImageIO.read(getClass().getResource("/textures/menu/play_on.png"));
			play_off = ImageIO.read(getClass().getResource("/textures/menu/play_off.png"));
			help_on = ImageIO.read(getClass().getResource("/textures/menu/help_on.png"));
			help_off = ImageIO.read(getClass().getResource("/textures/menu/help_off.png"));
			back_on = ImageIO.read(getClass().getResource("/textures/menu/back_on.png"));
			back_off = ImageIO.read(getClass().getResource("/textures/menu/back_off.png"));
			exit_on = ImageIO.read(getClass().getResource("/textures/menu/exit_on.png"));
			exit_off = ImageIO.read(getClass().getResource("/textures/menu/exit_off.png"));
		} catch (IOException e) {
			// Menu images that fail to load are left null
		}
		// The window and input are ready after these calls, but nothing updates or renders until
		// start launches the game thread.
		createFrame();
		initialize();
		if(!mute)
			backgroundmusic.loop();
		frame.setTitle(title);
	}
	
	private void createFrame() {
		frame = new JFrame();
		frame.pack();
		frame.add(this);
		// Render stretches the buffer image to getWidth and getHeight, so it fills whatever area
		// the canvas actually receives inside this frame.
		frame.setSize(width * scale, height * scale);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLocationRelativeTo(null);
		frame.setResizable(false);
		frame.setVisible(true);
	}
	
	private void initialize() {
		screen = new Screen(width, height);
		// The menu screen is drawn on top of a live level, so the player is added here at (31, 31)
		// before any game level is loaded.
		level = Level.menu_level;
		keyboard = new Keyboard();
		mouse = new Mouse();
		// The player and update share this keyboard instance, so the key state polled in update is
		// the same one the player sees.
		player = new Player(31, 31, keyboard);
		level.add(player);
		addKeyListener(keyboard);
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}
	
	/**
	 * The listeners were already added in initialize, so this only starts the game thread.
	 */
	public synchronized void start() {
		running = true;
		thread = new Thread(this, "Main");
		thread.start();
	}
	
	/**
	 * Join waits for the game thread, so the game thread itself, calling this once its loop ends,
	 * skips it.
	 */
	public void stop() {
		running = false;
		try {
			if(Thread.currentThread() != thread)
				thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public void run() {
		long lastTime = System.nanoTime();
		double delta = 0.0;
		// About 16,666,667 nanoseconds per tick; delta holds elapsed time in tick units. If 50 ms
		// pass between iterations, delta grows by 3 and update runs three times before the next
		// render, keeping logic at 60 ticks per second regardless of render speed.
		double ns = 1000000000.0 / 60.0;
		long timer = System.currentTimeMillis();
		int frames = 0;
		int updates = 0;
		// Gives the canvas keyboard focus so key events reach the Keyboard listener.
		requestFocus();
		
		while (running) {
			long now = System.nanoTime();
			delta += (now - lastTime) / ns;
			lastTime = now;
			while(delta >= 1) {	
				update();
				updates++;
				delta--;
			}
			render();
			frames++;
			
			// Advancing timer by exactly 1000 rather than setting it to the current time keeps
			// whole seconds from drifting. The countdown moves only in GAME and only before
			// Player.levelComplete is set.
			if(System.currentTimeMillis() - 1000 > timer) {
				timer += 1000;
				if(state == State.GAME && !Player.levelComplete) {
					time_left--;
					seconds_taken++;
				}
				updates = 0;
				frames = 0;
			}
			
		}
		
		// Runs on the game thread once the loop ends; stop skips the join there.
		stop();
	}
	
	public void update() {
		muteDelay++;
		// The level is updated in MENU and GAME but not in HELP, so the help screen freezes the
		// level behind it.
		if(state == State.MENU) {
			level.update();
			keyboard.update();
			if(keyboard.mute && muteDelay % 6 == 0)
				mute = !mute;
				
			// Each tick in these three states stops or loops the music to match the current mute
			// flag.
			if(mute)
				backgroundmusic.stop();
			else backgroundmusic.loop();
		}
		if(state == State.HELP) {
			keyboard.update();
			if(keyboard.mute && muteDelay % 6 == 0)
				mute = !mute;
			
			if(mute)
				backgroundmusic.stop();
			else backgroundmusic.loop();
		}
		if(state == State.GAME) {
			level.update();
			keyboard.update();
			if(keyboard.mute && muteDelay % 6 == 0)
				mute = !mute;
				
			if(mute)
				backgroundmusic.stop();
			else backgroundmusic.loop();
		}
		// Resetting every tick while on these screens means a restart from them always begins with
		// a full 300 seconds.
		if(state == State.DEAD) {
			time_left = 300;
			seconds_taken = 0;
		}
		if(state == State.TIME_OVER) {
			time_left = 300;
			seconds_taken = 0;
		}
	}
	
	private double xScroll = 0.0;
	private double yScroll = 0.0;
	
	public void render() {
		BufferStrategy bs = getBufferStrategy();
		
		// The first call has no buffer strategy yet; it creates a triple-buffered one and skips
		// drawing, so the first frame is blank.
		if(bs == null) {
			createBufferStrategy(3);
			return;	
		}
		
		// Centers the camera on the player: with a screen width of 266, a player at x = 200 gives
		// xScroll 200 - 133 = 67.
		xScroll = player.getX() - screen.width / 2;
		yScroll = player.getY() - screen.height / 2;
		screen.clear();
		level.render((int) xScroll, (int) yScroll, screen);
		// The loop runs over pixels.length (width × height), so screen.pixels must hold at least
		// that many entries.
		for(int i = 0; i < pixels.length; i++) {
			pixels[i] = screen.pixels[i];
		}
		
		Graphics g = bs.getDrawGraphics();
		g.drawImage(image, 0, 0, getWidth(), getHeight(), null);
		
		if(state == State.WIN) {
			g.setColor(Color.BLACK);
			g.fillRect(0, 0, width * scale, height * scale);
			g.setColor(Color.WHITE);
			g.setFont(new Font("Latha", Font.BOLD, 26));
			String win = "YOU WIN!!";
			// Rough centering: 399 - 9 letters × 8 = 327.
			g.drawString(win, width * scale / 2 - (win.length() * 8), 100);
			g.setFont(new Font("Latha", Font.BOLD, 20));
			String hero = "You have stopped the Dogtopians from destroying the world! Good job, hero!";
			g.drawString(hero, width * scale / 6 - hero.length(), 200);
			String seconds = "It took you " + seconds_taken + " seconds.";
			g.drawString(seconds, width * scale / 3 + 16, 230);
		}
		
		if(state == State.TIME_OVER) {
			// An alpha of 210 darkens the level but lets it show faintly through.
			g.setColor(new Color(0, 0, 0, 210));
			g.fillRect(0, 0, width * scale, height * scale);
			g.setColor(Color.WHITE);
			g.setFont(new Font("Latha", Font.BOLD, 22));
			g.drawString("You have ran out of time! Be snappy!", width * scale / 4 + 20, height * scale / 2);
			
			//Play Button
			g.setColor(Color.WHITE);
			g.fillRect(width * scale / 2 - 40, 320, 75, 33);
			
			// Hover area spans x 359 to 439 and y 320 to 350. The click check repeats the same box
			// on MousePX and MousePY and also needs MouseButton to be 1. A click moves the player
			// to (14, 20), reloads the first level's images, and enters GAME. Because this runs
			// inside render, the new state takes effect from the next update tick.
			if(Mouse.MouseX > width * scale / 2 - 40 && Mouse.MouseX < width * scale / 2 - 40 + 80 && Mouse.MouseY > 320 && Mouse.MouseY < 320 + 30) {
				g.setColor(Color.BLACK);
				g.fillRect(width * scale / 2 - 40, 320, 75, 33); //Makes black boarder for look
				g.drawImage(play_on, width * scale / 2 - 40, 320, 80, 30, null);
				if(Mouse.MousePX > width * scale / 2 - 40 && Mouse.MousePX < width * scale / 2 - 40 + 80 && Mouse.MousePY > 320 && Mouse.MousePY < 320 + 30 && Mouse.MouseButton == 1) {
						player.teleport(14, 20);
						level.loadLevel("/levels/level.png", "/levels/level_overlay.png");
						level_i = 1;
						state = State.GAME;
				}
			}else g.drawImage(play_off, width * scale / 2 - 40, 320, 80, 30, null);
		}
		
		if(state == State.DEAD) {		
			g.setColor(new Color(0, 0, 0, 210));
			g.fillRect(0, 0, width * scale, height * scale);
			g.setColor(Color.WHITE);
			g.setFont(new Font("Latha", Font.BOLD, 22));
			g.drawString("You have died! Avoid the oil!", width * scale / 3, height * scale / 2);
			
			//Play Button
			g.setColor(Color.WHITE);
			g.fillRect(width * scale / 2 - 40, 320, 75, 33);
			
			// Same restart button and behavior as on the time-out screen.
			if(Mouse.MouseX > width * scale / 2 - 40 && Mouse.MouseX < width * scale / 2 - 40 + 80 && Mouse.MouseY > 320 && Mouse.MouseY < 320 + 30) {
				g.setColor(Color.BLACK);
				g.fillRect(width * scale / 2 - 40, 320, 75, 33); //Makes black boarder for look
				g.drawImage(play_on, width * scale / 2 - 40, 320, 80, 30, null);
				if(Mouse.MousePX > width * scale / 2 - 40 && Mouse.MousePX < width * scale / 2 - 40 + 80 && Mouse.MousePY > 320 && Mouse.MousePY < 320 + 30 && Mouse.MouseButton == 1) {
						player.teleport(14, 20);
						level.loadLevel("/levels/level.png", "/levels/level_overlay.png");
						level_i = 1;
						state = State.GAME;
				}
			}else g.drawImage(play_off, width * scale / 2 - 40, 320, 80, 30, null);
		}
		
		if(state == State.MENU) {
			
			//Play Button
			if(Mouse.MouseX > width * scale / 2 - 40 && Mouse.MouseX < width * scale / 2 - 40 + 80 && Mouse.MouseY > 130 && Mouse.MouseY < 130 + 30) {
				g.drawImage(play_on, width * scale / 2 - 40, 130, 80, 30, null);
				if(Mouse.MousePX > width * scale / 2 - 40 && Mouse.MousePX < width * scale / 2 - 40 + 80 && Mouse.MousePY > 130 && Mouse.MousePY < 130 + 30 && Mouse.MouseButton == 1) {
						player.teleport(14, 20);
						level.loadLevel("/levels/level.png", "/levels/level_overlay.png");
						level_i = 1;
						state = State.GAME;
				}
			}else g.drawImage(play_off, width * scale / 2 - 40, 130, 80, 30, null);
			
			//Help Button
			if(Mouse.MouseX > width * scale / 2 - 40 && Mouse.MouseX < width * scale / 2 - 40 + 80 && Mouse.MouseY > 170 && Mouse.MouseY < 170 + 30) {
				g.drawImage(help_on, width * scale / 2 - 40, 170, 80, 30, null);
				if(Mouse.MousePX > width * scale / 2 - 40 && Mouse.MousePX < width * scale / 2 - 40 + 80 && Mouse.MousePY > 170 && Mouse.MousePY < 170 + 30 && Mouse.MouseButton == 1) {
						state = State.HELP;
				}
			}else g.drawImage(help_off, width * scale / 2 - 40, 170, 80, 30, null);
			
			//Exit Button
			if(Mouse.MouseX > width * scale / 2 - 40 && Mouse.MouseX < width * scale / 2 - 40 + 80 && Mouse.MouseY > 210 && Mouse.MouseY < 210 + 30) {
				g.drawImage(exit_on, width * scale / 2 - 40, 210, 80, 30, null);
				if(Mouse.MousePX > width * scale / 2 - 40 && Mouse.MousePX < width * scale / 2 - 40 + 80 && Mouse.MousePY > 210 && Mouse.MousePY < 210 + 30 && Mouse.MouseButton == 1) {
						// Ends the whole process from within the render call.
						System.exit(0);
				}
			}else g.drawImage(exit_off, width * scale / 2 - 40, 210, 80, 30, null);
			
			String maddie = "Mad Maddie";
			g.setColor(Color.BLACK);
			g.setFont(new Font("Gill Sans MT", Font.PLAIN, 45));
			// x = 399 - 10 × 3 - 80 = 289.
			g.drawString(maddie, width * scale / 2 - (maddie.length() * scale) - 80, 100);
		}
		
		if(state == State.HELP) {
			g.setColor(Color.BLACK);
			g.setFont(new Font("Gill Sans MT", Font.BOLD, 45));
			// x = 399 - 4 × 3 - 35 = 352.
			g.drawString("Help", width * scale / 2 - ("Help".length() * scale) - 35, 60);
			
			drawParagraph(g, 30, 110, new Font("Gill Sans MT", Font.PLAIN, 22), Color.WHITE, 
					"The evil dogs from Dogtopia has invaded Earth! Too bad for them, they are", 
					"really, really stupid. You are Maddie, a golden retriever. Maddie needs to", 
					"save the world by leading the Dogtopians into the oil! Oil is harmful to dogs.", 
					"It is considered a weapon of mass destruction, in the language \"Dog\"!", 
					"Maddie moves by WASD or the arrow keys. She can stick out her tongue",
					"by pressing the spacebar while she is walking. Beware: Maddie has 5 minutes to",
					"save the world!",
					"Good luck hero, Maddie!");
			
			// drawParagraph always takes eight lines, so this shorter list is padded with empty
			// strings.
			drawParagraph(g, 30, 320, new Font("Gill Sans MT", Font.BOLD, 16), Color.WHITE,
					"PS:",
					"Level 1 - Up to 10 dogs",
					"Level 2 - Up to 20 dogs",
					"Level 3 - Up to 30 dogs",
					"Level 4 - Up to 40 dogs",
					"Level 5 - Up to 50 dogs",
					"",
					"");
			
			//Back button
			if(Mouse.MouseX > width * scale / 2 - 175 && Mouse.MouseX < width * scale / 2 - 175 + 80 && Mouse.MouseY > 370 && Mouse.MouseY < 370 + 30) {
				g.drawImage(back_on, width * scale / 2 - 175, 370, 80, 30, null);
				if(Mouse.MousePX > width * scale / 2 - 175 && Mouse.MousePX < width * scale / 2 - 175 + 80 && Mouse.MousePY > 370 && Mouse.MousePY < 370 + 30 && Mouse.MouseButton == 1) {
						state = State.MENU;
				}
			}else g.drawImage(back_off, width * scale / 2 - 175, 370, 80, 30, null);
		}
		
		if(state == State.GAME) {		
			// The HUD is drawn only during play, on top of the scaled level image.
			player.drawToScreen(g);
		}
		
		// The graphics context is released before show flips the buffer to the screen.
		g.dispose();
		bs.show();
	}
	
	
	/**
	 * Line n is drawn with its baseline at y + (n - 1) × font size. At size 22 from y = 110, the
	 * eighth line lands at 110 + 7 × 22 = 264.
	 */
	public void drawParagraph(Graphics g, int x, int y, Font font, Color color, String one, String two, String three, String four, String five, String six, String seven, String eight) {
		g.setFont(font);
		g.setColor(color);
		g.drawString(one, x, y);
		g.drawString(two, x, y + font.getSize());
		g.drawString(three, x, y + font.getSize() + font.getSize());
		g.drawString(four, x, y + font.getSize() + font.getSize() + font.getSize());
		g.drawString(five, x, y + font.getSize() + font.getSize() + font.getSize() + font.getSize());
		g.drawString(six, x, y + font.getSize() + font.getSize() + font.getSize() + font.getSize() + font.getSize());
		g.drawString(seven, x, y + font.getSize() + font.getSize() + font.getSize() + font.getSize() + font.getSize() + font.getSize());
		g.drawString(eight, x, y + font.getSize() + font.getSize() + font.getSize() + font.getSize() + font.getSize() + font.getSize() + font.getSize());
	}
	
	public static void main(String[] args) {
		// The constructor builds the window and input; start then launches the game thread that
		// runs the loop.
		new Main().start();
	}
	
}
