/**
 * A component that only shows its inputs, as INPUT is one that only drives its outputs.
 */
public abstract class OUTPUT extends CircuitComponent {
	public OUTPUT(int numberOfInputs, int numberOfOutputs, int x, int y, int width, int height) {
		super(numberOfInputs, numberOfOutputs, x, y, width, height);
	}
}
