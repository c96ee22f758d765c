/**
 * Computes XNOR, which is true when the two inputs are equal, into one output, or null while
 * either is null. A static puppet holds the shared picture, and newInstance creates positioned
 * gates.
 */
public class XNOR extends CircuitComponent{

	private static final String URL = "img/xnor.png";

	protected static int blockType = 2;
	public static final XNOR puppet = new XNOR(0,0);
	private static Picture imgXNOR = new Picture(URL, 1.0f, "xnor", "XNOR", puppet);



	public XNOR(int x, int y){
		super(2, 1, x, y, (int) BT_DIMENSION[blockType].getWidth(), (int) BT_DIMENSION[blockType].getHeight());
	}
	
	public void calculateOutputs(){
		if(inputs[0].getValue()==null||inputs[1].getValue()==null){
			outputs[0].setValue(null);
		}else{
			// The product of the two implications is true only when a equals b. For example, true,
			// false gives (false||false) && (true||true), which is false.
			outputs[0].setValue((!inputs[0].getValue()||inputs[1].getValue())&&(inputs[0].getValue()||!inputs[1].getValue()));
		}
	}

	public int getBlockType(){
		return blockType;
	}

	public Picture getPicture(){
		return XNOR.imgXNOR;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new XNOR(x, y);
	}

	public String toString(){
		return super.toString()+"XNOR GATE\n\tINPUT 0: "+inputs[0] + "\n" +"\tINPUT 1: "+inputs[1]+"\n\tOUTPUT: "+outputs[0]+"\n";
	}

}
