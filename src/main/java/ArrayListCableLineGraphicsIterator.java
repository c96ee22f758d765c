/*
 * Walks the first size entries of a CableLineGraphics array in index order; size is fixed when the
 * iterator is built, and remove does nothing.
 */
import java.util.Iterator;

class ArrayListCableLineGraphicsIterator implements Iterator{

	private CableLineGraphics[] cableLines;
	private int size;
	private int i;

	public ArrayListCableLineGraphicsIterator(CableLineGraphics[] cableLines, int size){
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
	public CableLineGraphics next() {
		i++;
		return cableLines[i-1];
	}

	public void remove(){
	}

}
