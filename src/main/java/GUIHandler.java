/*
 * Runs the simulator window: it builds the toolbar and overlay Pictures, keeps the placed circuit,
 * its cables and a grid of busy cells, and turns keyboard and mouse events into placing, moving,
 * deleting and wiring components. Every handler first maps window pixels to the fixed 1X frame
 * with rescaleTo1X and rescaleTo1Y, then adds the grid thresholds times the cell size to reach
 * grid-world pixels. A gesture runs in order: mouseMoved picks the component or bridge under the
 * cursor, mousePressed starts a move, delete or link from that choice, mouseDragged moves the
 * Picture and snaps a highlight while recording lastBusyCoordinates, and mouseReleased commits it.
 * cables and cablesGraphics are parallel lists that every add, remove and rebuild changes at the
 * same index. What the canvas shows is steered through the allowedToDraw flags of shared static
 * Pictures, which the Updater and GraphicUpdater threads started by the constructor work
 * alongside.
 */
import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Handles the GUI, referenced by visible interface LogicCanvas
 * @see LogicCanvas
 */
public class GUIHandler extends JFrame{
    /**
     * Referenced by son - id est: the only actually visible part of the GUI
     */
    private LogicCanvas son;
    /**
     * Automatic update thread that updates calculation logic functions for Circuit
     */
    private Updater updater;
    /**
     * Automatic graphicUpdate thread that updates graphical functions for Drawables
     */
    private GraphicUpdater graphicUpdater;

    /**
     * Double linked custom list containing all placed CircuitComponent
     */
    private DLListCC placedComponents;
    /**
     * Custom ArrayList containing all drawable assets on Screen
     */
    private ArrayListPicture thingsToDraw;
    /**
     * Custom ArrayList containing all Cables
     */
    private ArrayListCableLine cables;
    /**
     * Custom ArrayList containing CableLineGraphics
     */
    private ArrayListCableLineGraphics cablesGraphics;
    /**
     * Color of next added CableLine
     */
    private int cableColor;
    /**
     * Mouse instance
     */
    private Mouse mouse;
    /**
     * Instance of box-reset start position (on X axis)
     */
    private int resetDragX;
    /**
     * Instance of box-reset start position (on Y axis)
     */
    private int resetDragY;
    /**
     * CircuitComponent currently under the cursor
     */
    private CircuitComponent currentlySelected;
    /**
     * Picture of box currently dragged from Toolbar or Canvas
     */
    private Picture dragging;
    /**
     * Instance of CircuitComponent currently referenced by Picture dragging - when present
     */
    private CircuitComponent ccDragging;
    /**
     * Flag - true when hovering above an IOBridge
     */
    private boolean onABridge;
    /**
     * Temporary IOBridge instance
     */
    private IOBridge tempBridge;
    /**
     * IOBridge linking in progress
     */
    private IOBridge ccLinking;
    /**
     * Accumulated toolbar scroll offset
     */
    private int actualToolbarThreshold = 0;
    /**
     * Actual scaling factor of window (on X axis)
     */
    private float windowXScale;
    /**
     * Actual scaling factor of window (on Y axis)
     */
    private float windowYScale;
    /**
     * Bi-dimentional array containing occupied free grid positions
     */
    private boolean[][] gridBusyPositions;
    /**
     * Coordinates storing support variable
     */
    private Coordinates lastBusyCoordinates;
    /**
     * True if Control Panel is on the screen
     */
    private boolean openedControls;
    /**
     * Horizontal position of the visualization grid window
     */
    private int actualGridHorizontalThreshold;
    /**
     * Vertical position of the visualization grid window
     */
    private int actualGridVerticalThreshold;

    /**
     * Initializes components
     * @param loadExample True to load the default example
     * @param x Window X scale
     * @param y Window Y scale
     */
    public GUIHandler(boolean loadExample,float x,float y){
        super();

        // The scales are stored before initStartingAssets runs, because setSize there multiplies
        // the 1X dimension by them.
        this.windowXScale=x;
        this.windowYScale=y;

        // Order matters: showStartingAssets adds son, which only exists once initStartingAssets
        // has created it.
        this.initStartingAssets(loadExample);
        this.showStartingAssets();
        // Both threads start only after initStartingAssets has built the lists they work on;
        // Updater receives this window and GraphicUpdater receives son.
        new Thread(this.updater).start();
        new Thread(this.graphicUpdater).start();


        // resizecatch loops forever and never returns, so the constructor never completes;
        // anything that must run at startup has to come before this call.
        this.resizecatch();
    }

