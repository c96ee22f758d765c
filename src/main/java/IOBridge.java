/**
 * Connection point on a CircuitComponent, holding its owner, an index, an optional link to another
 * bridge and a value that starts null. resetLink clears both ends of a link, while resetOwnLink
 * clears only this side. Subclasses decide how a link is set.
 */
public abstract class IOBridge extends GraphicalObject {
	protected IOBridge link;
	private CircuitComponent owner;
	protected Boolean value;
	private int index;
	
	public IOBridge(CircuitComponent owner, Coordinates coordinates, int index) {
		super(coordinates, CircuitComponentGraphics.IOBridgeDimension);
		this.owner = owner;
		link = null;
		value = null;
		this.index = index;
	}
	
	public abstract boolean isInput();
	
	public boolean isLinked() {
		if (link != null) {
			return true;
		}
		return false;
	}
	
	public int getIndex() {
		return index;
	}
	
	public IOBridge getLink() {
		return link;
	}
	
	//Disconnect the bridge from the link and vice-versa
	public void resetLink() {
		if (link != null) {
			link.resetOwnLink();
			link = null;
		}
	}
	
	public void resetOwnLink() {
		link = null;
	}
	
	public abstract void setLink(IOBridge link);
	
	public CircuitComponent getOwner() {
		return owner;
	}
	
	public Boolean getValue() {
		return value;
	}
	
	public String toString() {
		return "" + getValue();
	}
}
