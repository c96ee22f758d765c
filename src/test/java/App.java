/*
 * Drives the one running program the way a user would, for the test classes that extend it. launch
 * runs Main once on a daemon thread, and start waits for its window, then keeps the frame and its
 * canvas in static fields that every other helper reads, so start must run first. mouse, key and
 * wheel build single events, and send hands each to the canvas on the event thread, returning only
 * after the listeners have run. press, drag, place, wire and panel chain these into gestures;
 * answer and saveOrLoad work the option panes, render paints a frame off screen, and probe runs
 * StartProbe in a separate JVM.
 */
import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The program started once, as Main starts it, and a user's mouse and keys on its LogicCanvas.
 * Coordinates are the board's 1X pixels at thresholds 0.
 */
public class App {
    /**
     * Null until start finds the window; static, so every test class in the JVM works on the same
     * window and board.
     */
    static GUIHandler gui;
    static LogicCanvas canvas;
    /**
     * Set by the first launch, so later calls start nothing; the lock on launch makes the check
     * and the start one step.
     */
    private static Thread main;

    /** Runs Main on its own thread, since GUIHandler's constructor never returns. */
    static synchronized void launch() {
        if (main == null) {
            main = new Thread(() -> Main.main(new String[0]));
            // A daemon thread does not keep the JVM alive, so the test run can end while Main's
            // thread is still inside the constructor.
            main.setDaemon(true);
            main.start();
        }
    }

    static synchronized GUIHandler start() throws Exception {
        launch();
        if (gui == null) {
            // Polls up to 30 seconds for the window to show; on a time out waitFor throws
            // AssertionError and start fails.
            waitFor(() -> shown() != null, 30000);
            gui = shown();
            // The canvas is taken as the first component of the content pane; any other layout
            // ends in a ClassCastException here.
            canvas = (LogicCanvas) gui.getContentPane().getComponent(0);
        }
        return gui;
    }

    private static GUIHandler shown() {
        // The first showing GUIHandler among this process's frames, or null while none is up yet.
        for (Frame f : Frame.getFrames()) {
            if (f instanceof GUIHandler && f.isShowing()) return (GUIHandler) f;
        }
        return null;
    }

    static void waitFor(BooleanSupplier condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // The condition is tested before the deadline, so one that already holds returns at once
        // even for a zero wait; otherwise it is retried every 20 ms.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    static void send(AWTEvent e) throws Exception {
        // invokeAndWait blocks until the dispatch and the canvas's listeners return, so the
        // caller's next assertion sees their effects; a listener's exception comes back wrapped in
        // InvocationTargetException.
        EventQueue.invokeAndWait(() -> canvas.dispatchEvent(e));
    }

    static MouseEvent mouse(int id, int x, int y) {
        // Every id but MOUSE_MOVED carries the left button's down mask, as if the button were
        // held; pressed, released and clicked also name BUTTON1 as the button that changed, while
        // moved and dragged name none.
        boolean held = id != MouseEvent.MOUSE_MOVED;
        return new MouseEvent(canvas, id, System.currentTimeMillis(), held ? InputEvent.BUTTON1_DOWN_MASK : 0, x, y, 1, false,
                held && id != MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON);
    }

    static void move(int x, int y) throws Exception {
        send(mouse(MouseEvent.MOUSE_MOVED, x, y));
    }

    static void press(int x, int y) throws Exception {
        // The move first lets the canvas handle the cursor arriving at the point, as a real
        // pointer would, before the press.
        move(x, y);
        send(mouse(MouseEvent.MOUSE_PRESSED, x, y));
    }

    static void release(int x, int y) throws Exception {
        send(mouse(MouseEvent.MOUSE_RELEASED, x, y));
    }

    static void click(int x, int y) throws Exception {
        press(x, y);
        release(x, y);
        // Pressed, released, then clicked: the order AWT gives a real click.
        send(mouse(MouseEvent.MOUSE_CLICKED, x, y));
    }

    /** Presses at the first point, drags to the second and releases there. */
    static void drag(int x1, int y1, int x2, int y2) throws Exception {
        press(x1, y1);
        // Only two drag events, one at the start and one at the end, with no points between.
        send(mouse(MouseEvent.MOUSE_DRAGGED, x1, y1));
        send(mouse(MouseEvent.MOUSE_DRAGGED, x2, y2));
        release(x2, y2);
    }

