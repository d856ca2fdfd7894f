package tools;

/**
 * A folder id from the hash of its name (as a non-negative long).
 */
public abstract class HashUtils {

    public static long hashOf(int hash) {
        return hash & 0xFFFFFFFFL;
    }
}
