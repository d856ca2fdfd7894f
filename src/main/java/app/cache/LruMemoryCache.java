package app.cache;

import android.util.LruCache;

/**
 * The in-memory picture cache: an LRU cache of at most maxSize units (the units sizeOf counts,
 * kilobytes for the chat's bitmaps) whose subclass decides what an evicted entry becomes.
 */
public class LruMemoryCache extends LruCache<Object, Object> {

    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }
}
