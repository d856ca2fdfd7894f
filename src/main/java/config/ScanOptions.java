package config;

import java.util.List;

import callbacks.ItemFilter;

/**
 * What a cache scan looks for: the kind of media, the extensions it takes (empty: all of the kind),
 * the length range of videos and sounds (ms, 0: no limit), whether hidden files count, and a
 * filter that leaves files out.
 */
public class ScanOptions {

    public int mediaType = MediaType.imageType();
    public List<String> imageExts;
    public List<String> videoExts;
    public List<String> audioExts;
    public long minDuration;
    public long maxDuration;
    public boolean includeHidden;
    public ItemFilter filter;
}
