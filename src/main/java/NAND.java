/**
 * Computes the NAND of two boolean inputs into one output, giving null while either input is null.
 * A shared puppet and its picture are built once when the class loads, and newInstance makes
 * placed copies with the same behaviour.
 */
public class NAND extends CircuitComponent{

	private static final String URL = "img/nand.png";

	/**
	 * Must stay above puppet: static fields initialise in order, so the puppet's constructor would
	 * otherwise size itself from entry 0.
	 */
	protected static int blockType = 2;
	public static final NAND puppet = new NAND(0,0);
	private static Picture imgNAND = new Picture(URL,1.0f, "nand", "NAND", puppet);
	

	
	public NAND(int x, int y){
		super(2, 1, x, y, (int) BT_DIMENSION[blockType].getWidth(), (int) BT_DIMENSION[blockType].getHeight());
	}
	
	public void calculateOutputs(){
		if(inputs[0].getValue()==null||inputs[1].getValue()==null){
			outputs[0].setValue(null);
		}else{
			outputs[0].setValue(!(inputs[0].getValue()&&inputs[1].getValue()));
		}
	}

	public int getBlockType(){
		return blockType;
	}

	public Picture getPicture(){
		return NAND.imgNAND;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new NAND(x, y);
	}

	public String toString(){
		return super.toString()+"NAND GATE\n\tINPUT 0: "+inputs[0] + "\n" +"\tINPUT 1: "+inputs[1]+"\n\tOUTPUT: "+outputs[0]+"\n";
	}

}
