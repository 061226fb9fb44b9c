package unnamed;

/** Stand-in for the class that hides the app's own strings: it returns its argument unchanged and decodes nothing. */
public final class StringDecoder {
    public static String decode(String s) {
        return s;
    }
}
