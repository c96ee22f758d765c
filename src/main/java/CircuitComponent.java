/*
 * Base for grid-placed circuit blocks, each owning arrays of input and output bridges created in
 * the constructor with their own index. A bridge's pixel position is the block's grid position
 * times the grid block size plus a per-type offset from CircuitComponentGraphics. The setX and
 * setY overrides recompute these positions so bridges follow a moved block. Subclasses supply the
 * block type, picture, output calculation and a factory for copies at new coordinates.
 */
import java.awt.Dimension;

public abstract class CircuitComponent extends GraphicalObject {
    protected static final Dimension[] BT_DIMENSION = CircuitComponentGraphics.BT_DIMENSION;
    protected int nInputs;
    protected InputBridge[] inputs;
    protected int nOutputs;
    protected OutputBridge[] outputs;
    protected boolean canDraw;
    protected boolean visited;

    public CircuitComponent(int nInputs, int nOutputs, int x, int y, int width, int height) {
        super(new Coordinates(x,y), new Dimension(width, height));

        this.nInputs = nInputs;
        inputs = new InputBridge[nInputs];
        for(int i=0; i<nInputs; i++) {
            inputs[i] = new InputBridge(this,new Coordinates(0,0),i);
        }

        this.nOutputs = nOutputs;
        outputs = new OutputBridge[nOutputs];
        for(int i=0; i<nOutputs; i++) {
            outputs[i] = new OutputBridge(this,new Coordinates(0,0),i);
        }

        // getBlockType runs here during construction, before subclass field initialisers, so it
        // must not depend on them. nInputs and nOutputs must not exceed that type's offset rows.
        fixBridgesX(x);
        fixBridgesY(y);

        canDraw = true;
        visited = false;
    }

    public int getNInputs() {
        return nInputs;
    }

    public int getNOutputs() {
        return nOutputs;
    }

    public OutputBridge getOutputBridgeAt(int index) {
        return outputs[index];
    }

    public InputBridge getInputBridgeAt(int index) {
        return inputs[index];
    }

    public boolean getCanDraw() {
        return canDraw;
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public boolean getVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    @Override
    public void setX(int X) {
        getCoordinates().setX(X);
        fixBridgesX(X);
    }

    private void fixBridgesX(int X) {
        for (int i=0; i<nInputs; i++) {
            // Example: with X = 3 and type 1, the input's pixel x is 3 times GRID_BLOCK_WIDTH plus
            // 4.
            inputs[i].setX((int)(X * GUIHandlerGraphics.GRID_BLOCK_WIDTH) + CircuitComponentGraphics.relativeInputBridgesCoordinates[getBlockType()][i].getX());
        }
        for (int i=0; i<nOutputs; i++) {
            outputs[i].setX((int)(X * GUIHandlerGraphics.GRID_BLOCK_WIDTH) + CircuitComponentGraphics.relativeOutputBridgesCoordinates[getBlockType()][i].getX());
        }
    }

    @Override
    public void setY(int Y) {
        getCoordinates().setY(Y);
        fixBridgesY(Y);
    }

    private void fixBridgesY(int Y) {
        for (int i=0; i<nInputs; i++) {
            inputs[i].setY((int)(Y * GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + CircuitComponentGraphics.relativeInputBridgesCoordinates[getBlockType()][i].getY());
        }
        for (int i=0; i<nOutputs; i++) {
            outputs[i].setY((int)(Y * GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + CircuitComponentGraphics.relativeOutputBridgesCoordinates[getBlockType()][i].getY());
        }
    }

    /**
     * Inputs are checked before outputs, so an input wins if both contain the point; returns null
     * when none does.
     */
    public IOBridge checkTouched(int x, int y) {
        for(int i=0; i<nInputs; i++) {
            if (inputs[i].isOnYou(x,y)) return inputs[i];
        }
        for(int i=0; i<nOutputs; i++) {
            if (outputs[i].isOnYou(x,y)) return outputs[i];
        }
        return null;
    }

    public abstract Picture getPicture();

    public abstract int getBlockType();

    public abstract void calculateOutputs();

    public abstract CircuitComponent newInstance(int x, int y);

    @Override
    public String toString() {
        calculateOutputs();
        return  "";
    }
}
