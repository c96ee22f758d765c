/*
 * Constants for the GUI: default window size and scale, grid geometry, and pictures for the grid,
 * toolbar, controls, i/o ends and cables. Also the positions and hit sizes of the toolbar icons
 * and control buttons. Each Picture here is created once, when the class is first initialized, and
 * then shared by every user. LogicCanvas sizes its frame buffer from DEFAULT_DIMENSION and places
 * components on the board using the block sizes.
 */
import java.awt.Dimension;

public class GUIHandlerGraphics {
	/* *** DEFAULT DIMENSION *** */
	public static final Dimension DEFAULT_DIMENSION = new Dimension(1280, 720);
	
	/**
	 * LogicCanvas treats a scale of exactly 1 on both axes as unscaled and copies the frame at its
	 * plain size; any other value multiplies the size and trims 14 and 38 pixels.
	 */
	public static final float DEFAULT_WINDOW_X_SCALE = 1.0f;
	public static final float DEFAULT_WINDOW_Y_SCALE = 1.0f;
	
	/* *** MAIN AND TOOLBAR IMAGES *** */
	//background image
	public static final Picture GRID = new Picture("img/grid2.png");
	
	//bottom toolbar
	public static final Picture TOOLBAR = new Picture("img/toolbar.png");
	
	public static final Picture TOOLBAR_40 = new Picture("img/toolbar40.png", 1, "toolbartransparency");
	
	//controls
	public static final Picture CONTROLS = new Picture("img/controls.png");
	public static final Picture CONTROLS_MINIMIZED = new Picture("img/controlsr.png");
	
	//i/o visuals
	public static final Picture IOLEFT = new Picture("img/cleft.png", 1, "ioleft");
	public static final Picture IORIGHT = new Picture("img/cright.png", 1, "ioright");
	
	public static final int GRID_ROWS = 128;
	public static final int GRID_COLUMNS = 128;
	/**
	 * At the default 1280 by 720 size, 1280 / 40 = 32 blocks fit across and 720 / 22.5 = 32 fit
	 * down. That is a slice of the 128 by 128 board, chosen by GUIHandler's grid thresholds.
	 */
	public static final float GRID_BLOCK_WIDTH = 40f;
	public static final float GRID_BLOCK_HEIGHT = 22.5f;
	
	/* *** TOOLBAR ICONS' COORDINATES *** */
	//Placeable components
	public static final Coordinates T_START_AND_COORDINATES = new Coordinates(15, 10);
	/**
	 * Gate icon origins step by 100 in the second value, and the list continues past the 720-pixel
	 * default height.
	 */
	public static final Coordinates T_START_OR_COORDINATES = new Coordinates(15, 110);
	public static final Coordinates T_START_NOT_COORDINATES = new Coordinates(15, 210);
	public static final Coordinates T_START_NAND_COORDINATES = new Coordinates(15, 310);
	public static final Coordinates T_START_NOR_COORDINATES = new Coordinates(15, 410);
	public static final Coordinates T_START_XOR_COORDINATES = new Coordinates(15, 510);
	public static final Coordinates T_START_XNOR_COORDINATES = new Coordinates(15, 610);
	
	/**
	 * Relay and LED screen icons sit 10 further along the first value than the gates, still
	 * stepping by 100.
	 */
	public static final Coordinates T_START_RELAY_COORDINATES = new Coordinates(25, 710);
	public static final Coordinates T_START_LEDSCREEN_COORDINATES = new Coordinates(25, 810);
	
	/**
	 * The switch, button and light icons step by 55 from 930.
	 */
	public static final Coordinates T_START_SWITCH_COORDINATES = new Coordinates(55, 930);
	public static final Coordinates T_START_BUTTON_COORDINATES = new Coordinates(55, 985);
	public static final Coordinates T_START_LIGHT_COORDINATES = new Coordinates(55, 1040);
	
	//Down/up toolbar buttons
	public static final Coordinates T_BUTTON_UP_COORDINATES = new Coordinates(204, 143);
	/**
	 * Both scroll buttons use T_BUTTON_DIMENSION, 32 by 200, with origins 381 - 143 = 238 apart in
	 * the second value.
	 */
	public static final Coordinates T_BUTTON_DOWN_COORDINATES = new Coordinates(204, 381);
	public static final Dimension T_BUTTON_DIMENSION = new Dimension(32, 200);
	public static final int T_BUTTON_ARRAY_TOP = 1;
	public static final int T_BUTTON_ARRAY_BOT = 12;
	
	/**
	 * 240 / 6 = 40 pixels per toolbar block, the same as GRID_BLOCK_WIDTH.
	 */
	public static final int TOOLBAR_WIDTH = 240;
	public static final int TOOLBAR_HORIZONTAL_BLOCKS = 6;
	
