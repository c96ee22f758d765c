/*
 * Walks list nodes from the given header, returning nodes rather than elements. hasNext needs the
 * node two links ahead to be non-null, so the last linked node is never returned.
 */
import java.util.Iterator;

class DLListCCIterator implements Iterator {

    private DLNodeCC header;

    public DLListCCIterator(DLNodeCC header) {
        this.header = header;
    }

    @Override
    public boolean hasNext() {
        if(header.getNext().getNext() != null) return true;

        return false;
    }

    @Override
    public DLNodeCC next() {
        header = header.getNext();

        return header;
    }

    @Override
    public void remove() {
    }
}
