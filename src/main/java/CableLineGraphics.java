/**
 * Holds one picture list; cleanGraphics swaps in a new empty list instead of clearing.
 */
public class CableLineGraphics {
    private ArrayListPicture pictures;

    public CableLineGraphics() {
        pictures = new ArrayListPicture();
    }

    public void cleanGraphics() {
        pictures = new ArrayListPicture();
    }

    public ArrayListPicture getPictures() {
        return pictures;
    }
}
