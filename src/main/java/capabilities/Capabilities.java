/*
 * Packs three support values into one int by bitwise OR, so each value must use its own bits if
 * they are to be read apart later.
 */
package capabilities;

public final class Capabilities {
    private Capabilities() {}

    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport;
    }
}
