/*
 * Sorts the given list in place, largest modification time first, so newer files come before older
 * ones.
 */
package tools;

import java.util.Collections;
import java.util.List;

import entity.CacheInfo;

/**
 * Orders scanned files newest first.
 */
public abstract class ListSorter {

    public static void sort(List<CacheInfo> files) {
        Collections.sort(files, (a, b) -> Long.compare(b.getModifiedTime(), a.getModifiedTime()));
    }
}
