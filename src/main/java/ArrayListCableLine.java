/*
 * Keeps CableLine references in a growable array with positional insert and remove, search by
 * identity and lookup by the IOBridge at either end. Capacity doubles when an add finds the array
 * full. Iteration passes the backing array and the current size to ArrayListCableLineIterator.
 */
import java.io.Serializable;

public class ArrayListCableLine implements Iterable, Serializable{

	private static final int DEFAULT_CAPACITY = 8;
	private CableLine[] cableLines;
	private int size;
	private int capacity;

	public ArrayListCableLine(int capacity){
		this.capacity = capacity;
		size = 0;
		cableLines = new CableLine[capacity];
		for(int i=0; i<capacity; i++){
			cableLines[i] = null;
		}
	}

	public ArrayListCableLine(){
		this(DEFAULT_CAPACITY);
	}

	private void expand(){
		// Doubling means a default list of 8 grows to 16 on the ninth add.
		capacity *= 2;
		CableLine[] newCableLines = new CableLine[capacity];
		for(int i=0; i<size; i++){
			newCableLines[i] = cableLines[i];
		}
		for(int i=size; i<capacity; i++){
			newCableLines[i] = null;
		}
		cableLines = newCableLines;
	}

	public void addAt(CableLine cableLine, int index){
		// An index equal to size appends; a larger index is dropped without effect.
		if(index > size) return;
		if(size == capacity){
			expand();
		}
		// Shifting runs from the end down to index so that no element is overwritten before it
		// moves.
		for(int i=size; i>index; i--){
			cableLines[i] = cableLines[i-1];
		}
		cableLines[index] = cableLine;
		size++;
	}

	public void addLast(CableLine cableLine){
		if(size == capacity){
			expand();
		}
		cableLines[size] = cableLine;
		size++;
	}

	public int getSize(){
		return size;
	}

	public CableLine get(int index){
		if(index >= size || index < 0){
			return null;
		}
		return cableLines[index];
	}

	public void remove(int index){
		// Later elements move down one slot and the freed last slot is set to null.
		size--;
		for(int i=index; i<size; i++){
			cableLines[i] = cableLines[i+1];
		}
		cableLines[size] = null;
	}

	public void remove(CableLine cableLine){
		int index = search(cableLine);
		if(index != -1){
			remove(index);
		}
	}

	public int search(CableLine cableLine){
		for(int i=0; i<size; i++){
			// Matches by reference, so an equal but distinct CableLine is not found.
			if(cableLines[i] == cableLine){
				return i;
			}
		}
		return -1;
	}
	
	public int searchByTerminal(IOBridge ioBridge){
		for(int i=0; i<size; i++){
			// Returns the first line whose input or output bridge is the given one, or -1.
			if(cableLines[i].getIBridge() == ioBridge || cableLines[i].getOBridge() == ioBridge){
				return i;
			}
		}
		return -1;
	}

	@Override
	public ArrayListCableLineIterator iterator(){
		return new ArrayListCableLineIterator(cableLines, size);
	}

}
