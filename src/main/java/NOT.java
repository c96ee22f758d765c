/**
 * Inverts a single boolean input into one output, passing null through unchanged. A static puppet
 * holds the shared picture, and newInstance creates positioned copies.
 */
public class NOT extends CircuitComponent{

	private static final String URL = "img/not.png";

	
	/**
	 * Block type 3 selects a separate BT_DIMENSION entry from the two-input gates, which use 2.
	 */
	protected static int blockType = 3;
	public static final NOT puppet = new NOT(0,0);
	private static Picture imgNOT = new Picture(URL, 1.0f, "not", "NOT", puppet);



	public NOT(int x, int y){
		super(1, 1, x, y, (int) BT_DIMENSION[blockType].getWidth(), (int) BT_DIMENSION[blockType].getHeight());
	}
	
	public void calculateOutputs(){
		// A null input yields a null output instead of an unboxing exception.
		if(inputs[0].getValue()==null){
			outputs[0].setValue(null);
		}else{
			outputs[0].setValue(!inputs[0].getValue());
		}
	}

	public int getBlockType(){
		return blockType;
	}

	public Picture getPicture(){
		return imgNOT;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new NOT(x, y);
	}

	public String toString(){
		return super.toString()+"NOT GATE\n\tINPUT: "+inputs[0]+"\n\tOUTPUT: "+outputs[0]+"\n";
	}

}
