/*
 * Routes a cable from an output bridge to an input bridge as a chain of grid cells, then turns
 * that chain into positioned pictures. The constructor calls cableLineBuilding. That method
 * computes a start cell just right of the output block and an end cell just left of the input
 * block, both shifted by gridHT and gridVT, and has findTheWay fill the shared coordinates list
 * through the step helpers. createGraphics reads that list, so it must run after
 * cableLineBuilding. Calling cableLineBuilding again replaces the route.
 */
import java.io.Serializable;

public class CableLine implements Serializable {
    private OutputBridge oBridge;
    private InputBridge iBridge;
    /**
     * Route cells in order from start to end. Each cell after the first carries the code of the
     * step that reached it: -1 up, 1 down, -2 left, 2 right.
     */
    private ArrayListCoordinates coordinates;
    private int gridHT;
    private int gridVT;
    /**
     * Index into each GUIHandlerGraphics cable picture array used by createGraphics, so it must be
     * within their bounds.
     */
    int color;

    public CableLine(OutputBridge oBridge, InputBridge iBridge, int gridHT, int gridVT, int color) {
        this.oBridge = oBridge;
        this.iBridge = iBridge;
        this.color = color;

        cableLineBuilding(gridHT, gridVT);
    }

    public InputBridge getIBridge() {
        return iBridge;
    }

    public OutputBridge getOBridge() {
        return oBridge;
    }

    public void cableLineBuilding(int gridHT, int gridVT) {
        this.gridHT = gridHT;
        this.gridVT = gridVT;

        coordinates = new ArrayListCoordinates();

        // Example with zero offsets: an output block of type 0 at (5,3) is 2 cells wide and its
        // port row is 1, so A is (7,4). An input block of type 1 at (10,2) with port row 1 gives B
        // = (9,3).
        findTheWay(new Coordinates(oBridge.getOwner().getCoordinates().getX() + (int)CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[oBridge.getOwner().getBlockType()].getWidth() - gridHT, oBridge.getOwner().getCoordinates().getY() + CircuitComponentGraphics.relativeOutputVerticalDistance[oBridge.getOwner().getBlockType()][oBridge.getIndex()] - gridVT),
                new Coordinates(iBridge.getOwner().getCoordinates().getX() - 1 - gridHT, iBridge.getOwner().getCoordinates().getY() + CircuitComponentGraphics.relativeInputVerticalDistance[iBridge.getOwner().getBlockType()][iBridge.getIndex()] - gridVT));
    }

    /**
     * Moves every picture described as switcher to the tail of the list by swapping, so they come
     * after the cable pieces. cont counts the tail slots already filled, and the index < size -
     * cont test ends the loop once a found switcher already lies in that tail.
     */
    private void bringSwitchersFront(ArrayListPicture pictures) {
        int cont=0, index=0;
        while((index = pictures.searchByDescriptionStartingFrom("switcher", index)) != -1 && index < pictures.getSize()-cont) {
            cont++;
            pictures.swap(index, pictures.getSize()-cont);
        }
    }

    /**
     * Each step helper appends steps new cells one unit apart, each tagged with its direction
     * code, and returns the last one. When steps is zero or negative it returns temp unchanged.
     */
    private Coordinates goUpFor(int steps, Coordinates temp) {
        for(int i=0; i<steps; i++) {
            // The third argument is the direction code that createGraphics later reads to choose a
            // vertical or horizontal segment.
            temp = new Coordinates(temp.getX(), temp.getY()-1, -1);
            coordinates.addLast(temp);
        }

        return temp;
    }

    private Coordinates goDownFor(int steps, Coordinates temp) {
        for(int i=0; i<steps; i++) {
            temp = new Coordinates(temp.getX(), temp.getY()+1, 1);
            coordinates.addLast(temp);
        }

        return temp;
    }

    private Coordinates goLeftFor(int steps, Coordinates temp) {
        for(int i=0; i<steps; i++) {
            temp = new Coordinates(temp.getX()-1, temp.getY(), -2);
            coordinates.addLast(temp);
        }

        return temp;
    }

    private Coordinates goRightFor(int steps, Coordinates temp) {
        for(int i=0; i<steps; i++) {
            temp = new Coordinates(temp.getX()+1, temp.getY(), 2);
            coordinates.addLast(temp);
        }

        return temp;
    }

