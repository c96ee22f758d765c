/**
 * Output component with four inputs and no outputs, sized by block type 5 in
 * CircuitComponentGraphics.BT_DIMENSION. getPicture returns the blank picture only when all four
 * inputs read null. Otherwise it builds an index with input 0 as the highest bit and input 3 as
 * the lowest, counting null as 0, and picks one of sixteen pictures, 0 to F. For example, inputs
 * true, false, true, true give binary 1011, index 11, the counterB picture. The static puppet is
 * built before the pictures and passed to each Picture constructor.
 */
public class LEDSCREEN extends OUTPUT {
	private static final String URL = "img/counter.png";
	
	protected static int blockType = 5;																						//block type for graphicals
	
	public static final LEDSCREEN puppet = new LEDSCREEN(0, 0);							//only used to tell the constructor of the Picture class that this block was created
	
	private static Picture imgLEDSCREEN = new Picture(URL, 1, "ledscreen", "LEDSCREEN", puppet);	//reference to the default image
	
	private static Picture[] statusLEDSCREEN = {new Picture("img/counter0.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter1.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter2.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter3.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter4.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter5.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter6.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter7.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter8.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counter9.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counterA.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counterB.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counterC.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counterD.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counterE.png", 1, "ledscreen", "LEDSCREEN", puppet),
																new Picture("img/counterF.png", 1, "ledscreen", "LEDSCREEN", puppet)};
	
	public LEDSCREEN(int x, int y) {
		super(4, 0, x, y, (int) CircuitComponentGraphics.BT_DIMENSION[blockType].getWidth(), (int) CircuitComponentGraphics.BT_DIMENSION[blockType].getHeight());
	}
	
	//Not used in OUTPUT-like components
	public void calculateOutputs() {
	}
	
	public int getBlockType() {
		return blockType;
	}
	
	public Picture getPicture() {
		if ((inputs[0].getValue() == null) && (inputs[1].getValue() == null) && (inputs[2].getValue() == null) && (inputs[3].getValue() == null)) {
			return imgLEDSCREEN;
		}
		int index = 0;
		if ((inputs[0].getValue() != null) && inputs[0].getValue()) {
			index++;
		}
		index = index << 1;
		if ((inputs[1].getValue() != null) && inputs[1].getValue()) {
			index++;
		}
		index = index << 1;
		if ((inputs[2].getValue() != null) && inputs[2].getValue()) {
			index++;
		}
		index = index << 1;
		if ((inputs[3].getValue() != null) && inputs[3].getValue()) {
			index++;
		}
		return statusLEDSCREEN[index];
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new LEDSCREEN(x, y);
	}
}
