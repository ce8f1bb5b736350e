package np.strings;

/**
 * Stand-in for the string table lookup: it decodes nothing. Every spelling returns its key unchanged.
 */
public class StringLookup {

    /**
     * Returns the key itself; a null key comes back as null.
     */
    public static String lookup(String key) {
        return key;
    }

    public static String resolve(String key) {
        // resolve, get and a all route through lookup, so changing lookup changes every spelling
        // at once.
        return lookup(key);
    }

    public static String get(String key) {
        return lookup(key);
    }

    public static String a(String key) {
        return lookup(key);
    }
}
