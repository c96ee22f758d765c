/**
 * Starts the program by creating a GUIHandler with the default window scales.
 */
public class Main {
	public static void main(String[] args) {
		new GUIHandler(true, GUIHandlerGraphics.DEFAULT_WINDOW_X_SCALE, GUIHandlerGraphics.DEFAULT_WINDOW_Y_SCALE);
	}
}
