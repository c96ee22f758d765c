/**
 * The cursor's last position on the canvas, kept by the LogicCanvas listeners.
 */
public class Mouse {
	private int lastX;
	private int lastY;
	
	public int getLastX() {
		return lastX;
	}
	
	public int getLastY() {
		return lastY;
	}
	
	public void setLastX(int lastX) {
		this.lastX = lastX;
	}
	
	public void setLastY(int lastY) {
		this.lastY = lastY;
	}
}
