/*
 * Every overload of decode and d returns its text argument as given and ignores the boolean and
 * int arguments. Callers therefore get back exactly the string they passed in.
 */
package dalnetec.obfuse;

/**
 * Stand-in for the string decoder: it decodes nothing. Every overload returns its text unchanged, so each
 * hidden string reads as its own key at run time.
 */
public class NPStringFog5 {

    /**
     * The flag plays no part in the result.
     */
    public static String decode(String text, boolean flag) {
        return text;
    }

    public static String decode(boolean flag, String text) {
        return text;
    }

    public static String decode(boolean flag, String text, boolean other) {
        return text;
    }

    public static String decode(String text, int seed) {
        return text;
    }

    public static String decode(int seed, String text) {
        return text;
    }

    public static String d(String text, boolean flag) {
        return text;
    }

    public static String d(boolean flag, String text) {
        return text;
    }

    public static String d(boolean flag, String text, boolean other) {
        return text;
    }

    public static String d(String text, int seed) {
        return text;
    }

    public static String d(int seed, String text) {
        return text;
    }
}
