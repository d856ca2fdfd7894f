package callbacks;

import entity.CacheInfo;

/**
 * Returns true to accept the given CacheInfo instance.
 */
public interface ItemFilter {
    boolean accept(CacheInfo instance);
}
