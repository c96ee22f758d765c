/**
 * Computes the NOR of two boolean inputs into one output, or null while either input is null. A
 * static puppet carries the shared picture, and newInstance creates positioned gates.
 */
public class NOR extends CircuitComponent{

	private static final String URL = "img/nor.png";

	protected static int blockType = 2;
	public static final NOR puppet = new NOR(0,0);
	private static Picture imgNOR = new Picture(URL, 1.0f, "nor", "NOR", puppet);



	public NOR(int x, int y){
		super(2, 1, x, y, (int) BT_DIMENSION[blockType].getWidth(), (int) BT_DIMENSION[blockType].getHeight());
	}
	
	public void calculateOutputs(){
		// The null check comes first because negating a null Boolean would throw when it is
		// unboxed.
		if(inputs[0].getValue()==null||inputs[1].getValue()==null){
			outputs[0].setValue(null);
		}else{
			// !a && !b equals !(a || b), so the output is true only for false, false.
			outputs[0].setValue(!inputs[0].getValue()&&!inputs[1].getValue());
		}
	}

	public int getBlockType(){
		return blockType;
	}

	public Picture getPicture(){
		return NOR.imgNOR;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new NOR(x, y);
	}

	public String toString(){
		return super.toString()+"NOR GATE\n\tINPUT 0: "+inputs[0] + "\n" +"\tINPUT 1: "+inputs[1]+"\n\tOUTPUT: "+outputs[0]+"\n";
	}

}
