/**
 * Keeps Picture references in a growable array with positional insert and remove, search by
 * identity or by description, and swapping of two positions. Capacity doubles when an add finds
 * the array full. Description searches compare with equals and return the first match; the variant
 * with a start index lets a caller step through repeated matches.
 */
public class ArrayListPicture implements Iterable{

	private static final int DEFAULT_CAPACITY = 8;
	private Picture[] pictures;
	private int size;
	private int capacity;

	public ArrayListPicture(int capacity){
		this.capacity = capacity;
		size = 0;
		pictures = new Picture[capacity];
		for(int i=0; i<capacity; i++){
			pictures[i] = null;
		}
	}

	public ArrayListPicture(){
		this(DEFAULT_CAPACITY);
	}

	private void expand(){
		// From the default of 8, the ninth add grows the array to 16.
		capacity *= 2;
		Picture[] newPictures = new Picture[capacity];
		for(int i=0; i<size; i++){
			newPictures[i] = pictures[i];
		}
		for(int i=size; i<capacity; i++){
			newPictures[i] = null;
		}
		pictures = newPictures;
	}

	public void addAt(Picture picture, int index){
		// An index equal to size appends; a larger one leaves the list unchanged.
		if(index > size) return;
		if(size == capacity){
			expand();
		}
		for(int i=size; i>index; i--){
			pictures[i] = pictures[i-1];
		}
		pictures[index] = picture;
		size++;
	}

	public void addLast(Picture picture){
		if(size == capacity){
			expand();
		}
		pictures[size] = picture;
		size++;
	}

	public int getSize(){
		return size;
	}

	public Picture get(int index){
		if(index >= size || index < 0){
			return null;
		}
		return pictures[index];
	}

	public void remove(int index){
		// Later pictures move down one slot and the last slot is nulled.
		size--;
		for(int i=index; i<size; i++){
			pictures[i] = pictures[i+1];
		}
		pictures[size] = null;
	}

	public void remove(Picture picture){
		int index = search(picture);
		if(index != -1){
			remove(index);
		}
	}

	public int search(Picture picture){
		for(int i=0; i<size; i++){
			if(pictures[i] == picture){
				return i;
			}
		}
		return -1;
	}
	
	public int searchByDescription(String descrizione){
		for(int i=0; i<size; i++){
			// Returns the first picture whose description equals the string, or -1.
			if(pictures[i].getDescription().equals(descrizione)){
				return i;
			}
		}
		return -1;
	}

	public int searchByDescriptionStartingFrom(String descrizione, int start){
		// Starting at start lets a caller resume after a previous hit, e.g. passing the last found
		// index plus one.
		for(int i=start; i<size; i++){
			if(pictures[i].getDescription().equals(descrizione)){
				return i;
			}
		}
		return -1;
	}
	
	public void swap(int i_a, int i_b){
		// Any index outside 0 to size-1 makes the swap a no-op.
		if(i_a >= size || i_a < 0 || i_b >= size || i_b < 0){
			return;
		}
		Picture k = pictures[i_a];
		pictures[i_a] = pictures[i_b];
		pictures[i_b] = k;
	}

	@Override
	public ArrayListPictureIterator iterator() {
		return new ArrayListPictureIterator(pictures, size);
	}

}
