/*
 * Draws the board by building each frame in an offscreen image, copying it to the canvas, and
 * passing keyboard, mouse and wheel events to the GUIHandler. Each frame stacks, in order: the
 * grid, a pending line, cable pictures, drawable placed components positioned by grid block, then
 * overlay pictures. Frames come from update(Graphics), reached both by AWT painting and by
 * update(). Both are synchronized with constructLineLater, so a frame never reads half-set line
 * coordinates.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;

public class LogicCanvas extends Canvas {
	private GUIHandler father;
	
	/**
	 * Replaced on every frame; construct and constructLine draw into it, so an update must have
	 * allocated it first.
	 */
	private BufferedImage constructing;
	private int width, height;
	
	/**
	 * Set by constructLineLater and cleared after the next frame, so a line shows for one frame
	 * unless it is requested again.
	 */
	private boolean lineBuilding;
	private int x1, x2, y1, y2;
	
	public LogicCanvas(GUIHandler father) {
		this.father = father;
		
		width = (int) GUIHandlerGraphics.DEFAULT_DIMENSION.getWidth();
		height = (int) GUIHandlerGraphics.DEFAULT_DIMENSION.getHeight();
		
		lineBuilding = false;
		y2 = y1 = x2 = x1 = 0;
		
		addKeyListener(new KeyboardListener(father));
		addMouseMotionListener(new MotionListener(father));
		addMouseListener(new InputListener(father));
		addMouseWheelListener(new WheelListener(father));
		setSize(new Dimension(width, height));
		setBackground(new Color(255, 255, 255));
	}
	
	/**
	 * Since update(Graphics) is overridden, AWT no longer clears the background first; each paint
	 * just builds a full frame.
	 */
	public void paint(Graphics graphics) {
		update(graphics);
	}
	
	public synchronized void update(Graphics graphics) {
		// A fresh transparent image each time means nothing from the previous frame survives.
		constructing = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		
		//Draw the grid first
		construct(father.getGrid());
		
		// Drawn before cables, components and overlays, which can cover it.
		if (lineBuilding) {
			constructLine(x1, y1, x2, y2);
		}
		
		for (Object cableLineGraphics : father.getCablesGraphics()) {
			for (Picture picture : (Iterable<Picture>) ((CableLineGraphics) cableLineGraphics).getPictures()) {
				construct(picture);
			}
		}
		
		//Draw placed components on the board
		for (Object placedComponent : father.getPlacedComponents()) {
			if (((DLNodeCC) placedComponent).getElement().getCanDraw()) {
				// Block offset from the visible corner times block size. Column 10 with horizontal
				// threshold 4 lands at (10 - 4) * 40 = 240; row 8 with vertical threshold 2 lands
				// at (8 - 2) * 22.5 = 135.
				construct(((DLNodeCC) placedComponent).getElement().getPicture().getImage(),
						(int) ((((DLNodeCC) placedComponent).getElement().getCoordinates().getX() - father.getGridHorizontalThreshold()) * GUIHandlerGraphics.GRID_BLOCK_WIDTH),
						(int) ((((DLNodeCC) placedComponent).getElement().getCoordinates().getY() - father.getGridVerticalThreshold()) * GUIHandlerGraphics.GRID_BLOCK_HEIGHT),
						((DLNodeCC) placedComponent).getElement().getPicture().getWidth(),
						((DLNodeCC) placedComponent).getElement().getPicture().getHeight());
			}
		}
		//Draw things (images) on the upper part of the GUIHandlerGraphics (e.g. bottom toolbar)
		for (Object thingToDraw : father.getThingsToDraw()) {
			// Null entries and pictures not allowed to draw are skipped; overlays go last so they
			// sit above the board.
			if (thingToDraw != null) {
				if (((Picture) thingToDraw).getAllowedToDraw()) {
					construct((Picture) thingToDraw);
				}
			}
		}
		
		// At scale 1 the frame is copied at 1280 by 720. At scale 1.5 it becomes 1920 - 14 = 1906
		// by 1080 - 38 = 1042.
		if ((father.getWindowXScale() == 1) && (father.getWindowYScale() == 1)) {
			graphics.drawImage(constructing, 0, 0, (int) (width * father.getWindowXScale()), (int) (height * father.getWindowYScale()), null);
		}
		else {
			graphics.drawImage(constructing, 0, 0, (int) (width * father.getWindowXScale() - 14), (int) (height * father.getWindowYScale() - 38), null);
		}
		lineBuilding = false;
	}
	
	/**
	 * Called from GraphicUpdater's thread. Both update methods are synchronized, so it and a
	 * system repaint never build frames at the same time.
	 */
	public synchronized void update() {
		Graphics graphics = getGraphics();
		update(graphics);
		// The Graphics from getGraphics belongs to the caller, so it is released after each frame.
		graphics.dispose();
	}
	
	public void construct(Picture image) {
		construct(image.getImage(), image.getX(), image.getY(), image.getWidth(), image.getHeight());
	}
	
	public void construct(BufferedImage image, int x, int y, int width, int height) {
		Graphics2D graphics = constructing.createGraphics();
		graphics.drawImage(image, x, y, width, height, null);
		graphics.dispose();
	}
	
	public void constructLine(int x1, int y1, int x2, int y2) {
		Graphics2D graphics = constructing.createGraphics();
		graphics.setColor(new Color(24, 91, 26));
		graphics.drawLine(x1, y1, x2, y2);
		graphics.setColor(Color.WHITE);
		graphics.dispose();
	}
	
	public synchronized void constructLineLater(int x1, int y1, int x2, int y2) {
		lineBuilding = true;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	private class WheelListener implements MouseWheelListener {
		GUIHandler father;
		
		WheelListener(GUIHandler father) {
			this.father = father;
		}
		
		public void mouseWheelMoved(MouseWheelEvent e) {
			father.mouseWheelMoved(e.getWheelRotation());
		}
	}
	
	private class MotionListener implements MouseMotionListener {
		GUIHandler father;
		
		MotionListener(GUIHandler father) {
			this.father = father;
		}
		
		/**
		 * The handler runs before the position is recorded, so during its call the mouse object
		 * still holds the previous event's position.
		 */
		public void mouseMoved(MouseEvent e) {
			father.mouseMoved(e.getX(), e.getY());
			father.getMouse().setLastX(e.getX());
			father.getMouse().setLastY(e.getY());
		}
		public void mouseDragged(MouseEvent e) {
			father.mouseDragged(e.getX(), e.getY());
			father.getMouse().setLastX(e.getX());
			father.getMouse().setLastY(e.getY());
		}
	}
	
	private class KeyboardListener implements KeyListener {
		GUIHandler father;
		
		KeyboardListener(GUIHandler father) {
			this.father = father;
		}
		
		public void keyTyped(KeyEvent e) {
		}
		
		public void keyPressed(KeyEvent e) {
			father.keyPressed(e.getKeyCode());
		}
		
		public void keyReleased(KeyEvent e) {
		}
	}
	
	private class InputListener implements MouseListener {
		GUIHandler father;
		
		InputListener(GUIHandler father) {
			this.father = father;
		}
		
		public void mouseClicked(MouseEvent e) {
			father.mouseClicked(e.getX(), e.getY());
			father.getMouse().setLastX(e.getX());
			father.getMouse().setLastY(e.getY());
		}
		public void mousePressed(MouseEvent e) {
			father.mousePressed(e.getX(), e.getY());
			father.getMouse().setLastX(e.getX());
			father.getMouse().setLastY(e.getY());
		}
		public void mouseReleased(MouseEvent e) {
			father.mouseReleased(e.getX(), e.getY());
			father.getMouse().setLastX(e.getX());
			father.getMouse().setLastY(e.getY());
		}
		/**
		 * Exit and enter only record the position without calling the handler.
		 */
		public void mouseExited(MouseEvent e) {
			father.getMouse().setLastX(e.getX());
			father.getMouse().setLastY(e.getY());
		}
		public void mouseEntered(MouseEvent e) {
			father.getMouse().setLastX(e.getX());
			father.getMouse().setLastY(e.getY());
		}
	}
}
