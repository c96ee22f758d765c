/**
 * Output component with one input and no outputs, sized by block type 1 in BT_DIMENSION.
 * getPicture gives the state 1 picture only when the input reads true; false or null gives state
 * 0. The puppet is built before both pictures and passed to their constructors.
 */
public class LIGHT extends OUTPUT {
	protected static int blockType = 1;
	
	public static final LIGHT puppet = new LIGHT(0, 0);
	
	//State 0
	private static final String URL_0 = "img/light_s0.png";
	private static Picture imgLIGHT_0 = new Picture(URL_0, 1, "output_0", "LIGHT", puppet);
	
	//State 1
	private static final String URL_1 = "img/light_s1.png";
	private static Picture imgLIGHT_1 = new Picture(URL_1, 1, "output_1", "LIGHT", puppet);
	
	public LIGHT(int x, int y) {
		super(1, 0, x, y, (int) CircuitComponentGraphics.BT_DIMENSION[blockType].getWidth(), (int) CircuitComponentGraphics.BT_DIMENSION[blockType].getHeight());
	}
	
	public void calculateOutputs() {
	}
	
	public int getBlockType() {
		return blockType;
	}
	
	public Picture getPicture() {
		if (inputs[0].getValue() != null) {
			if (inputs[0].getValue()) {
				return imgLIGHT_1;
			}
			else {
				return imgLIGHT_0;
			}
		}
		return imgLIGHT_0;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new LIGHT(x, y);
	}
	
	public Picture getPicture_0() {
		return imgLIGHT_0;
	}
	
	public Picture getPicture_1() {
		return imgLIGHT_1;
	}
	
	public String toString() {
		return super.toString() + "LIGHT GATE\n"
								+ "\tINPUT: "
								+ inputs[0]
								+ "\n";
	}
}
