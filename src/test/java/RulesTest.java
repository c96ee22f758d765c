/*
 * Checks the rules beneath the user jobs directly, on objects built in the test: the gates' truth
 * tables, the cells a cable's route passes through, the grid's free-cell margin, the settings read
 * at start, and one circuit update. The grid and update tests work on the shared window's board
 * and clear it before and after. The settings cases run in a fresh JVM through probe.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that the jobs rest on: gates, cable routes, the grid's free cells, the settings and
 * the circuit update.
 */
public class RulesTest extends App {

    @BeforeClass
    public static void startProgram() throws Exception {
        start();
    }

    /** Sets the inputs from a string of T, F and - (unset). */
    private static void inputs(CircuitComponent c, String values) {
        // Each listed input is unlinked first, then for T or F it is linked to the output of a new
        // switch set to that value, with only the input side holding the link; a - leaves it
        // unlinked, and inputs past the string's end are untouched.
        for (int i = 0; i < values.length(); i++) {
            c.getInputBridgeAt(i).resetLink();
            if (values.charAt(i) != '-') {
                OutputBridge source = new SWITCH(0, 0).getOutputBridgeAt(0);
                source.setValue(values.charAt(i) == 'T');
                c.getInputBridgeAt(i).setLink(source);
            }
        }
    }

    /** Cases "inputs:outputs", as in "TF:T". */
    private static void table(CircuitComponent gate, String cases) {
        for (String c : cases.split(" ")) {
            String[] io = c.split(":");
            inputs(gate, io[0]);
            gate.calculateOutputs();
            for (int o = 0; o < io[1].length(); o++) {
                // A - among the expected outputs means no value (null), as for an AND with an
                // unlinked input.
                Boolean expected = io[1].charAt(o) == '-' ? null : io[1].charAt(o) == 'T';
                assertEquals(gate.getClass().getName() + " " + c, expected, gate.getOutputBridgeAt(o).getValue());
            }
        }
    }

    @Test
    public void gateTruthTables() {
        table(new AND(0, 0), "TT:T TF:F FT:F FF:F T-:- -F:-");
        table(new OR(0, 0), "TT:T TF:T FT:T FF:F -T:-");
        table(new NOT(0, 0), "T:F F:T -:-");
        table(new NAND(0, 0), "TT:F TF:T FT:T FF:T T-:-");
        table(new NOR(0, 0), "TT:F TF:F FT:F FF:T -F:-");
        table(new XOR(0, 0), "TT:F TF:T FT:T FF:F T-:-");
        table(new XNOR(0, 0), "TT:T TF:F FT:F FF:T -T:-");
        // A relay copies its one input to all three outputs.
        table(new RELAY(0, 0), "T:TTT F:FFF -:---");

        LEDSCREEN led = new LEDSCREEN(0, 0);
        assertSame(LEDSCREEN.puppet.getPicture(), led.getPicture());
        // Inputs weigh 8, 4, 2 and 1 from index 0, and unset ones count as 0, so T-TT is 8 + 2 + 1
        // = 11, shown as B.
        String[][] digits = { { "T-TT", "B" }, { "FFFF", "0" }, { "TTTT", "F" }, { "-T--", "4" } };
        for (String[] d : digits) {
            inputs(led, d[0]);
            assertEquals(d[0], rgb("img/counter" + d[1] + ".png"), rgb(led));
        }
    }

    /** The cable's cells as runs of Up, Down, Left and Right steps. */
    private static String route(CircuitComponent from, CircuitComponent to) throws Exception {
        CableLine line = new CableLine(from.getOutputBridgeAt(0), to.getInputBridgeAt(0), 0, 0, 0);
        // coordinates is private, so it is read by reflection.
        Field f = CableLine.class.getDeclaredField("coordinates");
        f.setAccessible(true);
        ArrayListCoordinates cells = (ArrayListCoordinates) f.get(line);
        StringBuilder runs = new StringBuilder();
        int count = 0;
        for (int i = 1; i < cells.getSize(); i++) {
            count++;
            if (i == cells.getSize() - 1 || cells.get(i + 1).getPrevious() != cells.get(i).getPrevious()) {
                // Adding 2 to the tags −2, −1, 1 and 2 indexes L, U, D and R; a run ends at the
                // last cell or where the next cell's tag differs, and the first cell is skipped.
                runs.append(" ").append("LU DR".charAt(cells.get(i).getPrevious() + 2)).append(count);
                count = 0;
            }
        }
        return runs.toString().trim();
    }

