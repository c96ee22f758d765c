/*
 * Walks the first size entries of a Coordinates array in index order; size is fixed at
 * construction and remove does nothing.
 */
import java.util.Iterator;

class ArrayListCoordinatesIterator implements Iterator{

	private Coordinates[] coordinates;
	private int size;
	private int i;

	public ArrayListCoordinatesIterator(Coordinates[] coordinates, int size){
		this.coordinates = coordinates;
		this.size = size;
		i = 0;
	}

	@Override
	public boolean hasNext() {
		if(i<size){
			return true;
		}
		return false;
	}

	@Override
	public Coordinates next() {
		i++;
		return coordinates[i-1];
	}

	public void remove(){
	}

}
