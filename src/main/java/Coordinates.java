import java.io.Serializable;

/**
 * A pair of grid or pixel coordinates. previous is the direction tag a cable cell is reached from:
 * -1 up, 1 down, -2 left, 2 right, 0 for none.
 */
public class Coordinates implements Serializable {
	private int x;
	private int y;
	private int previous;
	
	public Coordinates(int x, int y) {
		this(x, y, 0);
	}
	
	public Coordinates(int x, int y, int previous) {
		this.x = x;
		this.y = y;
		this.previous = previous;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public int getPrevious() {
		return previous;
	}
}
