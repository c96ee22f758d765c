import java.awt.Dimension;
import java.io.Serializable;

public abstract class GraphicalObject implements Serializable {
	private Coordinates coordinates;								//coordinates of the graphic node on the frame
	private Dimension dimension;									//dimensions of the graphic node
	
	/**
	 * Coordinates and Dimension are kept by reference, so the setters below also change any other
	 * object holding the same instance.
	 */
	public GraphicalObject(Coordinates coordinates, Dimension dimension) {
		this.coordinates = coordinates;
		this.dimension = dimension;
	}
	
	public Coordinates getCoordinates() {
		return coordinates;
	}
	
	public Dimension getDimension() {
		return dimension;
	}
	
	public void setWidth(int width) {
		dimension.setSize(width, dimension.getHeight());
	}
	
	public void setHeight(int height) {
		dimension.setSize(dimension.getWidth(), height);
	}
	
	public void setX(int x) {
		coordinates.setX(x);
	}
	
	public void setY(int y) {
		coordinates.setY(y);
	}
	
	/**
	 * Both edges are inclusive: at x = 10 with width 40, every x from 10 to 50 counts as a hit.
	 */
	public boolean isOnYou(int x, int y) {	//Verifies if given coordinates (x, y) are on the block
		if ((x < coordinates.getX()) || (x > coordinates.getX() + dimension.getWidth())) {
			return false;
		}
		if ((y < coordinates.getY()) || (y > coordinates.getY() + dimension.getHeight())) {
			return false;
		}
		return true;
	}
}
