// Stand-in for the B4A runtime's Bit keyword object (anywheresoftware.b4a.keywords.Bit).
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int Or(int a, int b) {
        return a | b;
    }

    public static String ToHexString(int value) {
        return Integer.toHexString(value);
    }
}
