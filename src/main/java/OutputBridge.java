/**
 * Represents an actual output of the particular component
 */
public class OutputBridge extends IOBridge{
	
	public OutputBridge(CircuitComponent owner, Coordinates coordinates, int index ){
		super(owner, coordinates, index);
	}

	@Override
	public boolean isInput() {
		return false;
	}


	@Override
	public void setLink(IOBridge link) {
		// A null argument is ignored and keeps the current link.
		if(link!=null){
			resetLink();//resets previous link if there was one
			this.link = link;
		}
	}

	public void setValue(Boolean value){
		this.value = value;
	}
}