    /**
     * Appends A, then the cells of an orthogonal path ending exactly at B. It picks one of three
     * shapes by comparing the horizontal and vertical gaps.
     */
    private void findTheWay(Coordinates A, Coordinates B) {
        Coordinates temp = A;
        int steps;
        coordinates.addLast(temp);
        // Input lies left of the output: leave the output's rows vertically, run left halfway,
        // move to the row just beyond the input block, run left the rest, then step vertically
        // onto B.
        if(A.getX() > B.getX()) {
            int outputM = circumnavigateOutputPort(oBridge);
            if(outputM < 0) temp = goUpFor(-outputM, temp);
            else temp = goDownFor(outputM, temp);

            // Integer halving; the second left run covers the remainder, so a gap of 5 goes 2 then
            // 3.
            int halfA = (A.getX()-B.getX())/2;
            temp = goLeftFor(halfA, temp);

            int inputM = circumnavigateInputPort(iBridge);

            // Targets B's row shifted by inputM, so the closing vertical leg of inputM steps lands
            // exactly on B.y.
            if(B.getY()+inputM > temp.getY()) temp = goDownFor(B.getY()+inputM - temp.getY(), temp);
            else temp = goUpFor(temp.getY() - (B.getY()+inputM), temp);

            temp = goLeftFor(A.getX()-B.getX() - halfA, temp);

            // The return value is dropped because this is the last leg of the route.
            if(inputM < 0) goDownFor(-inputM, temp);
            else goUpFor(inputM, temp);
        } else if(B.getX()-A.getX() > Math.abs(B.getY()-A.getY())) {
            int halfA = (B.getX() - A.getX()) / 2;

            temp = goRightFor(halfA, temp);

            steps = B.getY() - A.getY();
            if(steps < 0) temp = goUpFor(-steps, temp);
            else temp = goDownFor(steps, temp);

            goRightFor(B.getX() - A.getX() - halfA, temp);
        } else {
            // Mostly vertical, including equal gaps and A.x == B.x: half the vertical gap, the
            // whole horizontal gap, then the rest. Division truncates toward zero, so a gap of -5
            // gives steps = -2: up 2, right, then up 3.
            steps = (B.getY() - A.getY()) / 2;
            if(B.getY() - A.getY() < 0) temp = goUpFor(-steps, temp);
            else temp = goDownFor(steps, temp);

            temp = goRightFor(B.getX() - A.getX(), temp);

            if(B.getY() - A.getY() < 0) temp = goUpFor(-(B.getY() - A.getY() - steps), temp);
            else temp = goDownFor(B.getY() - A.getY() - steps, temp);
        }
    }

    /**
     * Picks the vertical detour that clears the owner block. A port below half the height returns
     * height minus its row, a positive count reaching the row just below the block. Otherwise it
     * returns -1 minus its row, reaching the row just above. Example for type 4 (4 rows): port row
     * 3 gives 1, port row 1 gives -2.
     */
    private int circumnavigateOutputPort(OutputBridge oBridge) {
        if(CircuitComponentGraphics.relativeOutputVerticalDistance[oBridge.getOwner().getBlockType()][oBridge.getIndex()]>(int)(CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[oBridge.getOwner().getBlockType()].getHeight()/2)) return (int)(CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[oBridge.getOwner().getBlockType()].getHeight()) - CircuitComponentGraphics.relativeOutputVerticalDistance[oBridge.getOwner().getBlockType()][oBridge.getIndex()];
        else return -1-CircuitComponentGraphics.relativeOutputVerticalDistance[oBridge.getOwner().getBlockType()][oBridge.getIndex()];
    }

    /**
     * Same rule for the input port; findTheWay moves to B.y plus this value before its last left
     * run.
     */
    private int circumnavigateInputPort(InputBridge iBridge) {
        if(CircuitComponentGraphics.relativeInputVerticalDistance[iBridge.getOwner().getBlockType()][iBridge.getIndex()]>(int)(CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[iBridge.getOwner().getBlockType()].getHeight()/2)) return (int)(CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[iBridge.getOwner().getBlockType()].getHeight()) - CircuitComponentGraphics.relativeInputVerticalDistance[iBridge.getOwner().getBlockType()][iBridge.getIndex()];
        else return -1-CircuitComponentGraphics.relativeInputVerticalDistance[iBridge.getOwner().getBlockType()][iBridge.getIndex()];
    }

