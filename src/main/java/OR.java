/**
 * Computes the OR of two boolean inputs into one output, or null while either is null. A static
 * puppet and its picture are shared by every instance, and newInstance creates positioned gates.
 */
public class OR extends CircuitComponent{

	private static final String URL = "img/or.png";

	protected static int blockType = 2;
	/**
	 * Declared before imgOR because the Picture receives puppet, which would still be null if the
	 * order were swapped.
	 */
	public static final OR puppet = new OR(0,0);
	private static Picture imgOR = new Picture(URL, 1.0f, "or", "OR", puppet);
	



	public OR(int x, int y){
		super(2, 1, x, y, (int) BT_DIMENSION[blockType].getWidth(), (int) BT_DIMENSION[blockType].getHeight());
	}
	
	public void calculateOutputs(){
		if(inputs[0].getValue()==null||inputs[1].getValue()==null){
			outputs[0].setValue(null);
		}else{
			outputs[0].setValue(inputs[0].getValue()||inputs[1].getValue());
		}
	}

	public int getBlockType(){
		return blockType;
	}

	public Picture getPicture(){
		return imgOR;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new OR(x, y);
	}
	
	public String toString(){
		return super.toString()+"OR GATE\n\tINPUT 0: "+inputs[0] + "\n" +"\tINPUT 1: "+inputs[1]+"\n\tOUTPUT: "+outputs[0]+"\n";
	}

}