    /**
     * Starts backend objects and Pictures that will be drawn
     */
    private void initStartingAssets(boolean loadExample){
        this.setTitle("Logic Gates Simulator - di Mario Bianchi, Luca Verdi, Anna Neri e Sara Blu");
        // The window is the 1X frame times each scale plus 14 px in width and 38 px in height, the
        // same two allowances that rescaleTo1X and rescaleTo1Y subtract back out.
        this.setSize((int) (GUIHandlerGraphics.DEFAULT_DIMENSION.getWidth()*this.windowXScale)+14, (int) (GUIHandlerGraphics.DEFAULT_DIMENSION.getHeight()*this.windowYScale)+38);
        this.setDefaultCloseOperation(EXIT_ON_CLOSE);

        // son is created first because GraphicUpdater is built around it and showStartingAssets
        // later adds it to the frame.
        this.son=new LogicCanvas(this);
        this.updater=new Updater(this);
        this.graphicUpdater=new GraphicUpdater(this.son);

        // Each collection starts empty; loading a save or the delete button later replaces these
        // objects instead of clearing them.
        this.placedComponents=new DLListCC();
        this.thingsToDraw=new ArrayListPicture();
        this.cables=new ArrayListCableLine();
        this.cablesGraphics=new ArrayListCableLineGraphics();
        // Index of the colour for the next cable; mouseReleased hands it to each new CableLine and
        // wraps it back to 0.
        this.cableColor=0;
        this.mouse=new Mouse();
        this.dragging=null;
        this.ccDragging=null;
        this.tempBridge=null;
        this.ccLinking=null;
        // Indexed column first, as [x][y], which is the order occupyGrid, freeGrid and isGridFree
        // all use.
        this.gridBusyPositions=new boolean[GUIHandlerGraphics.GRID_COLUMNS][GUIHandlerGraphics.GRID_ROWS];
        // Starts outside the grid at -1,-1; mouseMoved and mouseDragged overwrite it with the last
        // cell they resolve.
        this.lastBusyCoordinates=new Coordinates(-1,-1);
        // True here matches the start state below, with CONTROLS drawn and CONTROLS_MINIMIZED
        // hidden.
        this.openedControls=true;
        // Both thresholds at 0 show the top-left corner of the grid; they count cells, not pixels.
        this.actualGridHorizontalThreshold = 0;
        this.actualGridVerticalThreshold = 0;
        this.currentlySelected = null;
        // Every cell starts free; the loop walks rows outside and columns inside but writes with
        // the column index first.
        for(int i=0; i<GUIHandlerGraphics.GRID_ROWS; i++){
            for(int j=0; j<GUIHandlerGraphics.GRID_COLUMNS; j++){
                this.gridBusyPositions[j][i]=false;
            }
        }

        //GUIHandler graphics
        Picture tempPicture;

        // The order of these entries is relied on. moveToolbarItems and
        // searchToolbarItem address the toolbar items by the fixed indexes 1 to 12, and
        // mousePressed inserts dragged clones at 13, just before TOOLBAR_40. These Pictures are
        // shared static objects, so the positions set here apply wherever they are used.
        tempPicture=GUIHandlerGraphics.TOOLBAR;                                 //0
        // The toolbar background fills index 0, ahead of the item Pictures that moveToolbarItems
        // scrolls.
        tempPicture.setX(0);
        tempPicture.setY(0);
        this.thingsToDraw.addLast(tempPicture);

        // Each toolbar item is the picture of a prototype component; mouseReleased later asks that
        // Picture for its puppet owner to build a real component.
        tempPicture=AND.puppet.getPicture();                                    //1
        tempPicture.setX(GUIHandlerGraphics.T_START_AND_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_AND_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=OR.puppet.getPicture();                                     //2
        tempPicture.setX(GUIHandlerGraphics.T_START_OR_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_OR_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=NOT.puppet.getPicture();                                    //3
        tempPicture.setX(GUIHandlerGraphics.T_START_NOT_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_NOT_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=NAND.puppet.getPicture();                                   //4
        tempPicture.setX(GUIHandlerGraphics.T_START_NAND_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_NAND_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=NOR.puppet.getPicture();                                    //5
        tempPicture.setX(GUIHandlerGraphics.T_START_NOR_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_NOR_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=XOR.puppet.getPicture();                                    //6
        tempPicture.setX(GUIHandlerGraphics.T_START_XOR_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_XOR_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=XNOR.puppet.getPicture();                                   //7
        tempPicture.setX(GUIHandlerGraphics.T_START_XNOR_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_XNOR_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=RELAY.puppet.getPicture();                                  //8
        tempPicture.setX(GUIHandlerGraphics.T_START_RELAY_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_RELAY_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=LEDSCREEN.puppet.getPicture();                              //9
        tempPicture.setX(GUIHandlerGraphics.T_START_LEDSCREEN_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_LEDSCREEN_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        // SWITCH and LIGHT are taken through getPicture_0, unlike the other items.
        tempPicture=SWITCH.puppet.getPicture_0();                               //10
        tempPicture.setX(GUIHandlerGraphics.T_START_SWITCH_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_SWITCH_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=BUTTON.puppet.getPicture();                                 //11
        tempPicture.setX(GUIHandlerGraphics.T_START_BUTTON_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_BUTTON_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        tempPicture=LIGHT.puppet.getPicture_0();                                //12
        tempPicture.setX(GUIHandlerGraphics.T_START_LIGHT_COORDINATES.getX());
        tempPicture.setY(GUIHandlerGraphics.T_START_LIGHT_COORDINATES.getY());
        this.thingsToDraw.addLast(tempPicture);

        // Clones that mousePressed inserts at index 13 land between the toolbar items and this
        // Picture in thingsToDraw.
        tempPicture=GUIHandlerGraphics.TOOLBAR_40;                              //13
        tempPicture.setX(0);
        tempPicture.setY(0);
        this.thingsToDraw.addLast(tempPicture);

        // Each of these arrays is indexed by block type; all of them start hidden at the origin
        // and the mouse handlers move them and switch them on.
        for(int i=0; i<CircuitComponentGraphics.HIGHLIGHTS.length; i++){          //14
            tempPicture=CircuitComponentGraphics.HIGHLIGHTS[i];
            tempPicture.setX(0);
            tempPicture.setY(0);
            tempPicture.setAllowedToDraw(false);
            this.thingsToDraw.addLast(tempPicture);
        }
        for(int i=0; i<CircuitComponentGraphics.COMPLETE_FRAMES.length; i++){
            tempPicture=CircuitComponentGraphics.COMPLETE_FRAMES[i];
            tempPicture.setX(0);
            tempPicture.setY(0);
            tempPicture.setAllowedToDraw(false);
            this.thingsToDraw.addLast(tempPicture);
        }
        for(int i=0; i<CircuitComponentGraphics.MOVEMENT_FRAMES.length; i++){
            tempPicture=CircuitComponentGraphics.MOVEMENT_FRAMES[i];
            tempPicture.setX(0);
            tempPicture.setY(0);
            tempPicture.setAllowedToDraw(false);
            this.thingsToDraw.addLast(tempPicture);
        }
            // IOLEFT marks an input bridge and IORIGHT an output bridge, as mouseMoved picks them
            // by isInput.
            tempPicture=GUIHandlerGraphics.IOLEFT;
            tempPicture.setX(0);
            tempPicture.setY(0);
            tempPicture.setAllowedToDraw(false);
            this.thingsToDraw.addLast(tempPicture);

            tempPicture=GUIHandlerGraphics.IORIGHT;
            tempPicture.setX(0);
            tempPicture.setY(0);
            tempPicture.setAllowedToDraw(false);
            this.thingsToDraw.addLast(tempPicture);

        // Pins the control panel to the bottom-right corner of the 1X frame by subtracting its own
        // size from the frame size.
        tempPicture=GUIHandlerGraphics.CONTROLS;
        tempPicture.setX((int)GUIHandlerGraphics.DEFAULT_DIMENSION.getWidth()-tempPicture.getWidth());
        tempPicture.setY((int)GUIHandlerGraphics.DEFAULT_DIMENSION.getHeight()-tempPicture.getHeight());
        this.thingsToDraw.addLast(tempPicture);

        // The minimized panel takes the same corner but stays hidden while openedControls is true.
        tempPicture=GUIHandlerGraphics.CONTROLS_MINIMIZED;
        tempPicture.setX((int)GUIHandlerGraphics.DEFAULT_DIMENSION.getWidth()-tempPicture.getWidth());
        tempPicture.setY((int)GUIHandlerGraphics.DEFAULT_DIMENSION.getHeight()-tempPicture.getHeight());

        tempPicture.setAllowedToDraw(false);
        this.thingsToDraw.addLast(tempPicture);

        // Only runs when asked for; without a readable file the canvas stays empty and a message
        // is shown.
        if(loadExample){
                try{
                    // The path is relative to the working directory, so the example is found only
                    // when the program starts where the saves folder is.
                    File file = new File("saves/DefaultExample.lgs");

                    // A missing file gets the same message as a damaged one.
                    if(file.exists()) {

                        DLListCC loadedComponents;
                        ArrayListCableLine loadedCables;
                        boolean[][] loadedGrid;
                        // Read order must match the save branch in mousePressed: components,
                        // cables, then the busy grid. All three are read and the file closed
                        // before anything is replaced, so a damaged file changes nothing. Cable
                        // graphics are not stored. They are rebuilt from each cable at the
                        // current thresholds, one per cable in the same order.
                        try (FileInputStream fileStream = new FileInputStream(file); ObjectInputStream inputStream = new ObjectInputStream(fileStream)) {
                            loadedComponents = (DLListCC) inputStream.readObject();
                            loadedCables = (ArrayListCableLine) inputStream.readObject();
                            loadedGrid = (boolean[][]) inputStream.readObject();
                        }
                        this.placedComponents = loadedComponents;
                        this.cables = loadedCables;
                        this.cablesGraphics = new ArrayListCableLineGraphics();
                        for (Object z : this.cables) {
                            ((CableLine) z).cableLineBuilding(this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold);
                            CableLineGraphics temp = new CableLineGraphics();
                            ((CableLine) z).createGraphics(temp.getPictures());
                            this.cablesGraphics.addLast(temp);
                        }
                        this.gridBusyPositions = loadedGrid;
                    } else JOptionPane.showMessageDialog(this, "Loading default example failed, continuing with an empty Canvas", "Loading...", JOptionPane.ERROR_MESSAGE);
                }
                catch(IOException | ClassNotFoundException e){
                    // Reached when reading or deserializing fails; since the fields are assigned
                    // only after all reads, the canvas keeps its empty start state.
                    JOptionPane.showMessageDialog(this, "Loading default example failed, continuing with an empty Canvas", "Loading...", JOptionPane.ERROR_MESSAGE);
                }
            }
    }
    /**
     * Moves toolbar items up
     * @see fallToolbarItems
     */
    private void riseToolbarItems(){
        // A negative displacement moves the items toward the top of the window.
        this.moveToolbarItems(-20);
    }
    /**
     * Moves toolbar items down
     * @see riseToolbarItems
     */
    private void fallToolbarItems(){
        // A positive displacement moves the items toward the bottom of the window.
        this.moveToolbarItems(20);
    }

    /**
     * Moves the Toolbar in defined screen Y-displacement
     * @param displacement Y-displacement offset
     */
    private void moveToolbarItems(int displacement){
        // Moving down is allowed only while the top item sits above y 10. Example: top item at -15
        // moves to 5, at 5 it moves again to 25, and at 25 nothing moves.
        if(displacement>0){
            if(this.thingsToDraw.get(GUIHandlerGraphics.T_BUTTON_ARRAY_TOP).getY()<10){
                // All items from T_BUTTON_ARRAY_TOP to T_BUTTON_ARRAY_BOT move together, so their
                // spacing never changes.
                for(int i=GUIHandlerGraphics.T_BUTTON_ARRAY_TOP; i<=GUIHandlerGraphics.T_BUTTON_ARRAY_BOT; i++){
                    this.thingsToDraw.get(i).setY(this.thingsToDraw.get(i).getY()+displacement);
                    this.actualToolbarThreshold=this.actualToolbarThreshold+displacement;
                }
            }
        }
        else{
            // Moving up is allowed only while the bottom item's lower edge is less than 10 px
            // above the frame bottom. Example with a 720 px frame and a 40 px item at y 700: the
            // gap is -20, it moves to 680 (gap 0), then to 660 (gap 20) and stops.
            if(!(GUIHandlerGraphics.DEFAULT_DIMENSION.getHeight()-(this.thingsToDraw.get(GUIHandlerGraphics.T_BUTTON_ARRAY_BOT).getY()+this.thingsToDraw.get(GUIHandlerGraphics.T_BUTTON_ARRAY_BOT).getHeight())>=10)){
                for(int i=GUIHandlerGraphics.T_BUTTON_ARRAY_TOP; i<=GUIHandlerGraphics.T_BUTTON_ARRAY_BOT; i++){
                    this.thingsToDraw.get(i).setY(this.thingsToDraw.get(i).getY()+displacement);
                    this.actualToolbarThreshold=this.actualToolbarThreshold+displacement;
                }
            }
        }
    }

    /**
     * Searches for an item drawn on toolbar
     * @param xPos X position of item on screen
     * @param yPos Y position of item on screen
     * @return Picture instance of found item, null if not found
     */
    private Picture searchToolbarItem(int xPos,int yPos){
        // Checks only the toolbar item indexes, so the background, clones and overlays are never
        // hit; the coordinates must already be in the 1X frame.
        for(int index=GUIHandlerGraphics.T_BUTTON_ARRAY_TOP; index<=GUIHandlerGraphics.T_BUTTON_ARRAY_BOT; index++){
            // Bounds are inclusive on all four edges and the first matching item wins. The shared
            // Picture itself is returned, so dragging it moves the toolbar item until
            // mouseReleased puts it back at resetDragX and resetDragY.
            if(xPos>=this.thingsToDraw.get(index).getX() && xPos<=this.thingsToDraw.get(index).getX()+this.thingsToDraw.get(index).getWidth() && yPos>=this.thingsToDraw.get(index).getY() && yPos<=this.thingsToDraw.get(index).getY()+this.thingsToDraw.get(index).getHeight()) return this.thingsToDraw.get(index);
        }
        // null tells mouseDragged that the drag began on empty toolbar space, and it keeps
        // retrying on later events.
        return null;
    }

    /**
     * Adds son (LogicCanvas) to GUIHandler frame
     */
    private void showStartingAssets(){
        // son fills the centre region and is the only component added to the frame.
        this.add(this.son, BorderLayout.CENTER);
        // Passing null centres the window on the screen.
        this.setLocationRelativeTo(null);
        // Shown last so that the size, title and son are all in place when the window first
        // appears.
        this.setVisible(true);
    }

    /**
     * Updates active circuit
     */
    public void updateCircuit(){
        // Propagates signals from every INPUT through the links: each reached component calculates
        // its outputs and the owners of its linked output bridges are queued after it.
        if(this.placedComponents.getSize()>0) {
            // temp works as a queue of nodes, with seeds appended here and downstream components
            // appended during the walk.
            DLListCC temp=new DLListCC();
            for(Object i: this.placedComponents){
                ((DLNodeCC) i).getElement().setVisited(false);
                // Only INPUT components seed the walk; parts not reachable from one are not
                // recalculated.
                if(((DLNodeCC) i).getElement() instanceof INPUT) temp.addLast(((DLNodeCC) i).getElement());
            }
            // With no INPUT placed nothing is calculated and outputs keep their old values.
            if(temp.getSize()>0){
                for (Object iterator : temp) {
                    // A component queued more than once, for example through two input links, is
                    // calculated only on its first visit in this call.
                    if (!((DLNodeCC) iterator).getElement().getVisited()) {
                        ((DLNodeCC) iterator).getElement().calculateOutputs();

                        // The output count is read once; each output bridge is visited by index.
                        int tempNOutputs = ((DLNodeCC) iterator).getElement().getNOutputs();

                        for (int j = 0; j < tempNOutputs; j++) {
                            // Outputs with no link are skipped; getLink gives the bridge at the
                            // far end and getOwner the component that holds it.
                            if(((DLNodeCC) iterator).getElement().getOutputBridgeAt(j).getLink()!=null){
                                temp.addLast(((DLNodeCC) iterator).getElement().getOutputBridgeAt(j).getLink().getOwner());
                            }
                        }
                        ((DLNodeCC) iterator).getElement().setVisited(true);
                    }
                    // Each node is removed once handled, whether it was calculated or skipped.
                    temp.remove((DLNodeCC) iterator);
                }
            }
        }
    }

    /**
     * Decrements vertical grid threshold
     */
    public void decrementVerticalThreshold(){
        // The vertical threshold never drops below 0, the top row of the grid.
        if(this.actualGridVerticalThreshold>0){
            this.actualGridVerticalThreshold--;
            // Frames and bridge markers were placed at screen positions for the old threshold, so
            // they are hidden and the selection cleared instead of being left stale.
            this.cleanOverlayVariables();
            {
                // j walks cablesGraphics in step with cables, relying on both lists holding one
                // entry per cable in the same order.
                int j = 0;
                for(Object i : this.cables) {
                    ((CableLine) i).cableLineBuilding(this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold);
                    this.cablesGraphics.get(j).cleanGraphics();
                    ((CableLine) i).createGraphics(this.cablesGraphics.get(j).getPictures());
                    ++j;
                }
            }
        }
    }

    /**
     * Increments vertical grid threshold
     */
    public void incrementVerticalThreshold(){
        // The threshold can grow only while 32 more than it stays below GRID_ROWS, so its largest
        // value is GRID_ROWS minus 32.
        if(32+this.actualGridVerticalThreshold<GUIHandlerGraphics.GRID_ROWS){
            this.actualGridVerticalThreshold++;
            // Same overlay reset as in decrementVerticalThreshold, since every screen position
            // shifts by one row.
            this.cleanOverlayVariables();
            {
                // Same parallel rebuild of cables and their graphics at the new thresholds.
                int j = 0;
                for(Object i : this.cables) {
                    ((CableLine) i).cableLineBuilding(this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold);
                    this.cablesGraphics.get(j).cleanGraphics();
                    ((CableLine) i).createGraphics(this.cablesGraphics.get(j).getPictures());
                    ++j;
                }
            }
        }
    }

    /**
     * Decrements horizontal grid threshold
     */
    public void decrementHorizontalThreshold(){
        // The horizontal threshold never drops below 0, the leftmost column.
        if(this.actualGridHorizontalThreshold>0) {
            this.actualGridHorizontalThreshold--;
            // Hides overlays positioned for the old column offset.
            this.cleanOverlayVariables();
            {
                // Rebuilds every cable and its graphics at index j for the new column offset.
                int j = 0;
                for(Object i : this.cables) {
                    ((CableLine) i).cableLineBuilding(this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold);
                    this.cablesGraphics.get(j).cleanGraphics();
                    ((CableLine) i).createGraphics(this.cablesGraphics.get(j).getPictures());
                    ++j;
                }
            }
        }
    }

    /**
     * Increments horizontal grid threshold
     */
    public void incrementHorizontalThreshold(){
        // Mirrors incrementVerticalThreshold with GRID_COLUMNS, so the largest value is
        // GRID_COLUMNS minus 32.
        if(32+this.actualGridHorizontalThreshold<GUIHandlerGraphics.GRID_COLUMNS) {
            this.actualGridHorizontalThreshold++;
            // Hides overlays positioned for the old column offset.
            this.cleanOverlayVariables();
            {
                // Rebuilds every cable and its graphics at index j for the new column offset.
                int j = 0;
                for(Object i : this.cables) {
                    ((CableLine) i).cableLineBuilding(this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold);
                    this.cablesGraphics.get(j).cleanGraphics();
                    ((CableLine) i).createGraphics(this.cablesGraphics.get(j).getPictures());
                    ++j;
                }
            }
        }
    }

    /**
     * Deals with keybord moves if any key is pressed
     * @param keyCode Last pressed key code
     */
    public void keyPressed(int keyCode){
        // The arrow keys scroll the grid one cell at a time, the same as the direction buttons on
        // the control panel; other key codes are ignored.
        if(keyCode == KeyEvent.VK_UP){
            this.decrementVerticalThreshold();
        }

        else if(keyCode == KeyEvent.VK_LEFT){
            this.decrementHorizontalThreshold();
        }

        else if(keyCode == KeyEvent.VK_RIGHT){
            this.incrementHorizontalThreshold();
        }

        else if(keyCode == KeyEvent.VK_DOWN){
            this.incrementVerticalThreshold();
        }
    }

    /**
     * Deals with mouse moves if a certain mouse button is clicked
     * @param tempX Returns last x position on click
     * @param tempY Returns last y position on click
     */
    public void mouseClicked(int tempX,int tempY){
        // A click that ends a drag changes nothing; only a plain click acts.
        if(this.dragging==null){
            // Only toggle INPUTs flip on click; the others are held on by mousePressed and
            // released by mouseReleased. currentlySelected comes from the last mouseMoved.
            if(this.currentlySelected!=null && this.currentlySelected instanceof INPUT && ((INPUT)this.currentlySelected).isToggle()){
                ((INPUT)this.currentlySelected).switchState();
            }
        }
    }

    /**
     * Deals with mouse moves if mouse is pressed and moved at the same time
     * @param dragX x coordinate of cursor at the end of drag
     * @param dragY y coordinate of cursor at the end of drag
     */
    public void mouseDragged(int dragX,int dragY){
        // Three cases: over the toolbar with no link in progress, a link in progress, and dragging
        // over the canvas.
        if(this.ccLinking==null && this.rescaleTo1X(dragX)<=GUIHandlerGraphics.TOOLBAR_WIDTH) {
            // The toolbar transparency is hidden while the cursor is over the toolbar and shown
            // again over the canvas.
            Picture tempPicture = this.thingsToDraw.get(this.thingsToDraw.searchByDescription("toolbartransparency"));
            if (tempPicture != null) {
                tempPicture.setAllowedToDraw(false);
                // The first drag event picks the item under the cursor and remembers its start so
                // mouseReleased can put it back.
                if (this.dragging == null) {
                    this.dragging = this.searchToolbarItem(this.rescaleTo1X(dragX), this.rescaleTo1Y(dragY));
                    if (this.dragging != null) {
                        this.resetDragX = this.dragging.getX();
                        this.resetDragY = this.dragging.getY();
                    }
                } else {
                    // The step is the difference between this event and the mouse's last position,
                    // both in 1X pixels. Example at scale 1: last x 300 and now 310 move the
                    // Picture 10 px right.
                    int tempOffsetX = this.rescaleTo1X(dragX) - this.rescaleTo1X(this.mouse.getLastX());
                    int tempOffsetY = this.rescaleTo1Y(dragY) - this.rescaleTo1Y(this.mouse.getLastY());
                    this.dragging.setX(this.dragging.getX() + tempOffsetX);
                    this.dragging.setY(this.dragging.getY() + tempOffsetY);

                    // The movement frame is set absolutely from the dragged Picture, offset
                    // outward by that block type's border.
                    if (this.ccDragging != null) {
                        Picture movementFrame = CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()];
                        movementFrame.setX(this.dragging.getX() - CircuitComponentGraphics.FRAMES_BORDERS[this.ccDragging.getBlockType()]);
                        movementFrame.setY(this.dragging.getY() - CircuitComponentGraphics.FRAMES_BORDERS[this.ccDragging.getBlockType()]);
                    }

                    // All highlights are hidden over the toolbar, so a release here finds none
                    // visible and places nothing.
                    for (int i = 0; i < CircuitComponentGraphics.HIGHLIGHTS.length; i++) {
                        CircuitComponentGraphics.HIGHLIGHTS[i].setAllowedToDraw(false);
                    }
                }
            }
        }
        else{
            // A link drag is in progress, started by mousePressed on a bridge.
            if(this.ccLinking!=null){
                // The line runs from the centre of the starting bridge, moved from grid-world to
                // screen pixels by subtracting threshold times cell size, to the cursor in 1X
                // pixels.
                this.son.constructLineLater(this.ccLinking.getCoordinates().getX() - (int)(this.actualGridHorizontalThreshold*GUIHandlerGraphics.GRID_BLOCK_WIDTH) + (int) (this.ccLinking.getDimension().getWidth() / 2), this.ccLinking.getCoordinates().getY() - (int)(this.actualGridVerticalThreshold*GUIHandlerGraphics.GRID_BLOCK_HEIGHT) + (int) (this.ccLinking.getDimension().getHeight() / 2), this.rescaleTo1X(dragX), this.rescaleTo1Y(dragY));
                // The marker for a compatible target is hidden first and shown again below only
                // while a compatible bridge is under the cursor.
                if(this.ccLinking.isInput()){
                    GUIHandlerGraphics.IORIGHT.setAllowedToDraw(false);
                }
                else GUIHandlerGraphics.IOLEFT.setAllowedToDraw(false);
                // Cleared so that, if no bridge is hit, mouseReleased sees null and makes no link.
                this.tempBridge=null;
                for(Object i : this.placedComponents){
                    // checkTouched works in grid-world pixels. Example with a 40 px cell and
                    // horizontal threshold 3: screen x 100 becomes 220.
                    this.tempBridge=((DLNodeCC)i).getElement().checkTouched(this.rescaleTo1X(dragX)+(int)(this.actualGridHorizontalThreshold*GUIHandlerGraphics.GRID_BLOCK_WIDTH),this.rescaleTo1Y(dragY)+(int)(this.actualGridVerticalThreshold*GUIHandlerGraphics.GRID_BLOCK_HEIGHT));
                    if(this.tempBridge!=null){
                        // The marker appears only for the opposite direction, while onABridge is
                        // set for any bridge touched.
                        if(this.ccLinking.isInput() && !this.tempBridge.isInput()) {
                            GUIHandlerGraphics.IORIGHT.setX(this.tempBridge.getCoordinates().getX()-(int)(this.actualGridHorizontalThreshold*GUIHandlerGraphics.GRID_BLOCK_WIDTH));
                            GUIHandlerGraphics.IORIGHT.setY(this.tempBridge.getCoordinates().getY()-(int)(this.actualGridVerticalThreshold*GUIHandlerGraphics.GRID_BLOCK_HEIGHT));
                            GUIHandlerGraphics.IORIGHT.setAllowedToDraw(true);
                        }
                        else if(!this.ccLinking.isInput() && this.tempBridge.isInput()){
                            GUIHandlerGraphics.IOLEFT.setX(this.tempBridge.getCoordinates().getX()-(int)(this.actualGridHorizontalThreshold*GUIHandlerGraphics.GRID_BLOCK_WIDTH));
                            GUIHandlerGraphics.IOLEFT.setY(this.tempBridge.getCoordinates().getY()-(int)(this.actualGridVerticalThreshold*GUIHandlerGraphics.GRID_BLOCK_HEIGHT));
                            GUIHandlerGraphics.IOLEFT.setAllowedToDraw(true);
                        }

                        this.onABridge=true;
                        // The first component reporting a touched bridge wins.
                        break;
                    }
                }
        }
        else{
            // Over the canvas with no link in progress.
            Picture tempPicture=this.thingsToDraw.get(this.thingsToDraw.searchByDescription("toolbartransparency"));
            if(tempPicture!=null){
                tempPicture.setAllowedToDraw(true);
            }
            // Nothing happens unless mousePressed or the toolbar branch already set dragging.
            if(this.dragging!=null){

                //Dragging a clone brick
                int tempOffsetX=this.rescaleTo1X(dragX)-this.rescaleTo1X(this.mouse.getLastX());
                int tempOffsetY=this.rescaleTo1Y(dragY)-this.rescaleTo1Y(this.mouse.getLastY());

                this.dragging.setX(this.dragging.getX()+tempOffsetX);
                this.dragging.setY(this.dragging.getY()+tempOffsetY);

                //Calculate the appropriate instance order of CircuitComponentGraphic referenced to current Picture
                int tempHighlightOrder=this.getBlockTypeFromPicture(this.dragging);

                // Only set when moving a placed component; a new item from the toolbar has no
                // movement frame.
                if(this.ccDragging!=null) {

                    //Adjust also aligned movement frame if ccDragging is not null
                    CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].setX(CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].getX() + tempOffsetX);
                    // Here the frame moves by the same step as the Picture instead of being set
                    // absolutely.
                    CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].setY(CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].getY() + tempOffsetY);
                }

                //Set the HIGHLIGHTS object already existing in the correct position ONLY IF:

                //Cursor is on box
                Picture tempHighlight=CircuitComponentGraphics.HIGHLIGHTS[tempHighlightOrder];
                // Adding half a cell (20 of 40 px, 11 of 22.5 px) before dividing by the cell
                // size snaps to the nearest cell instead of truncating. Example at threshold 0: x
                // 95 gives 115/40 = 2, x 105 gives 125/40 = 3.
                int dragXOffset=this.dragging.getX()+20;
                int dragYOffset=this.dragging.getY()+11;

                //Grid coordinates under the box
                int tempXCoordinate=dragXOffset/40+this.actualGridHorizontalThreshold;
                // Cell size and threshold turn the snapped screen position into a grid cell.
                int tempYCoordinate=(int)(dragYOffset/GUIHandlerGraphics.GRID_BLOCK_HEIGHT)+this.actualGridVerticalThreshold;

                //Position is not outside the center of the grid
                if(tempXCoordinate<7||tempXCoordinate-1+CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[tempHighlightOrder].getWidth()>=127){
                    tempHighlight.setAllowedToDraw(false);
                }
                else if(tempYCoordinate<1||tempYCoordinate+CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[tempHighlightOrder].getHeight()>=GUIHandlerGraphics.GRID_ROWS){
                    tempHighlight.setAllowedToDraw(false);
                }
                else{

                    //Position is free
                    if(this.isGridFree(tempXCoordinate,tempYCoordinate,tempHighlightOrder)){
                        // The highlight is drawn on the snapped cell, moved back to screen pixels
                        // by removing the threshold.
                        tempHighlight.setX((int)(GUIHandlerGraphics.GRID_BLOCK_WIDTH*(tempXCoordinate-this.actualGridHorizontalThreshold)));
                        tempHighlight.setY((int)(GUIHandlerGraphics.GRID_BLOCK_HEIGHT*(tempYCoordinate-this.actualGridVerticalThreshold)));
                        tempHighlight.setAllowedToDraw(true);
                        // Records the cell that mouseReleased will use; it is only written while
                        // the highlight is shown.
                        this.lastBusyCoordinates.setX(tempXCoordinate);
                        this.lastBusyCoordinates.setY(tempYCoordinate);
                    }
                    else tempHighlight.setAllowedToDraw(false);
                }
            }
        }
        }
    }

    /**
     * Clean overlay boolean variables
     */
    public void cleanOverlayVariables(){
        // Called at the start of every mouseMoved and on each scroll, so a hover state never
        // outlives the event that made it.
        GUIHandlerGraphics.IOLEFT.setAllowedToDraw(false);
        GUIHandlerGraphics.IORIGHT.setAllowedToDraw(false);
        // HIGHLIGHTS are left alone here; the drag and release code manages them.
        for(int i=0; i<CircuitComponentGraphics.COMPLETE_FRAMES.length; i++){
            CircuitComponentGraphics.COMPLETE_FRAMES[i].setAllowedToDraw(false);
        }
        for(int i=0; i<CircuitComponentGraphics.MOVEMENT_FRAMES.length; i++){
            CircuitComponentGraphics.MOVEMENT_FRAMES[i].setAllowedToDraw(false);
        }
        // Dropping the selection stops mouseClicked and mousePressed from acting on a component
        // that is no longer under the cursor.
        this.currentlySelected=null;
        // Without this, mousePressed could start a link from a bridge the cursor has left.
        this.onABridge=false;
    }

    /**
     * Deals with mouse moves if mouse is moved without any button clicked
     * @param moveX X part of the cursor move
     * @param moveY Y part of the cursor move
     */
    public void mouseMoved(int moveX,int moveY){
        // Everything shown by the last move is cleared and then found again, so at most one
        // selection or marker is active.
        this.cleanOverlayVariables();

        // Hover detection only runs over the canvas; over the toolbar just the transparency is
        // hidden.
        if(this.rescaleTo1X(moveX)>GUIHandlerGraphics.TOOLBAR_WIDTH) {
            Picture tempPicture=this.thingsToDraw.get(this.thingsToDraw.searchByDescription("toolbartransparency"));
            if(tempPicture!=null){
                tempPicture.setAllowedToDraw(true);
            }
            // Reset so that the check below tells whether any bridge was hit.
            this.tempBridge=null;
            for (Object i : this.placedComponents) {
                // The cursor is moved into grid-world pixels by adding threshold times cell size
                // before asking each component.
                this.tempBridge = ((DLNodeCC)i).getElement().checkTouched(this.rescaleTo1X(moveX) + (int)(this.actualGridHorizontalThreshold * GUIHandlerGraphics.GRID_BLOCK_WIDTH), this.rescaleTo1Y(moveY) + (int)(this.actualGridVerticalThreshold * GUIHandlerGraphics.GRID_BLOCK_HEIGHT));
                if (this.tempBridge != null) {
                    // Input bridges get the left marker and output bridges the right one, placed
                    // at the bridge's screen position.
                    if (this.tempBridge.isInput()) {
                        GUIHandlerGraphics.IOLEFT.setX(this.tempBridge.getCoordinates().getX() - (int) (this.actualGridHorizontalThreshold * GUIHandlerGraphics.GRID_BLOCK_WIDTH));
                        GUIHandlerGraphics.IOLEFT.setY(this.tempBridge.getCoordinates().getY() - (int) (this.actualGridVerticalThreshold * GUIHandlerGraphics.GRID_BLOCK_HEIGHT));
                        GUIHandlerGraphics.IOLEFT.setAllowedToDraw(true);
                    } else {
                        GUIHandlerGraphics.IORIGHT.setX(this.tempBridge.getCoordinates().getX() - (int) (this.actualGridHorizontalThreshold * GUIHandlerGraphics.GRID_BLOCK_WIDTH));
                        GUIHandlerGraphics.IORIGHT.setY(this.tempBridge.getCoordinates().getY() - (int) (this.actualGridVerticalThreshold * GUIHandlerGraphics.GRID_BLOCK_HEIGHT));
                        GUIHandlerGraphics.IORIGHT.setAllowedToDraw(true);
                    }

                    // Lets mousePressed start a link from tempBridge.
                    this.onABridge=true;
                    break;
                }
            }
            // Bridges take priority; a component is only looked for when no bridge is under the
            // cursor.
            if (this.tempBridge == null) {
                //Not on a bridge: on CircuitComponent
                int tempXCoordinate = (int) (this.rescaleTo1X(moveX) / GUIHandlerGraphics.GRID_BLOCK_WIDTH);
                int tempYCoordinate = (int) (this.rescaleTo1Y(moveY) / GUIHandlerGraphics.GRID_BLOCK_HEIGHT);

                //Add coordinates' threshold to calculated positions
                tempXCoordinate += this.actualGridHorizontalThreshold;
                tempYCoordinate += this.actualGridVerticalThreshold;

                // Only the upper bounds are checked here.
                if(tempXCoordinate<GUIHandlerGraphics.GRID_COLUMNS && tempYCoordinate<GUIHandlerGraphics.GRID_ROWS) {
                    //Free grid positions research
                    if (this.gridBusyPositions[tempXCoordinate][tempYCoordinate]) {
                        while (this.gridBusyPositions[tempXCoordinate][tempYCoordinate]) tempXCoordinate--;
                        // The walk stops on the first free cell, so one step back lands on the
                        // component's edge; the free border isGridFree keeps around blocks stops
                        // the walk from running into a neighbour.
                        tempXCoordinate++;
                        while (tempYCoordinate >= 0 && this.gridBusyPositions[tempXCoordinate][tempYCoordinate]) tempYCoordinate--;
                        tempYCoordinate++;
                    }
                    // Kept as the hovered cell; for a component this is its origin, so a press and
                    // release without moving drops it back where it was.
                    this.lastBusyCoordinates.setX(tempXCoordinate);
                    this.lastBusyCoordinates.setY(tempYCoordinate);

                    //If found component is present, show his selection frame
                    CircuitComponent tempCircuitComponent = this.placedComponents.searchElementByCoordinates(new Coordinates(tempXCoordinate, tempYCoordinate));
                    // The component is found by its origin; when one is found its complete frame
                    // is drawn around it and it becomes currentlySelected.
                    if (tempCircuitComponent != null) {
                        Picture tempSelectedCircuitComponent = CircuitComponentGraphics.COMPLETE_FRAMES[tempCircuitComponent.getBlockType()];
                        tempSelectedCircuitComponent.setX((int) ((tempXCoordinate - this.actualGridHorizontalThreshold) * GUIHandlerGraphics.GRID_BLOCK_WIDTH - CircuitComponentGraphics.FRAMES_BORDERS[tempCircuitComponent.getBlockType()]));
                        tempSelectedCircuitComponent.setY((int) ((tempYCoordinate - this.actualGridVerticalThreshold) * GUIHandlerGraphics.GRID_BLOCK_HEIGHT - CircuitComponentGraphics.FRAMES_BORDERS[tempCircuitComponent.getBlockType()]));
                        this.currentlySelected = tempCircuitComponent;
                        tempSelectedCircuitComponent.setAllowedToDraw(true);
                    }
                }
            }
        }
        else{

            // Over the toolbar the transparency is hidden, as in mouseDragged.
            Picture tempPicture=this.thingsToDraw.get(this.thingsToDraw.searchByDescription("toolbartransparency"));
            if(tempPicture!=null) {
                tempPicture.setAllowedToDraw(false);
            }
    }
    }

    /**
     * Deals with mouse moves if a certain mouse button is pressed
     * @param tempX Returns last x position on press
     * @param tempY Returns last y position on press
     */
    public void mousePressed(int tempX,int tempY){
        // The toolbar's up button calls fallToolbarItems, which moves the items down by 20 px.
        if(this.rescaleTo1X(tempX)>=GUIHandlerGraphics.T_BUTTON_UP_COORDINATES.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.T_BUTTON_UP_COORDINATES.getX()+(int)(GUIHandlerGraphics.T_BUTTON_DIMENSION.getWidth()) && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.T_BUTTON_UP_COORDINATES.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.T_BUTTON_UP_COORDINATES.getY()+(int)(GUIHandlerGraphics.T_BUTTON_DIMENSION.getHeight())) this.fallToolbarItems();
        else if(this.rescaleTo1X(tempX)>=GUIHandlerGraphics.T_BUTTON_DOWN_COORDINATES.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.T_BUTTON_DOWN_COORDINATES.getX()+(int)(GUIHandlerGraphics.T_BUTTON_DIMENSION.getWidth()) && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.T_BUTTON_DOWN_COORDINATES.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.T_BUTTON_DOWN_COORDINATES.getY()+(int)(GUIHandlerGraphics.T_BUTTON_DIMENSION.getHeight())) this.riseToolbarItems();

        else if(!this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS_MINIMIZED.getX() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS_MINIMIZED.getY()){
            // The flag and both visibility flags change together so that only one panel is drawn.
            this.openedControls=true;
            GUIHandlerGraphics.CONTROLS_MINIMIZED.setAllowedToDraw(false);
            GUIHandlerGraphics.CONTROLS.setAllowedToDraw(true);
        }

        else if(this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_CLOSE.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_CLOSE.getX()+GUIHandlerGraphics.C_BUTTON_CLOSE_DIM.getWidth() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_CLOSE.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_CLOSE.getY()+GUIHandlerGraphics.C_BUTTON_CLOSE_DIM.getHeight()){
            this.openedControls=false;
            GUIHandlerGraphics.CONTROLS.setAllowedToDraw(false);
            GUIHandlerGraphics.CONTROLS_MINIMIZED.setAllowedToDraw(true);
        }

        else if(this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_UP.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_UP.getX()+GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM.getWidth() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_UP.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_UP.getY()+GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM.getHeight()){
            // The direction buttons call the same threshold methods as the arrow keys.
            this.decrementVerticalThreshold();
        }

        else if(this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_LEFT.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_LEFT.getX()+GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM.getWidth() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_LEFT.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_LEFT.getY()+GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM.getHeight()){
            // Scrolls one column left, the same as the left arrow key.
            this.decrementHorizontalThreshold();
        }

        else if(this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_RIGHT.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_RIGHT.getX()+GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM.getWidth() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_RIGHT.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_RIGHT.getY()+GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM.getHeight()){
            // Scrolls one column right, the same as the right arrow key.
            this.incrementHorizontalThreshold();
        }

        else if(this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_DOWN.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_DOWN.getX()+GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM.getWidth() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_DOWN.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_DOWN.getY()+GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM.getHeight()){
            // Scrolls one row down, the same as the down arrow key.
            this.incrementVerticalThreshold();
        }

        else if(this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_DELETE.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_DELETE.getX()+GUIHandlerGraphics.C_BUTTON_DELETE_DIM.getWidth() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_DELETE.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_DELETE.getY()+GUIHandlerGraphics.C_BUTTON_DELETE_DIM.getHeight()){
            // Delete replaces the component and cable lists with new empty ones and clears every
            // grid cell, emptying the canvas.
            this.placedComponents=new DLListCC();
            this.cables=new ArrayListCableLine();
            this.cablesGraphics=new ArrayListCableLineGraphics();
            for(int i=0; i<GUIHandlerGraphics.GRID_ROWS; i++){
                for(int j=0; j<GUIHandlerGraphics.GRID_COLUMNS; j++){
                    this.gridBusyPositions[j][i]=false;
                }
            }
        }

        else if(this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_SAVE.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_SAVE.getX()+GUIHandlerGraphics.C_BUTTON_SAVE_LOAD_DIM.getWidth() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_SAVE.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_SAVE.getY()+GUIHandlerGraphics.C_BUTTON_SAVE_LOAD_DIM.getHeight()){
            // Save writes the circuit to saves/NAME.lgs after checking the name.
            try {
                String tempName=JOptionPane.showInputDialog("Insert save-file name (must be strictly alpha-numeric):");
                // A cancelled dialog gives null and an empty answer gives ""; both get the
                // invalid-name message.
                if(tempName!=null && !tempName.equals("")){
                    boolean nameFormat=true;
                    for(int j=0; j<tempName.length(); j++){
                        char nameLetter=tempName.charAt(j);
                        // Only ASCII letters and digits pass, so the name cannot contain a
                        // separator or a dot and the file stays inside the saves folder.
                        if(!(nameLetter>='a' && nameLetter<='z') && !(nameLetter>='A' && nameLetter<='Z') && !(nameLetter>='0' && nameLetter<='9')){
                            nameFormat=false;
                        }
                    }

                    if(nameFormat) {
                        // The saves folder must already exist; if not, FileOutputStream throws a
                        // FileNotFoundException, which the catch below reports as a failed save.
                        File f = new File("saves/" + tempName + ".lgs");
                        // The overwrite question is asked only when the file exists; any answer
                        // but Yes skips the save without a message.
                        if(!f.exists() || JOptionPane.showConfirmDialog(this,"File already exists, do you want to overwrite?","Overwrite?",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION){
                            // The file is closed before success is reported, so a failure on
                            // close is reported as a failed save.
                            try (FileOutputStream fileStream = new FileOutputStream(f); ObjectOutputStream oOS = new ObjectOutputStream(fileStream)) {
                                // Written as components, cables and then the busy grid, the order
                                // both loaders read back; cable graphics are not saved.
                                oOS.writeObject(this.placedComponents);
                                oOS.writeObject(this.cables);
                                oOS.writeObject(this.gridBusyPositions);
                            }
                            JOptionPane.showMessageDialog(this, "File successfully saved.", "Saving...", JOptionPane.INFORMATION_MESSAGE);
                        }
                    }
                    else JOptionPane.showMessageDialog(this,"Filename format invalid.","Saving...",JOptionPane.ERROR_MESSAGE);
                }
                else JOptionPane.showMessageDialog(this,"Filename format invalid.","Saving...",JOptionPane.ERROR_MESSAGE);
            }
            catch (IOException e){
                // Any IOException, whether on open, write or close, ends up here.
                JOptionPane.showMessageDialog(this,"Save failed.","Saving...",JOptionPane.ERROR_MESSAGE);
            }
        }

        else if(this.openedControls && this.rescaleTo1X(tempX)>=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_LOAD.getX() && this.rescaleTo1X(tempX)<=GUIHandlerGraphics.CONTROLS.getX()+GUIHandlerGraphics.C_BUTTON_LOAD.getX()+GUIHandlerGraphics.C_BUTTON_SAVE_LOAD_DIM.getWidth() && this.rescaleTo1Y(tempY)>=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_LOAD.getY() && this.rescaleTo1Y(tempY)<=GUIHandlerGraphics.CONTROLS.getY()+GUIHandlerGraphics.C_BUTTON_LOAD.getY()+GUIHandlerGraphics.C_BUTTON_SAVE_LOAD_DIM.getHeight()){
            // Load uses the same name checks as save before reading saves/NAME.lgs.
            try {
                String tempName=JOptionPane.showInputDialog("Insert save-file name (must be strictly alpha-numeric):");
                if(tempName!=null && !tempName.equals("")){
                    boolean nameFormat=true;
                    for(int j=0; j<tempName.length(); j++){
                        char nameLetter=tempName.charAt(j);
                        if(!(nameLetter>='a' && nameLetter<='z') && !(nameLetter>='A' && nameLetter<='Z') && !(nameLetter>='0' && nameLetter<='9')){
                            nameFormat=false;
                        }
                    }

                    if(nameFormat) {
                        File f = new File("saves/" + tempName + ".lgs");
                        // A missing file is reported as a failed load and the current circuit is
                        // kept.
                        if (f.exists()) {

                            DLListCC loadedComponents;
                            ArrayListCableLine loadedCables;
                            boolean[][] loadedGrid;
                            // Same read order, read-then-replace and graphics rebuild as the
                            // default example in initStartingAssets.
                            try (FileInputStream fileStream = new FileInputStream(f); ObjectInputStream inputStream = new ObjectInputStream(fileStream)) {
                                loadedComponents = (DLListCC) inputStream.readObject();
                                loadedCables = (ArrayListCableLine) inputStream.readObject();
                                loadedGrid = (boolean[][]) inputStream.readObject();
                            }
                            this.placedComponents = loadedComponents;
                            this.cables = loadedCables;
                            this.cablesGraphics = new ArrayListCableLineGraphics();
                            for (Object z : this.cables) {
                                ((CableLine) z).cableLineBuilding(this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold);
                                CableLineGraphics temp = new CableLineGraphics();
                                ((CableLine) z).createGraphics(temp.getPictures());
                                this.cablesGraphics.addLast(temp);
                            }
                            this.gridBusyPositions = loadedGrid;

                            // Success is reported only after every field has been replaced and the
                            // cable graphics rebuilt.
                            JOptionPane.showMessageDialog(this, "File successfully loaded.", "Loading...", JOptionPane.INFORMATION_MESSAGE);
                        }
                        else JOptionPane.showMessageDialog(this,"Load failed.","Loading...",JOptionPane.ERROR_MESSAGE);
                    }
                    else JOptionPane.showMessageDialog(this,"Filename format invalid.","Loading...",JOptionPane.ERROR_MESSAGE);
                }
                else JOptionPane.showMessageDialog(this,"Filename format invalid.","Loading...",JOptionPane.ERROR_MESSAGE);
            }
            catch(IOException | ClassNotFoundException e){
                // Reading errors land here before any field is replaced, so the circuit on screen
                // is unchanged.
                JOptionPane.showMessageDialog(this,"Load failed.","Loading...",JOptionPane.ERROR_MESSAGE);
            }
        }

        else{

            // A press on the canvas acts on the component chosen by the last mouseMoved, or starts
            // a link when the cursor is on a bridge.
            if(this.currentlySelected!=null){
                // A press within FRAME_CORNER_BUTTONS of the component's top-left corner, in
                // screen pixels, starts a move.
                if(this.rescaleTo1X(tempX)<=(int)((this.currentlySelected.getCoordinates().getX()-this.actualGridHorizontalThreshold)*GUIHandlerGraphics.GRID_BLOCK_WIDTH+CircuitComponentGraphics.FRAME_CORNER_BUTTONS) && this.rescaleTo1Y(tempY)<=(int)((this.currentlySelected.getCoordinates().getY()-this.actualGridVerticalThreshold)*GUIHandlerGraphics.GRID_BLOCK_HEIGHT+CircuitComponentGraphics.FRAME_CORNER_BUTTONS)){

                    // The component is hidden while moving, and its cells are freed so that
                    // isGridFree accepts a drop that overlaps where it was.
                    this.ccDragging=this.currentlySelected;
                    this.ccDragging.setCanDraw(false);
                    this.freeGrid(this.currentlySelected.getCoordinates().getX(),this.currentlySelected.getCoordinates().getY(),this.ccDragging.getBlockType());

                    // A copy of its Picture is what gets dragged, starting at the component's
                    // screen position.
                    this.dragging=this.ccDragging.getPicture().clone();
                    this.dragging.setX((int) (GUIHandlerGraphics.GRID_BLOCK_WIDTH * (this.currentlySelected.getCoordinates().getX() - this.actualGridHorizontalThreshold)));
                    this.dragging.setY((int) (GUIHandlerGraphics.GRID_BLOCK_HEIGHT * (this.currentlySelected.getCoordinates().getY() - this.actualGridVerticalThreshold)));

                    // Showing the highlight at the start spot means a release without moving puts
                    // the component back on its own cells.
                    Picture tempHighlightPicture=CircuitComponentGraphics.HIGHLIGHTS[this.ccDragging.getBlockType()];
                    tempHighlightPicture.setX(this.dragging.getX());
                    tempHighlightPicture.setY(this.dragging.getY());
                    tempHighlightPicture.setAllowedToDraw(true);

                    // The complete frame gives way to the movement frame at the same spot, which
                    // mouseDragged then moves.
                    CircuitComponentGraphics.COMPLETE_FRAMES[this.ccDragging.getBlockType()].setAllowedToDraw(false);
                    CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].setX(CircuitComponentGraphics.COMPLETE_FRAMES[this.ccDragging.getBlockType()].getX());
                    CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].setY(CircuitComponentGraphics.COMPLETE_FRAMES[this.ccDragging.getBlockType()].getY());
                    CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].setAllowedToDraw(true);

                    // Index 13 places the copy just before TOOLBAR_40 in thingsToDraw.
                    this.thingsToDraw.addAt(this.dragging,13);
                }
                else if(this.rescaleTo1X(tempX)>=(int)((this.currentlySelected.getCoordinates().getX()-this.actualGridHorizontalThreshold)*GUIHandlerGraphics.GRID_BLOCK_WIDTH+(this.currentlySelected.getDimension().getWidth()-CircuitComponentGraphics.FRAME_CORNER_BUTTONS)) && this.rescaleTo1Y(tempY)>=(int)((this.currentlySelected.getCoordinates().getY()-this.actualGridVerticalThreshold)*GUIHandlerGraphics.GRID_BLOCK_HEIGHT+(this.currentlySelected.getDimension().getHeight()-CircuitComponentGraphics.FRAME_CORNER_BUTTONS))){
                    //Remove CircuitComponent
                    this.placedComponents.removeByElement(this.currentlySelected);

                    // Its cells are freed with the same origin and block type used when they were
                    // occupied.
                    this.freeGrid(this.currentlySelected.getCoordinates().getX(),this.currentlySelected.getCoordinates().getY(),this.currentlySelected.getBlockType());
                    CircuitComponentGraphics.COMPLETE_FRAMES[this.currentlySelected.getBlockType()].setAllowedToDraw(false);

                    // Holds the index of the cable on each bridge, or -1 when searchByTerminal
                    // finds none.
                    int searchCable = 0;
                    // Each input bridge loses its link and the cable on it is removed from both
                    // parallel lists at the same index.
                    for(int i=0; i<this.currentlySelected.getNInputs(); i++){
                        this.currentlySelected.getInputBridgeAt(i).resetLink();
                        if((searchCable=this.cables.searchByTerminal(this.currentlySelected.getInputBridgeAt(i)))!=-1){
                            this.cables.remove(searchCable);
                            this.cablesGraphics.remove(searchCable);
                        }
                    }
                    // Output bridges are handled the same way.
                    for(int i=0; i<this.currentlySelected.getNOutputs(); i++){
                        this.currentlySelected.getOutputBridgeAt(i).resetLink();
                        if((searchCable=this.cables.searchByTerminal(this.currentlySelected.getOutputBridgeAt(i)))!=-1){
                            this.cables.remove(searchCable);
                            this.cablesGraphics.remove(searchCable);
                        }
                    }

                    // Selection and move state are cleared so that later events do not touch the
                    // removed component.
                    this.currentlySelected=null;
                    this.ccDragging=null;
                    if(this.dragging!=null){
                        this.dragging.setX(this.resetDragX);
                        this.dragging.setY(this.resetDragY);
                        this.dragging=null;
                    }
                }

                else if(this.currentlySelected!=null && this.currentlySelected instanceof INPUT && !((INPUT)this.currentlySelected).isToggle()) ((INPUT)this.currentlySelected).setState(true);
            }
            else if(this.onABridge){
                // tempBridge is the bridge found by the last mouseMoved.
                this.ccLinking=tempBridge;
            }
        }
    }

    /**
     * Deals with mouse moves if a certain mouse button is released
     * @param tempX Returns last x position on release
     * @param tempY Returns last y position on release
     */
    public void mouseReleased(int tempX,int tempY){
        // Ending a link drag: a link is made only when the cursor was on a bridge of the opposite
        // direction.
        if(this.ccLinking!=null) {

            // tempBridge holds what the last mouseDragged found, or null when no bridge was under
            // the cursor.
            if (this.tempBridge!=null && this.ccLinking.isInput()!=this.tempBridge.isInput()) {
                // Both ends point at each other.
                ccLinking.setLink(this.tempBridge);
                this.tempBridge.setLink(this.ccLinking);

                // The colour wraps to 0 once it reaches CABLES_COLORS; each new cable takes the
                // current value, which then goes up. Example with 8 colours: 0 to 7, then 0 again.
                if(this.cableColor>=GUIHandlerGraphics.CABLES_COLORS){
                    this.cableColor=0;
                }
                // The start is an input, so the target is an output; CableLine always takes the
                // output bridge first and the input second.
                if(this.ccLinking.isInput()){
                    int tempIndex;
                    // When the output already has a cable that ends at this same input, nothing
                    // changes and no duplicate is made.
                    if((tempIndex=this.cables.searchByTerminal(this.tempBridge))!=-1){
                        if(this.cables.get(tempIndex).getIBridge()!=this.ccLinking) {
                            // Otherwise the output's old cable is removed from both lists at the
                            // same index.
                            this.cables.remove(tempIndex);
                            this.cablesGraphics.remove(tempIndex);

                            // The input is searched again only after that removal, because
                            // removing shifts the later indexes down by one.
                            if ((tempIndex = this.cables.searchByTerminal(this.ccLinking)) != -1) {
                                this.cables.remove(tempIndex);
                                this.cablesGraphics.remove(tempIndex);
                            }
                            // The new cable is built at the current thresholds and appended,
                            // together with its graphics, at the end of both lists.
                            CableLine temp = new CableLine((OutputBridge) this.tempBridge, (InputBridge) this.ccLinking, this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold, this.cableColor++);
                            this.cables.addLast(temp);
                            CableLineGraphics temp2 = new CableLineGraphics();
                            temp.createGraphics(temp2.getPictures());
                            this.cablesGraphics.addLast(temp2);
                        }
                    }
                    else{
                        // With no cable on the output, any cable already on the input is removed,
                        // so each bridge keeps a single cable.
                        if ((tempIndex = this.cables.searchByTerminal(this.ccLinking)) != -1) {
                            this.cables.remove(tempIndex);
                            this.cablesGraphics.remove(tempIndex);
                        }
                        CableLine temp = new CableLine((OutputBridge) this.tempBridge, (InputBridge) this.ccLinking, this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold, this.cableColor++);
                        this.cables.addLast(temp);
                        CableLineGraphics temp2 = new CableLineGraphics();
                        temp.createGraphics(temp2.getPictures());
                        this.cablesGraphics.addLast(temp2);
                    }
                }
                else{
                    // The start is an output: the same rules with the two roles swapped.
                    int tempIndex;
                    if((tempIndex=this.cables.searchByTerminal(this.ccLinking))!=-1){
                        // getIBridge of the output's cable is its input end; a cable already going
                        // to the target is left as it is.
                        if(this.cables.get(tempIndex).getIBridge()!=this.tempBridge) {
                            this.cables.remove(tempIndex);
                            this.cablesGraphics.remove(tempIndex);

                            // The target input's old cable is searched only after the first
                            // removal, since indexes shift.
                            if ((tempIndex = this.cables.searchByTerminal(this.tempBridge)) != -1) {
                                this.cables.remove(tempIndex);
                                this.cablesGraphics.remove(tempIndex);
                            }
                            // The output comes first here because ccLinking is the output.
                            CableLine temp = new CableLine((OutputBridge) this.ccLinking, (InputBridge) this.tempBridge, this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold, this.cableColor++);
                            this.cables.addLast(temp);
                            CableLineGraphics temp2 = new CableLineGraphics();
                            temp.createGraphics(temp2.getPictures());
                            this.cablesGraphics.addLast(temp2);
                        }
                    }
                    else{
                        // With no cable on the output, any cable already on the target input is
                        // removed first.
                        if((tempIndex=this.cables.searchByTerminal(this.tempBridge))!=-1){
                            this.cables.remove(tempIndex);
                            this.cablesGraphics.remove(tempIndex);
                        }
                        // The new cable goes at the end of both lists together with its graphics.
                        CableLine temp = new CableLine((OutputBridge) this.ccLinking, (InputBridge) this.tempBridge, this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold, this.cableColor++);
                        this.cables.addLast(temp);
                        CableLineGraphics temp2 = new CableLineGraphics();
                        temp.createGraphics(temp2.getPictures());
                        this.cablesGraphics.addLast(temp2);
                    }
                }
            }
            // Link state is always cleared, whether or not a link was made.
            GUIHandlerGraphics.IOLEFT.setAllowedToDraw(false);
            GUIHandlerGraphics.IORIGHT.setAllowedToDraw(false);
            this.onABridge=false;
            this.tempBridge=null;
            this.ccLinking=null;
        }

        else if(this.dragging!=null){
                //Release clone brick
                for (int i=0; i<CircuitComponentGraphics.HIGHLIGHTS.length; i++) {
                    // Without a visible highlight the drop is ignored and the code below restores
                    // everything.
                    if(CircuitComponentGraphics.HIGHLIGHTS[i].getAllowedToDraw()){
                            if (this.ccDragging != null) {
                                // Freeing the old cells again is harmless, since mousePressed
                                // already freed them.
                                this.freeGrid(this.ccDragging.getCoordinates().getX(), this.ccDragging.getCoordinates().getY(), this.ccDragging.getBlockType());

                                // The component takes the cell last recorded by mouseDragged and
                                // occupies its cells there.
                                this.ccDragging.setX(this.lastBusyCoordinates.getX());
                                this.ccDragging.setY(this.lastBusyCoordinates.getY());
                                this.occupyGrid(this.ccDragging.getCoordinates().getX(), this.ccDragging.getCoordinates().getY(), this.ccDragging.getBlockType());

                                CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].setAllowedToDraw(false);

                                // The frame is taken at the highlight's index, which is the
                                // dragged block type, and placed at the new spot.
                                CircuitComponentGraphics.COMPLETE_FRAMES[i].setX((int) ((this.lastBusyCoordinates.getX() - this.actualGridHorizontalThreshold) * GUIHandlerGraphics.GRID_BLOCK_WIDTH) - CircuitComponentGraphics.FRAMES_BORDERS[i]);
                                CircuitComponentGraphics.COMPLETE_FRAMES[i].setY((int) ((this.lastBusyCoordinates.getY() - this.actualGridVerticalThreshold) * GUIHandlerGraphics.GRID_BLOCK_HEIGHT) - CircuitComponentGraphics.FRAMES_BORDERS[i]);
                                CircuitComponentGraphics.COMPLETE_FRAMES[i].setAllowedToDraw(true);

                                this.ccDragging.setCanDraw(true);
                                // Clearing ccDragging here stops the restore block further down
                                // from putting the component back at its old spot.
                                this.ccDragging = null;
                        } else {
                            //Add a new CircuitComponent
                            CircuitComponent tempCircuitComponent = getInstanceFromPicture(this.dragging, this.lastBusyCoordinates.getX(), this.lastBusyCoordinates.getY());
                            this.placedComponents.addFirst(tempCircuitComponent);

                            // The new component's cells are marked busy, so hover, move and delete
                            // can find it.
                            this.occupyGrid(tempCircuitComponent.getCoordinates().getX(), tempCircuitComponent.getCoordinates().getY(), tempCircuitComponent.getBlockType());

                            //Show frame around new CircuitComponent
                            CircuitComponentGraphics.COMPLETE_FRAMES[i].setX((int) ((this.lastBusyCoordinates.getX() - this.actualGridHorizontalThreshold) * GUIHandlerGraphics.GRID_BLOCK_WIDTH) - CircuitComponentGraphics.FRAMES_BORDERS[i]);
                            CircuitComponentGraphics.COMPLETE_FRAMES[i].setY((int) ((this.lastBusyCoordinates.getY() - this.actualGridVerticalThreshold) * GUIHandlerGraphics.GRID_BLOCK_HEIGHT) - CircuitComponentGraphics.FRAMES_BORDERS[i]);
                            CircuitComponentGraphics.COMPLETE_FRAMES[i].setAllowedToDraw(true);
                        }
                        // Setting i to the array length ends the loop after the first visible
                        // highlight.
                        i=CircuitComponentGraphics.HIGHLIGHTS.length;
                    }
                }

                    // Every entry described as "clone" is removed from the draw list.
                    int searchClone;
                    while((searchClone=this.thingsToDraw.searchByDescription("clone"))!=-1){
                        this.thingsToDraw.remove(searchClone);
                    }

                    // A dragged toolbar item goes back to the slot recorded when its drag began.
                    this.dragging.setX(this.resetDragX);
                    this.dragging.setY(this.resetDragY);
                    this.dragging=null;

                    // Only reached when no valid drop happened: the component takes back the cells
                    // it had before the move.
                    if(this.ccDragging!=null) {
                        this.occupyGrid(this.ccDragging.getCoordinates().getX(), this.ccDragging.getCoordinates().getY(), this.ccDragging.getBlockType());

                        CircuitComponentGraphics.MOVEMENT_FRAMES[this.ccDragging.getBlockType()].setAllowedToDraw(false);

                        CircuitComponentGraphics.COMPLETE_FRAMES[this.ccDragging.getBlockType()].setX((int) ((this.ccDragging.getCoordinates().getX() - this.actualGridHorizontalThreshold) * GUIHandlerGraphics.GRID_BLOCK_WIDTH) - CircuitComponentGraphics.FRAMES_BORDERS[this.ccDragging.getBlockType()]);
                        CircuitComponentGraphics.COMPLETE_FRAMES[this.ccDragging.getBlockType()].setY((int) ((this.ccDragging.getCoordinates().getY() - this.actualGridVerticalThreshold) * GUIHandlerGraphics.GRID_BLOCK_HEIGHT) - CircuitComponentGraphics.FRAMES_BORDERS[this.ccDragging.getBlockType()]);
                        CircuitComponentGraphics.COMPLETE_FRAMES[this.ccDragging.getBlockType()].setAllowedToDraw(true);

                        this.ccDragging.setCanDraw(true);
                        this.ccDragging = null;
                    }
                    // Cables are rebuilt because a moved component changes where its cables end.
                    int j = 0;
                    for(Object i : this.cables) {
                        ((CableLine) i).cableLineBuilding(this.actualGridHorizontalThreshold, this.actualGridVerticalThreshold);
                        this.cablesGraphics.get(j).cleanGraphics();
                        ((CableLine) i).createGraphics(this.cablesGraphics.get(j).getPictures());
                        ++j;
                    }
                // All highlights are hidden so that the next drag starts with none visible.
                for(int i=0; i<CircuitComponentGraphics.HIGHLIGHTS.length; i++){
                    CircuitComponentGraphics.HIGHLIGHTS[i].setAllowedToDraw(false);
                }
        }

        else if(this.currentlySelected!=null && this.currentlySelected instanceof INPUT && !((INPUT)this.currentlySelected).isToggle()){
                ((INPUT)this.currentlySelected).setState(false);
        }

    }

    /**
     * Deals with mouse move if LogicCanvas is scrolled with wheel
     * @param wheelMove Wheel rotation value
     */
    public void mouseWheelMoved(int wheelMove){

            // Each wheel notch moves the items 20 px the other way. Example: a rotation of 2 gives
            // -40, moving the items up, but moveToolbarItems checks its limit only once per call.
            this.moveToolbarItems(wheelMove*20*-1);
    }

    /**
     * @return Returns scaling X factor of window
     */
    public float getWindowXScale(){
        // Updated by resizecatch whenever the window size changes.
        return this.windowXScale;
    }

    /**
     * @return Returns scaling Y factor of window
     */
    public float getWindowYScale(){
        // Updated by resizecatch whenever the window size changes.
        return this.windowYScale;
    }

    /**
     * Calculates new x-values of @param x referred to basic 1X scale
     * @param x X coordinate to change
     * @return New X coordinate calculated referred to basic 1X scale
     */
    public int rescaleTo1X(int x){

        // Inverse of LogicCanvas.update, which draws the 1X frame 14 px narrower than 1280 times
        // the scale at any scale but 1. Example: scale 1.5 draws 1906 px, so x = 953 gives 640.
        // At exactly 1 the value is only divided.
        if(this.windowXScale!=1)return (int)(x*GUIHandlerGraphics.DEFAULT_DIMENSION.getWidth()/(GUIHandlerGraphics.DEFAULT_DIMENSION.getWidth()*this.windowXScale-14));
        else return (int)(x/this.windowXScale);
    }

    /**
     * Calculates new y-values of @param y referred to basic 1X scale
     * @param y Y coordinate to change
     * @return New Y coordinate calculated referred to basic 1X scale
     */
    public int rescaleTo1Y(int y){

        // Same with the frame 38 px shorter. Example: scale 1.5 draws 1042 px, so y = 521 gives
        // 360.
        if(this.windowYScale!=1)return (int)(y*GUIHandlerGraphics.DEFAULT_DIMENSION.getHeight()/(GUIHandlerGraphics.DEFAULT_DIMENSION.getHeight()*this.windowYScale-38));
        else return (int)(y/this.windowYScale);
    }

    /**
     * @return Returns static Grid instance
     */
    public Picture getGrid(){
        // The grid Picture is one shared static object, not a copy made per window.
        return GUIHandlerGraphics.GRID;
    }

    /**
     * Checks for free grid positions starting from an internal coordinate to an external
     * @param startX1 Starting x position of research
     * @param startY1 Starting y position of research
     * @param blockType BlockType referred to CircuitComponent that want to set in startX1,startY1
     * @return True if free, false otherwise
     */
    public boolean isGridFree(int startX1,int startY1,int blockType){
        // The checked box gets a one-cell border on every side, clipped at 0 and at 127. Example:
        // a 2×1 block at (10,5) checks columns 9 to 12 and rows 4 to 6.
        if(startX1>0) startX1--;
        int endX=startX1+(int)CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[blockType].getWidth();
        // The border is added on the far side only while the end stays under 127.
        if(endX< 127){
            endX++;
        }
        if(startY1>0)startY1--;

        // Rows follow the same rule, using 127 as the limit as well.
        int endY=startY1+(int)CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[blockType].getHeight();
        if(endY< 127){
            endY++;
        }
        // The caller must keep the box inside the array; mouseDragged checks the bounds before
        // calling.
        for(int i=startX1; i<=endX; i++){
            for(int j=startY1; j<=endY; j++){
                if(this.gridBusyPositions[i][j]){
                    // Any busy cell in the box, border included, makes the whole spot busy.
                    return false;
                }
            }
        }
        // Reached only when every cell in the box, border included, is free.
        return true;
    }

    /**
     * Occupies grid positions starting from a certain internal coordinate
     * @param startX1 Starting x position of research
     * @param startY1 Starting y position of research
     * @param blockType BlockType referred to CircuitComponent that want to set in startX1,startY1
     */
    public void occupyGrid(int startX1, int startY1, int blockType){
        // Marks exactly width × height cells from the origin, with no border; freeGrid undoes it
        // given the same origin and block type.
        for(int i=startX1; i<startX1+(int)CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[blockType].getWidth(); i++) {
            for (int j=startY1; j<startY1+(int)CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[blockType].getHeight(); j++) {
                this.gridBusyPositions[i][j] = true;
            }
        }
    }

    /**
     * Frees grid positions starting from a certain internal coordinate
     * @param startX1 Starting x position of research
     * @param startY1 Starting y position of research
     * @param blockType BlockType referred to CircuitComponent that want to unset in startX1,startY1
     */
    public void freeGrid(int startX1,int startY1,int blockType){
        // Clears the same cells occupyGrid marked, so both calls must use the same origin and
        // block type.
        for(int i=startX1; i<startX1+(int)CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[blockType].getWidth(); i++){
            for(int j=startY1; j<startY1+(int)CircuitComponentGraphics.BT_WIDTH_AND_HEIGHT[blockType].getHeight(); j++){
                this.gridBusyPositions[i][j]=false;
            }
        }
    }

    /**
     * @return Returns actual X scroll position
     */
    public int getGridHorizontalThreshold(){
        // Counted in cells; multiply by GRID_BLOCK_WIDTH for pixels.
        return this.actualGridHorizontalThreshold;
    }

    /**
     * @return Returns actual Y scroll position
     */
    public int getGridVerticalThreshold(){
        // Counted in cells; multiply by GRID_BLOCK_HEIGHT for pixels.
        return this.actualGridVerticalThreshold;
    }

    /**
     * @return Returns 2D boolean matrix of positions occupied in the Grid by CircuitComponent
     */
    public boolean[][] getGridBusyPositions(){
        // The array itself is returned, so callers see and can change the live grid; a load
        // replaces it with a new array.
        return this.gridBusyPositions;
    }

    /**
     * @return Returns DLListCC of placed CircuitComponent
     * @see DLListCC
     */
    public DLListCC getPlacedComponents(){
        // Load and delete replace this list with a new object, so a reference held from before no
        // longer follows the canvas.
        return this.placedComponents;
    }

    /**
     * @return Returns ArrayListPicture of drawable Pictures on the canvas
     * @see Picture
     */
    public ArrayListPicture getThingsToDraw(){
        // The same list the handlers edit, including clones inserted at index 13 during a move.
        return this.thingsToDraw;
    }


    /**
     * Parallel to the cable list: the entry at index i draws cable i.
     */
    public ArrayListCableLineGraphics getCablesGraphics(){ return this.cablesGraphics; }

    public Mouse getMouse(){
        // Holds the previous cursor position that mouseDragged subtracts to get each step.
        return this.mouse;
    }



    /**
     * Calls the renderer method every time the frame is resized
     */
    public void resizecatch(){
        // Both the current and the last size start from the present size, so nothing is redrawn
        // until the window actually changes.
        int currentWidth = this.getWidth();
        int lastWidth = this.getWidth();
        int currentHeight = this.getHeight();
        int lastHeight = this.getHeight();

        while (true) {
            // A size change recalculates both scales and redraws son at once.
            if (currentWidth != lastWidth || currentHeight != lastHeight) {
                lastWidth = currentWidth;
                lastHeight = currentHeight;

                // Scale is the window size over the 1X size. Example: 1920 px wide over 1280 gives
                // 1.5.
                this.windowXScale = (float) currentWidth / (float) GUIHandlerGraphics.DEFAULT_DIMENSION.getWidth();
                this.windowYScale = (float) currentHeight / (float) GUIHandlerGraphics.DEFAULT_DIMENSION.getHeight();
                // The canvas is drawn directly with its own Graphics object.
                this.son.update(this.son.getGraphics());
            }
            // The size is read after the comparison, so a change is acted on at the next pass, up
            // to 200 ms later.
            currentWidth = this.getWidth();
            currentHeight = this.getHeight();
            try{
                // Polls five times a second.
                Thread.sleep(200);
            }
            catch(InterruptedException ex){}
        }
    }

    /**
     * Returns CircuitComponent instance of a referred box Picture
     * @param pictureToConvert Picture to convert to CircuitComponent instance
     * @param startingX1 X position where to add the CircuitComponent logic instance
     * @param startingY1 Y position where to add the CircuitComponent logic instance
     * @return CircuitComponent instance referred to pictureToConvert
     * @see CircuitComponent
     */
    private CircuitComponent getInstanceFromPicture(Picture pictureToConvert, int startingX1, int startingY1){
        // The Picture's puppet owner is the prototype component; newInstance makes a new component
        // at the given cell.
        return pictureToConvert.getPuppetOwner().newInstance(startingX1,startingY1);
    }

    /**
     * Returns actual blockType value of Picture by converting its puppeteer's blockType value
     * @param pictureToSearch Picture to search
     * @return BlockType referred to pictureToSearch
     */
    private int getBlockTypeFromPicture(Picture pictureToSearch){
        // The block type comes from the puppet owner, so a clone and its toolbar original give the
        // same value.
        return pictureToSearch.getPuppetOwner().getBlockType();
    }
}