	/* *** CONTROL BUTTONS' COORDINATES *** */
	//Close mouse listener
	public static final Coordinates C_BUTTON_CLOSE = new Coordinates(4, 4);
	/**
	 * The close button's hit area is 32 by 25, the same as the arrow buttons.
	 */
	public static final Dimension C_BUTTON_CLOSE_DIM = new Dimension(32, 25);
	//Arrow buttons
	public static final Coordinates C_BUTTON_UP = new Coordinates(66, 11);
	/**
	 * The arrow buttons form a cross: up and down share the first value 66, left and right share
	 * the second value 43, and all four use C_BUTTON_DIRECTION_DIM.
	 */
	public static final Coordinates C_BUTTON_LEFT = new Coordinates(11, 43);
	public static final Coordinates C_BUTTON_RIGHT = new Coordinates(129, 43);
	public static final Coordinates C_BUTTON_DOWN = new Coordinates(66, 83);
	public static final Dimension C_BUTTON_DIRECTION_DIM = new Dimension(32, 25);
	//Delete mouse listener
	public static final Coordinates C_BUTTON_DELETE = new Coordinates(48, 45);
	public static final Dimension C_BUTTON_DELETE_DIM = new Dimension(28, 33);
	//Save/Load
	public static final Coordinates C_BUTTON_SAVE = new Coordinates(87, 45);
	public static final Coordinates C_BUTTON_LOAD = new Coordinates(104, 61);
	/**
	 * Save and load share one 15 by 18 hit size; load's origin is 17 and 16 further along each
	 * axis than save's.
	 */
	public static final Dimension C_BUTTON_SAVE_LOAD_DIM = new Dimension(15, 18);
	
	/* *** CABLES *** */
	//Multipurpose
	public static final int CABLES_COLORS = 7;
	/*
	 * 0: CYAN
	 * 1: GREEN
	 * 2: ORANGE
	 * 3: PINK
	 * 4: PURPLE
	 * 5: RED
	 * 6: YELLOW
	 */
	
	//Cable graphics
	public static final Picture[] CABLES_DIAGONAL_NE = {	new Picture("img/cables/cyan/diagonalNE.png"),		//cyan
															new Picture("img/cables/green/diagonalNE.png"),		//green
															new Picture("img/cables/orange/diagonalNE.png"),	//orange
															new Picture("img/cables/pink/diagonalNE.png"),		//pink
															new Picture("img/cables/purple/diagonalNE.png"),	//purple
															new Picture("img/cables/red/diagonalNE.png"),		//red
															new Picture("img/cables/yellow/diagonalNE.png")};	//yellow
															
	/**
	 * Each cable array holds CABLES_COLORS pictures in the colour order listed above, so one index
	 * from 0 to 6 picks the same colour in every array; a larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final Picture[] CABLES_DIAGONAL_NW = {	new Picture("img/cables/cyan/diagonalNW.png"),		//cyan
															new Picture("img/cables/green/diagonalNW.png"),		//green
															new Picture("img/cables/orange/diagonalNW.png"),	//orange
															new Picture("img/cables/pink/diagonalNW.png"),		//pink
															new Picture("img/cables/purple/diagonalNW.png"),	//purple
															new Picture("img/cables/red/diagonalNW.png"),		//red
															new Picture("img/cables/yellow/diagonalNW.png")};	//yellow
														
															
	public static final Picture[] CABLES_DIRECTION_SWITCHER = {	new Picture("img/cables/cyan/direction_switcher.png"),		//cyan
																new Picture("img/cables/green/direction_switcher.png"),		//green
																new Picture("img/cables/orange/direction_switcher.png"),	//orange
																new Picture("img/cables/pink/direction_switcher.png"),		//pink
																new Picture("img/cables/purple/direction_switcher.png"),	//purple
																new Picture("img/cables/red/direction_switcher.png"),		//red
																new Picture("img/cables/yellow/direction_switcher.png")};	//yellow
																
	public static final Picture[] CABLES_HORIZONTAL = {	new Picture("img/cables/cyan/horizontal.png"),		//cyan
														new Picture("img/cables/green/horizontal.png"),		//green
														new Picture("img/cables/orange/horizontal.png"),	//orange
														new Picture("img/cables/pink/horizontal.png"),		//pink
														new Picture("img/cables/purple/horizontal.png"),	//purple
														new Picture("img/cables/red/horizontal.png"),		//red
														new Picture("img/cables/yellow/horizontal.png")};	//yellow
														
	public static final Picture[] CABLES_IO = {	new Picture("img/cables/cyan/io.png"),		//cyan
												new Picture("img/cables/green/io.png"),		//green
												new Picture("img/cables/orange/io.png"),	//orange
												new Picture("img/cables/pink/io.png"),		//pink
												new Picture("img/cables/purple/io.png"),	//purple
												new Picture("img/cables/red/io.png"),		//red
												new Picture("img/cables/yellow/io.png")};	//yellow
												
	public static final Picture[] CABLES_VERTICAL = {	new Picture("img/cables/cyan/vertical.png"),	//cyan
														new Picture("img/cables/green/vertical.png"),	//green
														new Picture("img/cables/orange/vertical.png"),	//orange
														new Picture("img/cables/pink/vertical.png"),	//pink
														new Picture("img/cables/purple/vertical.png"),	//purple
														new Picture("img/cables/red/vertical.png"),		//red
														new Picture("img/cables/yellow/vertical.png")};	//yellow
}
