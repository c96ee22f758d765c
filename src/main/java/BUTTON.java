/**
 * Models an input block with no inputs and one boolean output that starts false and changes only
 * through switchState or setState. A static puppet and its Picture describe the block type, and
 * newInstance builds placed copies.
 */
public class BUTTON extends INPUT {
	//constants
	protected static int blockType = 0;
	private static final String URL = "img/button.png";
	
	//puppets and the picture
	public static final BUTTON puppet = new BUTTON(0, 0);
	/**
	 * The puppet is declared first so it exists when the Picture is built.
	 */
	private static Picture imgBUTTON = new Picture(URL, 1, "button", "BUTTON", puppet);
	
	//constructor
	public BUTTON(int x, int y) {
		// Zero inputs and one output, sized from the BT_DIMENSION entry at index blockType.
		super(0, 1, x, y, (int)CircuitComponentGraphics.BT_DIMENSION[blockType].getWidth(), (int)CircuitComponentGraphics.BT_DIMENSION[blockType].getHeight(), false);
		outputs[0].setValue(false);
	}

	@Override
	public void switchState() {
		outputs[0].setValue(!outputs[0].getValue());
	}

	@Override
	public void setState(boolean b) {
		// Toggles only when the stored value differs, so setting the current value again changes
		// nothing.
		if(outputs[0].getValue() != b ){
			switchState();
		}
	}

	@Override
	public void calculateOutputs() {}

	@Override
	public int getBlockType() {
		return blockType;
	}

	@Override
	public Picture getPicture() {
		return imgBUTTON;
	}

	@Override
	public CircuitComponent newInstance(int x, int y) {
		return new BUTTON(x, y);
	}

	@Override
	public String toString() {
		return super.toString() + 
				"BUTTON GATE\n"+
				"\tOUTPUT: "+outputs[0]+"\n";
	}
}
