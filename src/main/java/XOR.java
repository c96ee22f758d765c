/**
 * Computes XOR of two boolean inputs into one output, or null while either is null. A static
 * puppet holds the shared picture, and newInstance creates positioned gates.
 */
public class XOR extends CircuitComponent{

	private static final String URL = "img/xor.png";

	protected static int blockType = 2;
	public static final XOR puppet = new XOR(0,0);
	private static Picture imgXOR = new Picture(URL, 1.0f, "xor", "XOR", puppet);



	public XOR(int x, int y){
		super(2, 1, x, y, (int) BT_DIMENSION[blockType].getWidth(), (int) BT_DIMENSION[blockType].getHeight());
	}
	
	public void calculateOutputs(){
		if(inputs[0].getValue()==null||inputs[1].getValue()==null){
			outputs[0].setValue(null);
		}else{
			// && binds tighter than ||, so this reads as (a && !b) || (!a && b). For example,
			// true, false gives true and true, true gives false.
			outputs[0].setValue(inputs[0].getValue()&&!inputs[1].getValue()||!inputs[0].getValue()&&inputs[1].getValue());
		}
	}

	public int getBlockType(){
		return blockType;
	}

	public Picture getPicture(){
		return XOR.imgXOR;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new XOR(x, y);
	}

	public String toString(){
		return super.toString()+"XOR GATE\n\tINPUT 0: "+inputs[0] + "\n" +"\tINPUT 1: "+inputs[1]+"\n\tOUTPUT: "+outputs[0]+"\n";
	}

}
