/*
 * Keeps Coordinates references in a growable array with positional insert and remove and search by
 * identity. A full array doubles its capacity before the next add. Iteration hands the backing
 * array and current size to ArrayListCoordinatesIterator.
 */
import java.io.Serializable;

public class ArrayListCoordinates implements Iterable, Serializable{

	private static final int DEFAULT_CAPACITY = 8;
	private Coordinates[] coordinates;
	private int size;
	private int capacity;

	public ArrayListCoordinates(int capacity){
		this.capacity = capacity;
		size = 0;
		coordinates = new Coordinates[capacity];
		for(int i=0; i<capacity; i++){
			coordinates[i] = null;
		}
	}

	public ArrayListCoordinates(){
		this(DEFAULT_CAPACITY);
	}

	private void expand(){
		capacity *= 2;
		Coordinates[] newCoordinates = new Coordinates[capacity];
		for(int i=0; i<size; i++){
			newCoordinates[i] = coordinates[i];
		}
		for(int i=size; i<capacity; i++){
			newCoordinates[i] = null;
		}
		coordinates = newCoordinates;
	}

	public void addAt(Coordinates coordinate, int index){
		// An index equal to size appends; a larger one is ignored.
		if(index > size) return;
		if(size == capacity){
			expand();
		}
		// Copying from the end toward index keeps each element intact as it moves up.
		for(int i=size; i>index; i--){
			coordinates[i] = coordinates[i-1];
		}
		coordinates[index] = coordinate;
		size++;
	}

	public void addLast(Coordinates coordinate){
		if(size == capacity){
			expand();
		}
		coordinates[size] = coordinate;
		size++;
	}

	public int getSize(){
		return size;
	}

	public Coordinates get(int index){
		if(index >= size || index < 0){
			return null;
		}
		return coordinates[index];
	}

	public void remove(int index){
		// Entries after index shift down one place and the last slot is cleared.
		size--;
		for(int i=index; i<size; i++){
			coordinates[i] = coordinates[i+1];
		}
		coordinates[size] = null;
	}

	public void remove(Coordinates coordinate){
		int index = search(coordinate);
		if(index != -1){
			remove(index);
		}
	}

	public int search(Coordinates coordinate){
		for(int i=0; i<size; i++){
			// Matches only the same object, not an equal one.
			if(coordinates[i] == coordinate){
				return i;
			}
		}
		return -1;
	}

	@Override
	public ArrayListCoordinatesIterator iterator() {
		return new ArrayListCoordinatesIterator(coordinates, size);
	}

}
