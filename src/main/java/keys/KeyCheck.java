/*
 * Rejects a key by always throwing IllegalStateException with the key in its message, so check
 * never returns.
 */
package keys;

public final class KeyCheck {
    private KeyCheck() {}

    public static void check(Object key) {
        throw new IllegalStateException("Unexpected key: " + key);
    }
}
