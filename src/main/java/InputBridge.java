/**
 * Input bridge whose setLink ignores null and first unlinks both sides of any old link. Its value
 * reads through the link: null when unlinked, and false when the linked value is null.
 */
public class InputBridge extends IOBridge {
	public InputBridge(CircuitComponent owner, Coordinates coordinates, int index) {
		super(owner, coordinates, index);
	}
	
	public boolean isInput() {
		return true;
	}
	
	public void setLink(IOBridge link) {
		if (link != null) {
			resetLink();
			this.link = link;
		}
	}
	
	//Get value from the linked object only
	public Boolean getValue() {
		if (link != null) {
			if (link.getValue() == null) {
				return false;
			}
			return link.getValue();
		}
		return null;
	}
}
