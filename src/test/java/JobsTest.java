/*
 * Checks each job of the program through the window that start opens, sending the same events a
 * user would and then reading the program's state through its getters. Tests run in name order,
 * and j01 must come first because it inspects the board as the program started it, before any test
 * clears it. Most later tests begin with clear, so they do not depend on what the previous one
 * left. j11 and j12 do not clear, and j15 restores the window size it changes, since all tests
 * share one window with its toolbar scroll and panel state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One test for each job of the program, done the way a user does it in the window that Main opens.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest extends App {

    /**
     * start reuses the window when another test class has already opened it in this JVM.
     */
    @BeforeClass
    public static void startProgram() throws Exception {
        start();
    }

    @Test
    public void j01_start() throws Exception {
        // 1294 by 758 is the 1280 by 720 board plus 14 and 38 pixels, the same margins j15 takes
        // off when it scales.
        assertEquals(new Dimension(1294, 758), gui.getSize());
        assertTrue(gui.getTitle().startsWith("Logic Gates Simulator - "));
        assertSame(GUIHandlerGraphics.TOOLBAR, gui.getThingsToDraw().get(0));
        // The toolbar order gives the item numbers that place uses: 1 for AND through 12 for
        // LIGHT.
        Class<?>[] toolbar = { AND.class, OR.class, NOT.class, NAND.class, NOR.class, XOR.class, XNOR.class, RELAY.class, LEDSCREEN.class, SWITCH.class, BUTTON.class, LIGHT.class };
        for (int i = 1; i <= 12; i++) {
            assertSame(toolbar[i - 1], gui.getThingsToDraw().get(i).getPuppetOwner().getClass());
        }
        assertTrue(GUIHandlerGraphics.CONTROLS.getAllowedToDraw());

        // The default example: two switches into an AND that drives a light, drawn and wired.
        CircuitComponent and = null, light = null;
        // The list holds DLNodeCC nodes; the last AND and the last LIGHT found are kept.
        for (Object node : gui.getPlacedComponents()) {
            CircuitComponent c = ((DLNodeCC) node).getElement();
            if (c instanceof AND) and = c;
            if (c instanceof LIGHT) light = c;
        }
        // Four parts (two switches, the AND and the light) joined by three cables.
        assertEquals(4, gui.getPlacedComponents().getSize());
        assertTrue(and.getInputBridgeAt(0).getLink().getOwner() instanceof SWITCH);
        assertTrue(and.getInputBridgeAt(1).getLink().getOwner() instanceof SWITCH);
        assertSame(and, light.getInputBridgeAt(0).getLink().getOwner());
        assertEquals(3, gui.getCablesGraphics().getSize());
        // The pixel 80 right of and 45 below the AND's cell corner must match its picture's
        // top-left pixel, which shows the example is drawn at threshold 0.
        assertEquals(rgb(and), render().getRGB(and.getCoordinates().getX() * 40 + 80, (int) (and.getCoordinates().getY() * 22.5f) + 45));

        // Without the example, or with a broken one, the message and an empty board.
        List<String> failed = List.of("Loading default example failed, continuing with an empty Canvas", "0");
        // probe runs a fresh program in a folder that holds only img/, so there is no example to
        // load; the expected lines are the failure message and 0.
        assertEquals(failed, probe("start"));
        // A text file in the example's place gives the same lines as no file at all.
        assertEquals(failed, probe("start", "saves/DefaultExample.lgs", "not a circuit"));
    }

    @Test
    public void j02_scrollToolbar() throws Exception {
        // y[0] stays unused, so the indexes match the toolbar items.
        int[] y = new int[13];
        for (int i = 1; i <= 12; i++) y[i] = gui.getThingsToDraw().get(i).getY();
        // (220, 200) hits the toolbar's upper scroll spot and (220, 450) its lower one; at the top
        // an up click changes nothing.
        click(220, 200);
        assertEquals("up button at the top limit", y[1], gui.getThingsToDraw().get(1).getY());
        click(220, 450);
        // One down click moves every item up by 20 pixels.
        for (int i = 1; i <= 12; i++) assertEquals(y[i] - 20, gui.getThingsToDraw().get(i).getY());
        wheel(-1);
        // One wheel step up undoes it.
        assertEquals(y[1], gui.getThingsToDraw().get(1).getY());
        for (int i = 0; i < 30; i++) wheel(1);
        // Thirty steps down reach the lower limit, where item 12 stops at y 660.
        assertEquals(660, gui.getThingsToDraw().get(12).getY());
        for (int i = 0; i < 30; i++) click(220, 200);
        // Thirty up clicks are enough to get back to the top.
        assertEquals(y[1], gui.getThingsToDraw().get(1).getY());
    }

    @Test
    public void j03_place() throws Exception {
        clear();
        // (20, 15) lies on toolbar item 1, the AND.
        press(20, 15);
        send(mouse(MouseEvent.MOUSE_DRAGGED, 20, 15));
        send(mouse(MouseEvent.MOUSE_DRAGGED, 12 * 40 + 5, 590));
        // During the drag the preview snaps to the cell under the cursor: x 485 gives column 12,
        // at 480, and y 590 gives row 26, at (int) (26 × 22.5) = 585.
        assertTrue(CircuitComponentGraphics.h4x4.getAllowedToDraw());
        assertEquals(12 * 40, CircuitComponentGraphics.h4x4.getX());
        assertEquals(585, CircuitComponentGraphics.h4x4.getY());
        release(12 * 40 + 5, 590);
        // The AND lands at cell (12, 26), and the grid, indexed column first, marks its far corner
        // (15, 29) busy, three cells on in each direction.
        assertTrue(gui.getPlacedComponents().searchElementByCoordinates(new Coordinates(12, 26)) instanceof AND);
        assertTrue(gui.getGridBusyPositions()[15][29]);
        // The toolbar item is back in its place after the drop.
        assertEquals(10, gui.getThingsToDraw().get(1).getY());

        // Left of column 7, on row 0 and next to the AND nothing is added.
        place(1, 6, 5);
        place(1, 10, 0);
        place(1, 16, 26);
        // Drops at column 6, at row 0 and at column 16, just past the AND's columns 12 to 15, were
        // each refused.
        assertEquals(1, gui.getPlacedComponents().getSize());
        // A refused drop also sends item 1 back to (15, 10).
        assertEquals(15, gui.getThingsToDraw().get(1).getX());
        assertEquals(10, gui.getThingsToDraw().get(1).getY());
    }

    @Test
    public void j04_hover() throws Exception {
        clear();
        CircuitComponent and = place(1, 10, 5);
        // Index 2 of the hover frames is the one expected for an AND.
        Picture frame = CircuitComponentGraphics.COMPLETE_FRAMES[2];
        // Away from any block, no frame shows.
        move(900, 500);
        assertFalse(frame.getAllowedToDraw());
        // Over the AND at cell (10, 5), the frame is drawn 10 pixels up and left of the block's
        // corner: 10 × 40 − 10 = 390 and (int) (5 × 22.5) − 10 = 102.
        move(480, 150);
        assertTrue(frame.getAllowedToDraw());
        assertEquals(390, frame.getX());
        assertEquals(102, frame.getY());
        Coordinates bridge = and.getOutputBridgeAt(0).getCoordinates();
        // Over the output bridge, the block frame gives way to the IORIGHT highlight, placed on
        // the bridge's corner.
        move(bridge.getX() + 8, bridge.getY() + 8);
        assertFalse(frame.getAllowedToDraw());
        assertTrue(GUIHandlerGraphics.IORIGHT.getAllowedToDraw());
        assertEquals(bridge.getX(), GUIHandlerGraphics.IORIGHT.getX());
        assertEquals(bridge.getY(), GUIHandlerGraphics.IORIGHT.getY());
    }

    @Test
    public void j05_move() throws Exception {
        clear();
        CircuitComponent sw = place(10, 8, 4), light = place(12, 16, 4);
        wire(sw.getOutputBridgeAt(0), light.getInputBridgeAt(0));
        // (642, 92) is inside the light, whose corner is at (640, 90); moving it by 160 and 90
        // pixels, 4 columns and 4 rows, lands it at cell (20, 8).
        drag(642, 92, 802, 182);
        assertEquals(20, light.getCoordinates().getX());
        assertEquals(8, light.getCoordinates().getY());
        // The input bridge moves with it to x 804, 4 pixels right of 20 × 40.
        assertEquals(804, light.getInputBridgeAt(0).getCoordinates().getX());
        // The old cell is freed and the new one is taken.
        assertFalse(gui.getGridBusyPositions()[16][4]);
        assertTrue(gui.getGridBusyPositions()[20][8]);
        int right = 0;
        // The right edge of the cable's rightmost picture shows where the cable now ends.
        for (Object p : gui.getCablesGraphics().get(0).getPictures()) right = Math.max(right, ((Picture) p).getX() + ((Picture) p).getWidth());
        assertEquals("the cable ends at the light's new place", 810, right);

        // Next to the switch the place is refused and the light stays.
        drag(802, 182, 402, 92);
        // The drop at (402, 92) aimed at cell (10, 4), which overlaps the switch at column 8, so
        // it was refused and the light stays at (20, 8).
        assertEquals(20, light.getCoordinates().getX());
        assertEquals(8, light.getCoordinates().getY());
        assertTrue(gui.getGridBusyPositions()[20][8]);
        // The light is drawn again after the failed move.
        assertTrue(light.getCanDraw());
    }

    @Test
    public void j06_delete() throws Exception {
        clear();
        CircuitComponent sw = place(10, 8, 4), light = place(12, 16, 4);
        wire(sw.getOutputBridgeAt(0), light.getInputBridgeAt(0));
        // (717, 132) is 77 and 42 pixels in from the light's corner at (640, 90), near its lower
        // right; a click there removes the light.
        click(717, 132);
        assertNull(gui.getPlacedComponents().searchNodeByElement(light));
        assertEquals(1, gui.getPlacedComponents().getSize());
        assertFalse(gui.getGridBusyPositions()[16][4]);
        // Deleting the light also removes its cable and unlinks the switch's output.
        assertEquals(0, gui.getCablesGraphics().getSize());
        assertFalse(sw.getOutputBridgeAt(0).isLinked());
    }

    /**
     * Gives the index in CABLES_IO whose top-left pixel matches the cable's first picture, or -1
     * when no colour matches.
     */
    private static int colour(int cable) {
        int rgb = ((CableLineGraphics) gui.getCablesGraphics().get(cable)).getPictures().get(0).getImage().getRGB(0, 0);
        for (int c = 0; c < GUIHandlerGraphics.CABLES_COLORS; c++) {
            if (GUIHandlerGraphics.CABLES_IO[c].getImage().getRGB(0, 0) == rgb) return c;
        }
        return -1;
    }

    @Test
    public void j07_wire() throws Exception {
        clear();
        // Two switches feed an AND at (16, 6).
        CircuitComponent a = place(10, 8, 4), b = place(10, 8, 10), and = place(1, 16, 6);
        OutputBridge outA = a.getOutputBridgeAt(0), outB = b.getOutputBridgeAt(0);
        InputBridge in0 = and.getInputBridgeAt(0), in1 = and.getInputBridgeAt(1);
        wire(outA, in0);
        assertSame(in0, outA.getLink());
        assertSame(outA, in0.getLink());
        assertEquals(1, gui.getCablesGraphics().getSize());
        // The colour index of the first cable is the reference for the cables that follow.
        int first = colour(0);

        // The cable already on the input is replaced.
        wire(outB, in0);
        // Wiring another output onto a linked input drops the old cable and unlinks outA, and the
        // new cable takes the next of the 7 colours.
        assertSame(outB, in0.getLink());
        assertFalse(outA.isLinked());
        assertEquals(1, gui.getCablesGraphics().getSize());
        assertEquals((first + 1) % 7, colour(0));

        // A drag from an input to an output links them too, and this cable takes the colour after
        // that.
        wire(in1, outA);
        assertSame(outA, in1.getLink());
        assertEquals((first + 2) % 7, colour(1));

        // Two outputs, or an output and nothing, link nothing.
        wire(outA, outB);
        drag(outA.getCoordinates().getX() + 8, outA.getCoordinates().getY() + 8, 600, 500);
        // Neither the output-to-output drag nor the drag from an output to empty board at (600,
        // 500) changed any link or cable.
        assertSame(in1, outA.getLink());
        assertSame(in0, outB.getLink());
        assertEquals(2, gui.getCablesGraphics().getSize());
    }

    @Test
    public void j08_simulate() throws Exception {
        clear();
        // A relay sits between the switch and both the LED screen at (20, 2) and the light at (20,
        // 10).
        CircuitComponent sw = place(10, 8, 4), relay = place(8, 13, 4), led = place(9, 20, 2), light = place(12, 20, 10);
        assertSame(LEDSCREEN.puppet.getPicture(), led.getPicture());
        wire(sw.getOutputBridgeAt(0), relay.getInputBridgeAt(0));
        wire(relay.getOutputBridgeAt(0), led.getInputBridgeAt(0));
        wire(relay.getOutputBridgeAt(1), light.getInputBridgeAt(0));
        // With the switch off, the screen is expected to show counter0; the check polls up to 3
        // seconds rather than reading once right after the drags.
        waitFor(() -> rgb(led) == rgb("img/counter0.png"), 3000);
        assertSame(((LIGHT) light).getPicture_0(), light.getPicture());
        clickOn(sw);
        // Switching on reaches the light through relay output 1 and the screen's input 0, which is
        // worth 8, so counter8 shows.
        waitFor(() -> light.getPicture() == ((LIGHT) light).getPicture_1(), 3000);
        assertEquals(rgb("img/counter8.png"), rgb(led));
    }

    @Test
    public void j09_operateInputs() throws Exception {
        clear();
        CircuitComponent sw = place(10, 8, 4), button = place(11, 8, 10);
        clickOn(sw);
        // Each click on the switch toggles its output.
        assertEquals(true, sw.getOutputBridgeAt(0).getValue());
        clickOn(sw);
        assertEquals(false, sw.getOutputBridgeAt(0).getValue());
        // (360, 247) is the middle of the button at (8, 10): 8 × 40 + 40 and (int) (10 × 22.5) +
        // 22. Its output is true only while it is pressed.
        press(360, 247);
        assertEquals(true, button.getOutputBridgeAt(0).getValue());
        release(360, 247);
        assertEquals(false, button.getOutputBridgeAt(0).getValue());
    }

    @Test
    public void j10_pan() throws Exception {
        clear();
        CircuitComponent sw = place(10, 8, 4), light = place(12, 16, 4);
        wire(sw.getOutputBridgeAt(0), light.getInputBridgeAt(0));
        // The x of the cable's first picture before panning.
        int stub = ((CableLineGraphics) gui.getCablesGraphics().get(0)).getPictures().get(0).getX();
        // Each arrow key moves the view by one cell; right and down raise the thresholds.
        key(KeyEvent.VK_RIGHT);
        key(KeyEvent.VK_DOWN);
        assertEquals(1, gui.getGridHorizontalThreshold());
        assertEquals(1, gui.getGridVerticalThreshold());
        // With a horizontal threshold of 1, everything is drawn one column, 40 pixels, further
        // left.
        assertEquals(stub - 40, ((CableLineGraphics) gui.getCablesGraphics().get(0)).getPictures().get(0).getX());
        // The light at (16, 4) is now drawn as if at column 15, row 3: 15 × 40 + 40, and (int) (3
        // × 22.5) + 22 = 89.
        assertEquals(rgb(light), render().getRGB(15 * 40 + 40, 67 + 22));
        // The second LEFT finds the threshold already at 0 and leaves it there.
        key(KeyEvent.VK_LEFT);
        key(KeyEvent.VK_UP);
        key(KeyEvent.VK_LEFT);
        assertEquals(0, gui.getGridHorizontalThreshold());
        assertEquals(0, gui.getGridVerticalThreshold());

        // A hundred presses stop at 96 in both directions: 128 cells minus the 32 columns of 40
        // pixels in 1280 and the 32 rows of 22.5 pixels in 720.
        for (int i = 0; i < 100; i++) {
            panel(GUIHandlerGraphics.C_BUTTON_RIGHT, GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM);
            panel(GUIHandlerGraphics.C_BUTTON_DOWN, GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM);
        }
        assertEquals(96, gui.getGridHorizontalThreshold());
        assertEquals(96, gui.getGridVerticalThreshold());
        // 96 presses back reach exactly 0.
        for (int i = 0; i < 96; i++) {
            panel(GUIHandlerGraphics.C_BUTTON_LEFT, GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM);
            panel(GUIHandlerGraphics.C_BUTTON_UP, GUIHandlerGraphics.C_BUTTON_DIRECTION_DIM);
        }
        assertEquals(0, gui.getGridHorizontalThreshold());
        assertEquals(0, gui.getGridVerticalThreshold());
    }

    @Test
    public void j11_foldPanel() throws Exception {
        // The close button folds the panel into its minimized form, and a click at (1260, 700)
        // unfolds it.
        panel(GUIHandlerGraphics.C_BUTTON_CLOSE, GUIHandlerGraphics.C_BUTTON_CLOSE_DIM);
        assertFalse(GUIHandlerGraphics.CONTROLS.getAllowedToDraw());
        assertTrue(GUIHandlerGraphics.CONTROLS_MINIMIZED.getAllowedToDraw());
        click(1260, 700);
        assertTrue(GUIHandlerGraphics.CONTROLS.getAllowedToDraw());
        assertFalse(GUIHandlerGraphics.CONTROLS_MINIMIZED.getAllowedToDraw());
    }

    @Test
    public void j12_clear() throws Exception {
        // There is no clear first, so whatever the previous test left is also removed by the clear
        // below.
        CircuitComponent sw = place(10, 8, 14), light = place(12, 16, 14);
        wire(sw.getOutputBridgeAt(0), light.getInputBridgeAt(0));
        clear();
        assertEquals(0, gui.getPlacedComponents().getSize());
        assertEquals(0, gui.getCablesGraphics().getSize());
        // Every grid cell must be free afterwards, not just the two blocks' cells.
        for (boolean[] column : gui.getGridBusyPositions()) {
            for (boolean busy : column) assertFalse(busy);
        }
    }

    @Test
    public void j13_save() throws Exception {
        clear();
        place(10, 8, 4);
        // The typed name is saved as that name with .lgs in saves/.
        File file = new File("saves/SaveJobTest.lgs"), folder = new File("saves/SaveJobFolder.lgs");
        try {
            assertEquals("File successfully saved.", saveOrLoad(GUIHandlerGraphics.C_BUTTON_SAVE, "SaveJobTest"));
            // The save must not leave its file open in this process.
            assertFalse("the saved file is closed", isOpen(file));
            // The file holds three objects in order: the component list, the cable list and the
            // busy grid, where (8, 4) is the switch.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                assertEquals(1, ((DLListCC) in.readObject()).getSize());
                assertEquals(0, ((ArrayListCableLine) in.readObject()).getSize());
                assertTrue(((boolean[][]) in.readObject())[8][4]);
            }
            // Saving under the same name again asks to overwrite; the first OK confirms, and the
            // last pane reports success.
            panelLater(GUIHandlerGraphics.C_BUTTON_SAVE);
            answer("SaveJobTest");
            assertEquals("File already exists, do you want to overwrite?", answer(null));
            assertEquals("File successfully saved.", answer(null));

            assertEquals("Filename format invalid.", saveOrLoad(GUIHandlerGraphics.C_BUTTON_SAVE, "bad name"));
            assertEquals("Filename format invalid.", saveOrLoad(GUIHandlerGraphics.C_BUTTON_SAVE, ""));

            // A folder in the file's place cannot be written.
            assertTrue(folder.mkdir());
            // The folder counts as an existing file, so the overwrite question comes before the
            // failure message.
            panelLater(GUIHandlerGraphics.C_BUTTON_SAVE);
            answer("SaveJobFolder");
            answer(null);
            assertEquals("Save failed.", answer(null));
        } finally {
            // Cleanup runs even when an assertion fails; delete works on the folder only while it
            // is empty.
            file.delete();
            folder.delete();
        }
    }

    @Test
    public void j14_load() throws Exception {
        clear();
        CircuitComponent sw = place(10, 8, 4), light = place(12, 16, 4);
        wire(sw.getOutputBridgeAt(0), light.getInputBridgeAt(0));
        File file = new File("saves/LoadJobTest.lgs");
        try {
            // Save, clear, then load: the two parts, the cable and the links between them come
            // back.
            assertEquals("File successfully saved.", saveOrLoad(GUIHandlerGraphics.C_BUTTON_SAVE, "LoadJobTest"));
            clear();
            assertEquals("File successfully loaded.", saveOrLoad(GUIHandlerGraphics.C_BUTTON_LOAD, "LoadJobTest"));
            assertEquals(2, gui.getPlacedComponents().getSize());
            assertEquals(1, gui.getCablesGraphics().getSize());
            CircuitComponent loaded = gui.getPlacedComponents().searchElementByCoordinates(new Coordinates(16, 4));
            assertTrue(loaded.getInputBridgeAt(0).getLink().getOwner() instanceof SWITCH);
            assertTrue(gui.getGridBusyPositions()[16][4]);

            // A file cut short in its busy grid fails and leaves the board as it was.
            byte[] whole = Files.readAllBytes(file.toPath());
            // Cutting off the last 100 bytes damages the busy grid, the last object written, so
            // the load below must fail.
            Files.write(file.toPath(), Arrays.copyOf(whole, whole.length - 100));
            clear();
            // A part placed before the failed load must still be the same object at the same cell
            // afterwards.
            CircuitComponent kept = place(1, 20, 8);
            assertEquals("Load failed.", saveOrLoad(GUIHandlerGraphics.C_BUTTON_LOAD, "LoadJobTest"));
            assertEquals(1, gui.getPlacedComponents().getSize());
            assertSame(kept, gui.getPlacedComponents().searchElementByCoordinates(new Coordinates(20, 8)));
            assertTrue(gui.getGridBusyPositions()[20][8]);

            // A missing file fails the load; a name with a path separator is refused as a format
            // error.
            assertEquals("Load failed.", saveOrLoad(GUIHandlerGraphics.C_BUTTON_LOAD, "NoSuchCircuit"));
            assertEquals("Filename format invalid.", saveOrLoad(GUIHandlerGraphics.C_BUTTON_LOAD, "../x"));
        } finally {
            file.delete();
        }
    }

    @Test
    public void j15_resize() throws Exception {
        clear();
        CircuitComponent sw = place(10, 8, 4);
        try {
            // 1941 by 1137 is one and a half times the starting 1294 by 758.
            EventQueue.invokeAndWait(() -> gui.setSize(1941, 1137));
            // Waits until both the program's scale and the canvas have followed the new size.
            waitFor(() -> gui.getWindowXScale() > 1.5f && canvas.getWidth() > 1900, 5000);
            // sx and sy turn board pixels into canvas pixels: the board's 1280 by 720 times the
            // window scale, less 14 and 38 pixels, divided by the unscaled size.
            float sx = (1280 * gui.getWindowXScale() - 14) / 1280, sy = (720 * gui.getWindowYScale() - 38) / 720;
            // The cursor moves away from the switch before the pixel is read.
            move(1000, 900);
            assertEquals(rgb(sw), render().getRGB((int) (360 * sx), (int) (112 * sy)));
            // (360, 112) is the switch's middle as clickOn computes it, so after scaling the click
            // still toggles the switch on.
            click((int) (360 * sx), (int) (112 * sy));
            assertEquals(true, sw.getOutputBridgeAt(0).getValue());
            // The delete button in the far corner.
            click((int) (1172 * sx), (int) (666 * sy));
            assertEquals(0, gui.getPlacedComponents().getSize());
        } finally {
            // The size that j01 expects is restored even on failure, for any test that runs after.
            EventQueue.invokeAndWait(() -> gui.setSize(1294, 758));
            waitFor(() -> gui.getWindowXScale() < 1.1f, 5000);
        }
    }
}
