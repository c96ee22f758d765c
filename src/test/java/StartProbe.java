import java.lang.reflect.Field;

/**
 * Run in its own JVM from a scratch working folder. "settings" prints the periods that Updater and
 * GraphicUpdater read; "start" starts Main and prints the start dialog's message and the number of
 * placed components once the window shows.
 */
public class StartProbe {
    public static void main(String[] args) throws Exception {
        if (args[0].equals("settings")) {
            System.out.println(period(new Updater(null)) + " " + period(new GraphicUpdater(null)));
        } else {
            App.launch();
            String message = App.answer(null);
            System.out.println(message);
            System.out.println(App.start().getPlacedComponents().getSize());
        }
        System.exit(0);
    }

    private static Object period(Object updater) throws Exception {
        Field f = updater.getClass().getDeclaredField("frequency");
        f.setAccessible(true);
        return f.get(updater);
    }
}
