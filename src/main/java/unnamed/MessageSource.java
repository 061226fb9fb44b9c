package unnamed;

/** Stand-in for the class that hides the app's own strings: it returns its argument unchanged and decodes nothing. */
public final class MessageSource {
    public static String decode(String s) {
        return s;
    }

    public static String get(String s) {
        return s;
    }
}
