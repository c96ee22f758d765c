/*
 * Walks the first size entries of a Picture array in index order; size is fixed at construction
 * and remove does nothing.
 */
import java.util.Iterator;

class ArrayListPictureIterator implements Iterator{

	private Picture[] pictures;
	private int size;
	private int i;

	public ArrayListPictureIterator(Picture[] pictures, int size){
		this.pictures = pictures;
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
	public Picture next() {
		i++;
		return pictures[i-1];
	}

	public void remove(){
	}

}
