/**
 * Abstract circuit component for inputs, with a toggle flag fixed at construction; subclasses
 * define switchState and setState.
 */
public abstract class INPUT extends CircuitComponent {
	private boolean toggle;
	
	public INPUT(int numberOfInputs, int numberOfOutputs, int x, int y, int width, int height, boolean toggle) {
		super(numberOfInputs, numberOfOutputs, x, y, width, height);
		this.toggle = toggle;
	}
	
	public boolean isToggle() {
		return toggle;
	}
	
	public abstract void switchState();
	
	public abstract void setState(boolean value);
}
