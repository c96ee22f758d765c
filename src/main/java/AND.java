/**
 * Models a two-input gate whose one output is the logical AND of its inputs, with null standing
 * for an unknown value. A static puppet instance and its Picture describe the gate type, and
 * newInstance builds placed copies.
 */
public class AND extends CircuitComponent {
	//constants
	private static final String URL = "img/and.png";
	protected static int blockType = 2;
	
	//puppets and the picture
	public static final AND puppet = new AND(0, 0);
	/**
	 * Static fields start in textual order, so puppet already exists when the Picture is built
	 * from it.
	 */
	private static Picture imgAND = new Picture(URL, 1, "and", "AND", puppet);
	
	//constructor
	public AND(int x, int y) {
		// Two inputs and one output, sized from the BT_DIMENSION entry at index blockType.
		super(2, 1, x, y, (int)CircuitComponentGraphics.BT_DIMENSION[blockType].getWidth(), (int)CircuitComponentGraphics.BT_DIMENSION[blockType].getHeight());
	}

	@Override
	public void calculateOutputs() {
		// Any null input gives a null output, e.g. true with null yields null, not false.
		if(inputs[0].getValue()!=null && inputs[1].getValue()!=null)
			outputs[0].setValue(inputs[0].getValue() && inputs[1].getValue());
		else
			outputs[0].setValue(null);
	}

	@Override
	public int getBlockType() {
		return blockType;
	}

	@Override
	public Picture getPicture() {
		return imgAND;
	}

	@Override
	public CircuitComponent newInstance(int x, int y) {
		return new AND(x, y);
	}

	@Override
	public String toString() {
		return super.toString() + 
				"AND GATE\n"+
				"\tINPUT 0: "+inputs[0]+"\n"+
				"\tINPUT 1: "+inputs[1]+"\n"+
				"\tOUTPUT: "+outputs[0]+"\n";
	}
}
