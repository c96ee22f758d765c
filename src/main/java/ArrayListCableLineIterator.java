/*
 * Walks the first size entries of a CableLine array in index order; size is fixed at construction
 * and remove does nothing.
 */
import java.util.Iterator;

class ArrayListCableLineIterator implements Iterator{

	private CableLine[] cableLines;
	private int size;
	private int i;

	public ArrayListCableLineIterator(CableLine[] cableLines, int size){
		this.cableLines = cableLines;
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
	public CableLine next() {
		i++;
		return cableLines[i-1];
	}

	public void remove(){
	}

}
