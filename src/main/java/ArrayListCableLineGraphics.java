/*
 * Keeps CableLineGraphics references in a growable array with positional insert and remove and
 * search by identity. Capacity doubles whenever an add finds the array full, e.g. from 8 to 16.
 * The iterator receives the backing array and the size at the time it is made.
 */
import java.io.Serializable;

public class ArrayListCableLineGraphics implements Iterable, Serializable{

	private static final int DEFAULT_CAPACITY = 8;
	private CableLineGraphics[] cableLines;
	private int size;
	private int capacity;

	public ArrayListCableLineGraphics(int capacity){
		this.capacity = capacity;
		size = 0;
		cableLines = new CableLineGraphics[capacity];
		for(int i=0; i<capacity; i++){
			cableLines[i] = null;
		}
	}

	public ArrayListCableLineGraphics(){
		this(DEFAULT_CAPACITY);
	}

	private void expand(){
		capacity *= 2;
		CableLineGraphics[] newCableLines = new CableLineGraphics[capacity];
		for(int i=0; i<size; i++){
			newCableLines[i] = cableLines[i];
		}
		for(int i=size; i<capacity; i++){
			newCableLines[i] = null;
		}
		cableLines = newCableLines;
	}

	public void addAt(CableLineGraphics cableLineGraphics, int index){
		// Inserting at index size appends; any larger index leaves the list unchanged.
		if(index > size) return;
		if(size == capacity){
			expand();
		}
		// Elements move up one slot from the end backwards, opening a gap at index.
		for(int i=size; i>index; i--){
			cableLines[i] = cableLines[i-1];
		}
		cableLines[index] = cableLineGraphics;
		size++;
	}

	public void addLast(CableLineGraphics cableLineGraphics){
		if(size == capacity){
			expand();
		}
		cableLines[size] = cableLineGraphics;
		size++;
	}

	public int getSize(){
		return size;
	}

	public CableLineGraphics get(int index){
		if(index >= size || index < 0){
			return null;
		}
		return cableLines[index];
	}

	public void remove(int index){
		// Removal shifts the tail down and nulls the old last slot.
		size--;
		for(int i=index; i<size; i++){
			cableLines[i] = cableLines[i+1];
		}
		cableLines[size] = null;
	}

	public void remove(CableLineGraphics cableLineGraphics){
		int index = search(cableLineGraphics);
		if(index != -1){
			remove(index);
		}
	}

	public int search(CableLineGraphics cableLineGraphics){
		for(int i=0; i<size; i++){
			// Reference comparison, not equals.
			if(cableLines[i] == cableLineGraphics){
				return i;
			}
		}
		return -1;
	}

	@Override
	public ArrayListCableLineGraphicsIterator iterator() {
		return new ArrayListCableLineGraphicsIterator(cableLines, size);
	}

}
