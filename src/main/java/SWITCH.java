/**
 * A toggleable source with no inputs and one output whose value is the switch state. The state
 * changes only through switchState, and getPicture chooses between two shared images by that
 * state. setState and calculateOutputs deliberately do nothing.
 */
public class SWITCH extends INPUT{

	protected static int blockType = 0;
	public static final SWITCH puppet = new SWITCH(0,0);
	
	private static final String URL_0 = "img/switch_s0.png";
	private static Picture imgSWITCH_0 = new Picture(URL_0, 1.0f, "switch_0", "SWITCH", puppet);
	private static final String URL_1 = "img/switch_s1.png";
	private static Picture imgSWITCH_1 = new Picture(URL_1, 1.0f, "switch_1", "SWITCH", puppet);
	
	
	
	public SWITCH(int x, int y){
		super(0, 1, x, y, (int) BT_DIMENSION[blockType].getWidth(), (int) BT_DIMENSION[blockType].getHeight(), true);
		// Starts at false so switchState and getPicture never unbox a null output.
		outputs[0].setValue(false);
	}

	public void switchState(){
		// Flips the stored output, so false becomes true and true becomes false.
		outputs[0].setValue(!outputs[0].getValue());
	}
	
	public void setState(boolean value){
		//You can't set the state of a switch, he sets it
	}
	
	/**
	 * Empty because there are no inputs; the output is kept by switchState alone.
	 */
	public void calculateOutputs(){}

	public int getBlockType(){
		return blockType;
	}

	public Picture getPicture(){
		// A true output shows the switch_s1 image and a false one shows switch_s0.
		if(outputs[0].getValue())
			return SWITCH.imgSWITCH_1;
		else
			return SWITCH.imgSWITCH_0;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new SWITCH(x, y);
	}
	
	public Picture getPicture_0(){
		return SWITCH.imgSWITCH_0;
	}
	
	public Picture getPicture_1(){
		return SWITCH.imgSWITCH_1;
	}
	
	public String toString(){
		return super.toString()+"SWITCH GATE\n\tOUTPUT: "+outputs[0]+"\n";
	}

}
