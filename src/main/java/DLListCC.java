import java.io.Serializable;

/**
 * Doubly linked list of components between two empty sentinel nodes, so inserts and unlinks never
 * need end-of-list null checks.
 */
public class DLListCC implements Iterable, Serializable {
    private DLNodeCC header;
    private DLNodeCC trailer;
    private int size = 0;

    public DLListCC() {
        this.header = new DLNodeCC(null);
        this.trailer = new DLNodeCC(null);
        // The sentinels point at each other; header.next == trailer means empty.
        header.setNext(trailer);
        trailer.setPrev(header);
    }

    // Getters
    public int getSize() {
        return size;
    }

    public void addFirst(CircuitComponent cc) {
        DLNodeCC temp = new DLNodeCC(cc);

        header.getNext().setPrev(temp);
        temp.setNext(header.getNext());
        header.setNext(temp);
        temp.setPrev(header);

        size++;
    }

    public void addLast(CircuitComponent cc) {
        DLNodeCC temp = new DLNodeCC(cc);

        trailer.getPrev().setNext(temp);
        temp.setPrev(trailer.getPrev());
        trailer.setPrev(temp);
        temp.setNext(trailer);

        size++;
    }

    /**
     * Returns the first node from the head whose component's own grid position equals coord
     * exactly, or null. A cell inside a larger block does not match.
     */
    public DLNodeCC searchNodeByCoordinates(Coordinates coord) {
        if( header.getNext() == trailer ) return  null; //Lista vuota.

        DLNodeCC temp = header.getNext();

        do {
            if(temp.getElement().getCoordinates().getX() == coord.getX() && temp.getElement().getCoordinates().getY() == coord.getY()) return temp;
            temp = temp.getNext(); // Sposto il puntatore al prossimo elemento.
        } while(temp != trailer ); // Quando temp punta a trailer significa che ho percorso l'intera coda senza trovare nessun nodo che abbia il mio stesso key

        return null; //Non ho trovato niente
    }

    /**
     * Matches by identity, not equals.
     */
    public DLNodeCC searchNodeByElement(CircuitComponent component) {
        if( header.getNext() == trailer ) return  null; //Lista vuota.

        DLNodeCC temp = header.getNext();

        do {
            if( temp.getElement() == component ) return temp;
            temp = temp.getNext(); // Sposto il puntatore al prossimo elemento.
        } while(temp != trailer ); // Quando temp punta a trailer significa che ho percorso l'intera coda senza trovare nessun nodo che abbia il mio stesso key

        return null; //Non ho trovato niente
    }

    public CircuitComponent searchElementByCoordinates(Coordinates coord) {
        if( header.getNext() == trailer ) return  null; //Lista vuota.

        DLNodeCC temp = header.getNext();

        do {
            if(temp.getElement().getCoordinates().getX() == coord.getX() && temp.getElement().getCoordinates().getY() == coord.getY()) return temp.getElement();
            temp = temp.getNext(); // Sposto il puntatore al prossimo elemento.
        } while(temp != trailer ); // Quando temp punta a trailer significa che ho percorso l'intera coda senza trovare nessun nodo che abbia il mio stesso key

        return null; //Non ho trovato niente
    }

    /**
     * The node must belong to this list, because size drops without a membership check. The
     * unlinked node keeps its own links.
     */
    public void remove(DLNodeCC nodeCC) {
        if(nodeCC==null || nodeCC==header || nodeCC==trailer) return;

        nodeCC.getPrev().setNext(nodeCC.getNext());
        nodeCC.getNext().setPrev(nodeCC.getPrev());

        size--;
    }

    /**
     * Components not in the list are ignored.
     */
    public void removeByElement(CircuitComponent component) {
        DLNodeCC nodeCC = searchNodeByElement(component);

        if(nodeCC==null || nodeCC==header || nodeCC==trailer) return;

        nodeCC.getPrev().setNext(nodeCC.getNext());
        nodeCC.getNext().setPrev(nodeCC.getPrev());

        size--;
    }

    @Override
    public DLListCCIterator iterator() {
        return new DLListCCIterator(header);
    }
}
