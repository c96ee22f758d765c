/**
 * Copies its one input to each of its three outputs, so a single signal can feed three places. A
 * static puppet holds the shared picture, and newInstance creates positioned relays.
 */
public class RELAY extends CircuitComponent{

	private static final String URL = "img/relay.png";
	
	protected static int blockType = 4;
	public static final RELAY puppet = new RELAY(0,0);
	private static Picture imgRELAY = new Picture(URL, 1.0f, "relay", "RELAY", puppet);

	
	public RELAY(int x, int y){
		super(1, 3, x, y, (int) BT_DIMENSION[blockType].getWidth(), (int) BT_DIMENSION[blockType].getHeight());
	}
	
	public void calculateOutputs(){
		// A null input sets all three outputs to null instead of unboxing it.
		if(inputs[0].getValue()==null){
			outputs[0].setValue(null);
			outputs[1].setValue(null);
			outputs[2].setValue(null);
		}else{
			outputs[0].setValue(inputs[0].getValue());
			outputs[1].setValue(inputs[0].getValue());
			outputs[2].setValue(inputs[0].getValue());
		}
	}

	public int getBlockType(){
		return blockType;
	}

	public Picture getPicture(){
		return RELAY.imgRELAY;
	}
	
	public CircuitComponent newInstance(int x, int y) {
		return new RELAY(x, y);
	}

}
