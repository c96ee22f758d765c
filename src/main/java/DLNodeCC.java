/*
 * Holds one CircuitComponent in a node of a doubly linked list. The previous and next references
 * start null and change only through the setters, so whoever builds the list must link both
 * directions.
 */
import java.io.Serializable;

public class DLNodeCC implements Serializable {
	private CircuitComponent element; 					//element to store
	private DLNodeCC prev, next;							//references to next and previous nodes
	
	public DLNodeCC(CircuitComponent element) {
		this.element = element;
		this.next = null;
		this.prev = null;
	}
	
	public CircuitComponent getElement() {
		return element;
	}
	
	public void setElement(CircuitComponent element) {
		this.element = element;
	}
	
	public DLNodeCC getNext() {
		return next;
	}
	
	public DLNodeCC getPrev() {
		return prev;
	}
	
	public void setNext(DLNodeCC next) {
		this.next = next;
	}
	
	public void setPrev(DLNodeCC prev) {
		this.prev = prev;
	}
}