    @Test
    public void cableRoutes() throws Exception {
        SWITCH sw = new SWITCH(10, 5);
        // From the switch at (10, 5) to an AND at (20, 7), the route goes right 3, down 2, then
        // right 4.
        assertEquals("farther across than down", "R3 D2 R4", route(sw, new AND(20, 7)));
        assertEquals("farther down than across", "D3 R1 D4", route(sw, new AND(14, 12)));
        // With the input left of the output, the cable first goes up and then around.
        assertEquals("input left of the output", "U2 L6 D5 L7 D2", route(new SWITCH(20, 5), new AND(10, 10)));
    }

    @Test
    public void gridMarginAndBounds() throws Exception {
        clear();
        try {
            // A block at (10, 5) makes columns 8 and 12 and rows 3 and 7 unfit for a new block,
            // while columns 7 and 13 and rows 2 and 8 fit.
            gui.occupyGrid(10, 5, 0);
            assertFalse(gui.isGridFree(12, 5, 0));
            assertTrue(gui.isGridFree(13, 5, 0));
            assertFalse(gui.isGridFree(8, 5, 0));
            assertTrue(gui.isGridFree(7, 5, 0));
            assertFalse(gui.isGridFree(10, 7, 0));
            assertTrue(gui.isGridFree(10, 8, 0));
            assertFalse(gui.isGridFree(10, 3, 0));
            assertTrue(gui.isGridFree(10, 2, 0));

            // At the board's edges the margin stops at cells 0 and 127.
            gui.occupyGrid(126, 126, 0);
            assertFalse(gui.isGridFree(126, 126, 0));
            assertTrue(gui.isGridFree(0, 0, 5));
            assertFalse(gui.isGridFree(123, 124, 2));
        } finally {
            clear();
        }
    }

    @Test
    public void settingsPeriods() throws Exception {
        // The Updater period is printed before the GraphicUpdater one, whatever order the file
        // uses.
        assertEquals(List.of("70 30"), probe("settings", "settings/settings.dat", "[GraphicUpdater]\n30\n[Updater]\n70\n"));
        // Defaults are 200 for Updater and 16 for GraphicUpdater.
        assertEquals("a non-number and a missing header", List.of("200 16"), probe("settings", "settings/settings.dat", "[Updater]\nfast\n"));
        assertEquals("no file", List.of("200 16"), probe("settings"));
    }

    private static void link(OutputBridge out, InputBridge in) {
        // Unlike inputs, this links both ends.
        out.setLink(in);
        in.setLink(out);
    }

    @Test(timeout = 10000)
    public void updateStopsOnFeedbackLoop() throws Exception {
        clear();
        try {
            SWITCH sw = new SWITCH(8, 4);
            AND and = new AND(14, 4);
            NOT not = new NOT(14, 12);
            link(sw.getOutputBridgeAt(0), and.getInputBridgeAt(0));
            link(and.getOutputBridgeAt(0), not.getInputBridgeAt(0));
            link(not.getOutputBridgeAt(0), and.getInputBridgeAt(1));
            // With the switch on, the AND and the NOT feed each other around the loop; the parts
            // go into the list without any grid cells marked, and updateCircuit must still return
            // within the timeout with both outputs holding a value.
            sw.switchState();
            gui.getPlacedComponents().addLast(sw);
            gui.getPlacedComponents().addLast(and);
            gui.getPlacedComponents().addLast(not);
            gui.updateCircuit();
            assertNotNull(and.getOutputBridgeAt(0).getValue());
            assertNotNull(not.getOutputBridgeAt(0).getValue());
        } finally {
            clear();
        }
    }
}
