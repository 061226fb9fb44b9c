package unnamed;

/** Stand-in for the class that hides the app's own strings: it returns its argument unchanged and decodes nothing. */
public final class i9e {
    public static String huren(String s) {
        return s;
    }
}