    /**
     * Appends fixed start pieces, one segment per later cell, a switcher at each bend, then fixed
     * end pieces. The descriptions cable and switcher are what bringSwitchersFront matches.
     */
    public void createGraphics(ArrayListPicture pictures) {
        Picture temp;

        temp = GUIHandlerGraphics.CABLES_IO[color].clone("cable");
        // Pixel position is the grid cell times the grid block size. This IO piece ends at the
        // first cell's left edge and is centred on its top edge.
        temp.setX((int)(coordinates.get(0).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) - temp.getWidth());
        temp.setY((int)(coordinates.get(0).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) - temp.getHeight()/2);
        pictures.addLast(temp);

        temp = GUIHandlerGraphics.CABLES_DIRECTION_SWITCHER[color].clone("switcher");
        temp.setX((int)(coordinates.get(0).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) - (temp.getWidth()/2));
        temp.setY((int)(coordinates.get(0).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) - (temp.getHeight()/2 - 1));
        pictures.addLast(temp);

        temp = GUIHandlerGraphics.CABLES_DIAGONAL_NW[color].clone("cable");
        temp.setX((int)(coordinates.get(0).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH));
        temp.setY((int)(coordinates.get(0).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT));
        pictures.addLast(temp);

        temp = GUIHandlerGraphics.CABLES_DIRECTION_SWITCHER[color].clone("switcher");
        // The +20/+11 offset is the in-cell anchor that every later segment and switcher also
        // uses, so the pieces meet.
        temp.setX((int)(coordinates.get(0).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + 20 - (temp.getWidth()/2));
        temp.setY((int)(coordinates.get(0).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + 11 - (temp.getHeight()/2 - 1));
        pictures.addLast(temp);

        for(int i=1; i<coordinates.getSize(); i++) {
            // Up and left segments sit at the current cell, while down and right ones sit at the
            // previous cell (y-1 or x-1). So each segment starts at the upper or left of its two
            // cells.
            if(coordinates.get(i).getPrevious()==-1) {
                temp = GUIHandlerGraphics.CABLES_VERTICAL[color].clone("cable");
                temp.setX((int)(coordinates.get(i).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + 20 - (temp.getWidth()/2));
                temp.setY((int)(coordinates.get(i).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + 11);
                pictures.addLast(temp);
            } else if(coordinates.get(i).getPrevious()==1) {
                temp = GUIHandlerGraphics.CABLES_VERTICAL[color].clone("cable");
                temp.setX((int)(coordinates.get(i).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + 20 - (temp.getWidth()/2));
                temp.setY((int)((coordinates.get(i).getY()-1)*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + 11);
                pictures.addLast(temp);
            } else if(coordinates.get(i).getPrevious()==-2) {
                temp = GUIHandlerGraphics.CABLES_HORIZONTAL[color].clone("cable");
                temp.setX((int)(coordinates.get(i).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + 20);
                temp.setY((int)(coordinates.get(i).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + 11 - temp.getHeight()/2);
                pictures.addLast(temp);
            } else if(coordinates.get(i).getPrevious()==2) {
                temp = GUIHandlerGraphics.CABLES_HORIZONTAL[color].clone("cable");
                temp.setX((int)((coordinates.get(i).getX()-1)*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + 20);
                temp.setY((int)(coordinates.get(i).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + 11 - temp.getHeight()/2);
                pictures.addLast(temp);
            }
            // A change of direction code marks a bend at cell i-1. i starts above 1 because cell 0
            // was created without a direction code and its joints are drawn before the loop.
            if (i>1 && coordinates.get(i).getPrevious()!=coordinates.get(i-1).getPrevious()) {
                temp = GUIHandlerGraphics.CABLES_DIRECTION_SWITCHER[color].clone("switcher");
                temp.setX((int)(coordinates.get(i-1).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + 20 - (temp.getWidth()/2));
                temp.setY((int)(coordinates.get(i-1).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + 11 - (temp.getHeight()/2 - 1));
                pictures.addLast(temp);
            }
        }

        temp = GUIHandlerGraphics.CABLES_DIAGONAL_NE[color].clone("cable");
        // The end mirrors the start: a diagonal and a switcher at the last cell, then an IO piece
        // starting at the last cell's right edge, (x+1) times the block width.
        temp.setX((int)(coordinates.get(coordinates.getSize()-1).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + 20);
        temp.setY((int)(coordinates.get(coordinates.getSize()-1).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT));
        pictures.addLast(temp);

        temp = GUIHandlerGraphics.CABLES_DIRECTION_SWITCHER[color].clone("switcher");
        temp.setX((int)(coordinates.get(coordinates.getSize()-1).getX()*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + 20 - (temp.getWidth()/2));
        temp.setY((int)(coordinates.get(coordinates.getSize()-1).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + 11 - (temp.getHeight()/2 - 1));
        pictures.addLast(temp);

        temp = GUIHandlerGraphics.CABLES_IO[color].clone("cable");
        temp.setX((int)((coordinates.get(coordinates.getSize()-1).getX() + 1) * GUIHandlerGraphics.GRID_BLOCK_WIDTH));
        temp.setY((int)(coordinates.get(coordinates.getSize()-1).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) - temp.getHeight()/2);
        pictures.addLast(temp);

        temp = GUIHandlerGraphics.CABLES_DIRECTION_SWITCHER[color].clone("switcher");
        temp.setX((int)((coordinates.get(coordinates.getSize()-1).getX() + 1) * GUIHandlerGraphics.GRID_BLOCK_WIDTH) - temp.getWidth()/2);
        temp.setY((int)(coordinates.get(coordinates.getSize()-1).getY()*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) - (temp.getHeight()/2 - 1));
        pictures.addLast(temp);

        // Runs after every addition so the switchers appended here also move to the tail.
        bringSwitchersFront(pictures);
    }
}