    static void key(int code) throws Exception {
        // Only KEY_PRESSED is sent, with no modifiers, no released or typed event and no
        // character.
        send(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    static void wheel(int rotation) throws Exception {
        // Always at canvas point (600, 300), a unit scroll of amount 1; a positive rotation is
        // AWT's downward turn, a negative one upward.
        send(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, System.currentTimeMillis(), 0, 600, 300, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, rotation));
    }

    /** Presses the centre of a control panel button. */
    static void panel(Coordinates button, java.awt.Dimension size) throws Exception {
        // The button's centre: the panel picture's position, plus the button's offset in it, plus
        // half the button's size.
        int x = GUIHandlerGraphics.CONTROLS.getX() + button.getX() + size.width / 2;
        int y = GUIHandlerGraphics.CONTROLS.getY() + button.getY() + size.height / 2;
        press(x, y);
        release(x, y);
    }

    static void clear() throws Exception {
        panel(GUIHandlerGraphics.C_BUTTON_DELETE, GUIHandlerGraphics.C_BUTTON_DELETE_DIM);
    }

    /** Drags toolbar item 1 (AND) to 12 (LIGHT) so that it drops with its top-left corner on the cell. */
    static CircuitComponent place(int item, int col, int row) throws Exception {
        Picture p = gui.getThingsToDraw().get(item);
        while (p.getY() + p.getHeight() > 720) wheel(1);
        // After the wheel has scrolled the item's bottom to y 720 or above, the drop point is the
        // cell's top-left pixel plus 5, as for column 10, row 5: 10 × 40 + 5 = 405 and (int) (5 ×
        // 22.5) + 5 = 117.
        drag(p.getX() + 5, p.getY() + 5, col * 40 + 5, (int) (row * 22.5f) + 5);
        while (gui.getThingsToDraw().get(1).getY() < 10) wheel(-1);
        // The toolbar has just been scrolled back until item 1 is at y 10 or lower on screen; the
        // block is then looked up by its grid cell, and tests that expect a refused drop ignore
        // the result.
        return gui.getPlacedComponents().searchElementByCoordinates(new Coordinates(col, row));
    }

    static void wire(IOBridge from, IOBridge to) throws Exception {
        // Presses 8 pixels right of and below each bridge's top-left pixel; the drag may start at
        // either end, as j07 also links an input to an output this way.
        drag(from.getCoordinates().getX() + 8, from.getCoordinates().getY() + 8, to.getCoordinates().getX() + 8, to.getCoordinates().getY() + 8);
    }

    /** Clicks the middle of a placed block. */
    static void clickOn(CircuitComponent c) throws Exception {
        // The middle is derived from the block's cell: a switch at column 8, row 4 gives 8 × 40 +
        // 40 = 360 and (int) (4 × 22.5) + 22 = 112.
        click(c.getCoordinates().getX() * 40 + 40, (int) (c.getCoordinates().getY() * 22.5f) + 22);
    }

    /** Waits for an option pane, types the text when given, presses its first button and returns its message. */
    static String answer(String text) throws Exception {
        // A one-slot array, since the lambda below can only assign through an effectively final
        // local.
        JOptionPane[] pane = new JOptionPane[1];
        waitFor(() -> (pane[0] = optionPane()) != null, 10000);
        // The message is read before the button press closes the pane.
        String message = String.valueOf(pane[0].getMessage());
        EventQueue.invokeAndWait(() -> {
            // Swing components are changed on the event thread; the first text field and the first
            // button are taken in depth-first order.
            if (text != null) find(pane[0], JTextField.class).setText(text);
            find(pane[0], JButton.class).doClick();
        });
        // Waits until that pane is gone or replaced, so a following answer cannot pick up the same
        // pane again.
        waitFor(() -> optionPane() != pane[0], 10000);
        return message;
    }

    private static JOptionPane optionPane() {
        // Only the first showing dialog is searched, and null comes back when it holds no option
        // pane.
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) return find((JDialog) w, JOptionPane.class);
        }
        return null;
    }

    static <T> T find(Container c, Class<T> type) {
        // Depth-first pre-order: a match nested in an earlier child is found before a later
        // sibling, and null is returned when nothing matches.
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses the save or load button, which opens a dialog, without waiting for the dialog to close. */
    static void panelLater(Coordinates button) {
        // Save and load share C_BUTTON_SAVE_LOAD_DIM for their size.
        int x = GUIHandlerGraphics.CONTROLS.getX() + button.getX() + GUIHandlerGraphics.C_BUTTON_SAVE_LOAD_DIM.width / 2;
        int y = GUIHandlerGraphics.CONTROLS.getY() + button.getY() + GUIHandlerGraphics.C_BUTTON_SAVE_LOAD_DIM.height / 2;
        // invokeLater queues the events and returns at once, leaving the test thread free to
        // answer the dialog the press opens while the press is still being handled.
        EventQueue.invokeLater(() -> {
            canvas.dispatchEvent(mouse(MouseEvent.MOUSE_MOVED, x, y));
            canvas.dispatchEvent(mouse(MouseEvent.MOUSE_PRESSED, x, y));
            canvas.dispatchEvent(mouse(MouseEvent.MOUSE_RELEASED, x, y));
        });
    }

    /** Save or load through the control panel: the name prompt, then the answer's message. */
    static String saveOrLoad(Coordinates button, String name) throws Exception {
        // The first answer types the name into the prompt; the second presses the result pane's
        // button and returns its text. A save onto an existing file shows a third pane, so j13
        // drives that case step by step.
        panelLater(button);
        answer(name);
        return answer(null);
    }

    /** The frame as the canvas draws it, on the event thread and apart from GraphicUpdater. */
    static BufferedImage render() throws Exception {
        // TYPE_INT_RGB, sized to the canvas as it is now.
        BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
        EventQueue.invokeAndWait(() -> {
            // Holding the canvas's monitor keeps this paint from overlapping any code that
            // synchronizes on the canvas, and update draws into the image rather than onto the
            // screen.
            synchronized (canvas) {
                canvas.update(image.getGraphics());
            }
        });
        return image;
    }

    static int rgb(CircuitComponent c) {
        // The top-left pixel of the picture shown now, which tests compare to tell which image a
        // component uses.
        return c.getPicture().getImage().getRGB(0, 0);
    }

    static int rgb(String file) {
        // The same pixel of an image loaded from a path relative to the working directory.
        return new Picture(file).getImage().getRGB(0, 0);
    }

    /** Whether this process still holds the file open, as listed in /proc/self/fd. */
    static boolean isOpen(File file) throws Exception {
        // toRealPath resolves links so the comparison below can match the targets in
        // /proc/self/fd; it throws when the file does not exist.
        Path target = file.toPath().toRealPath();
        // Linux only: each entry of /proc/self/fd is a symbolic link to something this process has
        // open.
        try (Stream<Path> handles = Files.list(Paths.get("/proc/self/fd"))) {
            return handles.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).equals(target);
                } catch (Exception e) {
                    // An entry that cannot be read, such as one closed during the listing, counts
                    // as no match.
                    return false;
                }
            });
        }
    }

    /** Runs StartProbe in a scratch folder that holds img/ and the given path and text pairs; returns its output lines. */
    static List<String> probe(String mode, String... files) throws Exception {
        // A fresh folder that becomes the child's working directory, so the child's relative paths
        // point inside it.
        Path dir = Files.createTempDirectory("probe");
        try {
            // A link to the project's img folder, resolved from the test's own working directory,
            // so the child finds its images.
            Files.createSymbolicLink(dir.resolve("img"), Paths.get("img").toAbsolutePath());
            // files holds path and text pairs, so its length must be even.
            for (int i = 0; i < files.length; i += 2) {
                Path f = dir.resolve(files[i]);
                Files.createDirectories(f.getParent());
                Files.writeString(f, files[i + 1]);
            }
            // Main and test classes from the Maven target folders, resolved relative to the test's
            // working directory.
            String classpath = Paths.get("target/classes").toAbsolutePath() + File.pathSeparator + Paths.get("target/test-classes").toAbsolutePath();
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classpath, "StartProbe", mode)
                    .directory(dir.toFile()).redirectErrorStream(true).start();
            // After 60 seconds the child is killed; the output read below is whatever it wrote
            // until then, stderr included.
            if (!p.waitFor(60, TimeUnit.SECONDS)) p.destroyForcibly();
            return new String(p.getInputStream().readAllBytes()).lines().collect(Collectors.toList());
        } finally {
            try (Stream<Path> all = Files.walk(dir)) {
                // Reverse order deletes files before their folders; deleting the img link removes
                // only the link, not the project's images.
                all.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }
}
