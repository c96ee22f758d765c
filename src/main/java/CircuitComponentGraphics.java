/*
 * Static lookup tables for six block types, each indexed by the value a component's getBlockType
 * returns, so every array keeps six entries in the same order. CircuitComponent uses the bridge
 * pixel offsets, and CableLine uses the grid sizes and port rows.
 */
import java.awt.Dimension;

public class CircuitComponentGraphics {

    public static final float scale = 1;

    /**
     * Pixel size of each block type multiplied by scale; with scale 1 the casts leave the values
     * unchanged.
     */
    public static final Dimension[] BT_DIMENSION = {
            new Dimension((int)(80*scale),(int)(45*scale)),
            new Dimension((int)(80*scale),(int)(45*scale)),
            new Dimension((int)(160*scale),(int)(90*scale)),
            new Dimension((int)(160*scale),(int)(90*scale)),
            new Dimension((int)(120*scale),(int)(90*scale)),
            new Dimension((int)(120*scale),(int)(113*scale))
    };
    /**
     * Block size in grid cells, columns then rows. CableLine uses the width to start a cable past
     * the block and the height to decide which way to leave it.
     */
    public static final Dimension[] BT_WIDTH_AND_HEIGHT = {
            new Dimension(2,2),
            new Dimension(2,2),
            new Dimension(4,4),
            new Dimension(4,4),
            new Dimension(3,4),
            new Dimension(3,5)
    };

    public static final Picture h2x2 = new Picture("img/2x2.png", scale, "2x2");
    public static final Picture h4x4 = new Picture("img/4x4.png", scale, "4x4");
    public static final Picture h3x4 = new Picture("img/3x4.png", scale, "3x4");
    public static final Picture h3x5 = new Picture("img/3x5.png", scale, "3x5");
    /**
     * Types 0 and 1 share the 2x2 pictures, and types 2 and 3 share the 4x4 ones, matching their
     * equal grid sizes.
     */
    public static final Picture[] HIGHLIGHTS = { h2x2, h2x2, h4x4, h4x4, h3x4, h3x5 };

    public static final Picture fs2x2 = new Picture("img/2x2selection.png", scale, "2x2selection");
    public static final Picture fs4x4 = new Picture("img/4x4selection.png", scale, "4x4selection");
    public static final Picture fs3x4 = new Picture("img/3x4selection.png", scale, "3x4selection");
    public static final Picture fs3x5 = new Picture("img/3x5selection.png", scale, "3x5selection");
    public static final Picture[] COMPLETE_FRAMES = { fs2x2, fs2x2, fs4x4, fs4x4, fs3x4, fs3x5 };

    public static final Picture fm2x2 = new Picture("img/2x2movement.png", scale, "2x2selection");
    public static final Picture fm4x4 = new Picture("img/4x4movement.png", scale, "4x4selection");
    public static final Picture fm3x4 = new Picture("img/3x4movement.png", scale, "3x4selection");
    public static final Picture fm3x5 = new Picture("img/3x5movement.png", scale, "3x5selection");
    public static final Picture[] MOVEMENT_FRAMES = { fm2x2, fm2x2, fm4x4, fm4x4, fm3x4, fm3x5 };

    public static final int[] FRAMES_BORDERS = {5,5,10,10,10,10};
    public static final int FRAME_CORNER_BUTTONS = 17;
    public static final Dimension IOBridgeDimension = new Dimension(17,17);

    /**
     * Row of each input port in grid cells from the block's top. A row's length is that type's
     * input count, so type 5 has four inputs on rows 1 to 4.
     */
    public static final int[][] relativeInputVerticalDistance = {
            {},
            {1},
            {1,3},
            {2},
            {2},
            {1,2,3,4}
    };
    /**
     * Pixel offsets of each input bridge from the block's pixel corner; each row needs as many
     * entries as the matching row of relativeInputVerticalDistance.
     */
    public static final Coordinates[][] relativeInputBridgesCoordinates = {
            {},
            {new Coordinates(4,14)},
            {new Coordinates(4,14),new Coordinates(4,59)},
            {new Coordinates(4,37)},
            {new Coordinates(4,37)},
            {new Coordinates(4,14),new Coordinates(4,37),new Coordinates(4,59),new Coordinates(4,81)},
    };
    /**
     * Output rows in the same layout; types 1 and 5 list none.
     */
    public static final int[][] relativeOutputVerticalDistance = {
            {1},
            {},
            {2},
            {2},
            {1,2,3},
            {},
    };
    /**
     * Output bridge pixel offsets, matched entry for entry with relativeOutputVerticalDistance.
     */
    public static final Coordinates[][] relativeOutputBridgesCoordinates = {
            {new Coordinates(58,14)},
            {},
            {new Coordinates(138,37)},
            {new Coordinates(138,37)},
            {new Coordinates(98,14),new Coordinates(98,37),new Coordinates(98,59)},
            {},
    };
}
