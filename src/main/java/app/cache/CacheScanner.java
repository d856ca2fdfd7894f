/*
 * Scans one cache directory for media files that match the current scan options, turns each into a
 * CacheInfo record, and wraps the result in a CacheGroup. listCacheFiles reads the options from
 * the ScanConfig singleton. It filters by extension, size, ignored extensions, duration and an
 * optional item filter. buildCacheInfo calls it, sorts the list and copies the group fields from
 * the first item. Both methods are static and keep no state between calls.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import tools.FileUtils;
import tools.HashUtils;
import tools.ListSorter;
import tools.PathPolicy;

import callbacks.ItemFilter;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import config.FileTypes;
import config.MediaType;
import config.ScanConfig;
import config.ScanOptions;

import entity.CacheGroup;
import entity.CacheInfo;
import entity.MediaInfo;

public abstract class CacheScanner {

    /**
     * Returns null only for a null or empty path; a missing directory or a failed listing gives an
     * empty list. Only regular files directly inside cacheDir are examined, since the filter
     * rejects directories and nothing recurses.
     */
    public static ArrayList listCacheFiles(Context context, String cacheDir) {
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        ArrayList<CacheInfo> files = new ArrayList<>();
        File cache = new File(cacheDir);
        if (cache.exists()) {
            File[] cacheFiles = cache.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return !pathname.isDirectory();
                }
            });
            if (cacheFiles == null) {
                return files;
            }
            // The options object is fetched once per call, and its fields are read again for every
            // file.
            ScanOptions options = ScanConfig.getInstance().getOptions();
            // If MD5 is unavailable, digest stays null and each hash falls back to the file's
            // modified time in seconds.
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            for (File cacheFile : cacheFiles) {
                String cachePath = cacheFile.getAbsolutePath();
                String extName = FileUtils.getExtension(cachePath);
                // A file must have an extension of the kind named by options.mediaType and, when
                // that type's allowlist is non-empty, an extension in it. For example, with the
                // image type and imageExts holding only png, a jpg file is skipped. A mediaType
                // that matches none of the three branches applies no type filter.
                if (options.mediaType == MediaType.imageType()) {
                    if (!FileTypes.isImageFile(extName)) {
                        continue;
                    }
                    if (options.imageExts != null && options.imageExts.size() > 0 && !options.imageExts.contains((extName))) {
                        continue;
                    }
                } else if (options.mediaType == MediaType.videoType()) {
                    if (!FileTypes.isVideoFile(extName)) {
                        continue;
                    }
                    if (options.videoExts != null && options.videoExts.size() > 0 && !options.videoExts.contains((extName))) {
                        continue;
                    }
                } else if (options.mediaType == MediaType.audioType()) {
                    if (!FileTypes.isAudioFile(extName)) {
                        continue;
                    }
                    if (options.audioExts != null && options.audioExts.size() > 0 && !options.audioExts.contains((extName))) {
                        continue;
                    }
                }
                // Ignored extensions are skipped unless includeHidden is set, and files of length
                // zero or less are skipped as well.
                if (options.includeHidden || !FileTypes.isIgnored(extName)) {
                    long size = cacheFile.length();
                    if (size <= 0) {
                        continue;
                    }
                    long hash;
                    if (digest != null) {
                        // digest() also resets the MessageDigest, so each path is hashed on its
                        // own. The path bytes use the platform default charset, BigInteger(1, ...)
                        // reads the 16 bytes as a positive number, and longValue keeps only its
                        // low 64 bits.
                        digest.update(cachePath.getBytes());
                        BigInteger bigInteger = new BigInteger(1, digest.digest());
                        hash = bigInteger.longValue();
                    } else {
                        hash = cacheFile.lastModified() / 1000;
                    }
                    String filePath = cachePath;
                    String folderName = cache.getName();
                    // folderId comes from the directory name alone, so every file from one call
                    // shares it.
                    int folderHash = folderName.hashCode();
                    long folderId = HashUtils.hashOf(folderHash);
                    long date = cacheFile.lastModified() / 1000;
                    int width;
                    int height;
                    long duration;
                    // Metadata is chosen by the file's own extension, not by options.mediaType;
                    // images read width and height only and get duration 0.
                    if (FileTypes.isVideoFile(extName)) {
                        //videoInfo
                        MediaInfo videoInfo = FileUtils.getVideoInfo(context, cachePath);
                        width = videoInfo.getWidth();
                        height = videoInfo.getHeight();
                        duration = videoInfo.getDuration();
                    } else if (FileTypes.isAudioFile(extName)) {
                        //audioInfo
                        MediaInfo audioInfo = FileUtils.getAudioInfo(context, cachePath);
                        width = audioInfo.getWidth();
                        height = audioInfo.getHeight();
                        duration = audioInfo.getDuration();
                    } else {
                        //imageInfo
                        MediaInfo imageInfo = FileUtils.getImageInfo(context, cachePath);
                        width = imageInfo.getWidth();
                        height = imageInfo.getHeight();
                        duration = 0;
                    }
                    // A bound of 0 or less is off. For example, minDuration 10 drops a clip of
                    // duration 8, and any audio or video whose duration is 0 is dropped whatever
                    // the bounds are.
                    if (FileTypes.isVideoFile(extName) || FileTypes.isAudioFile(extName)) {
                        //时长过滤
                        if (options.minDuration > 0 && duration < options.minDuration) {
                            continue;
                        }
                        if (options.maxDuration > 0 && duration > options.maxDuration) {
                            continue;
                        }
                        if (duration == 0) {
                            continue;
                        }
                    }
                    CacheInfo cacheInfo = CacheInfo.obtain();
                    cacheInfo.setHash(hash);
                    cacheInfo.setAbsolutePath(cachePath);
                    cacheInfo.setFilePath(filePath);
                    cacheInfo.setFileName(cacheFile.getName());
                    cacheInfo.setDirName(cache.getName());
                    cacheInfo.setDuration(duration);
                    cacheInfo.setType(options.mediaType);
                    cacheInfo.setMediaType(extName);
                    cacheInfo.setWidth(width);
                    cacheInfo.setHeight(height);
                    cacheInfo.setSize(size);
                    cacheInfo.setFolderId(folderId);
                    cacheInfo.setModifiedTime(date);
                    ItemFilter itemFilter = options.filter;
                    // An item is kept when there is no filter or when the filter's accept returns
                    // false.
                    if (itemFilter == null || !itemFilter.accept(cacheInfo)) {
                        // The resolved path is the absolute path only when PathPolicy allows it,
                        // otherwise null.
                        cacheInfo.setResolvedPath(PathPolicy.allowsAbsolutePath() ? cachePath : null);
                        files.add(cacheInfo);
                    }
                }
            }
        }
        return files;
    }

    /**
     * Returns null when the listing is null or empty. The list is sorted in place by ListSorter.
     * The first sorted item supplies the group's directory name, file path, folder id and media
     * type, and count is the total number of items.
     */
    public static CacheGroup buildCacheInfo(Context context, String path) {
        CacheGroup group = null;
        List<CacheInfo> files = listCacheFiles(context, path);
        if (files != null && files.size() > 0) {
            ListSorter.sort(files);
            CacheInfo cacheInfo = files.get(0);
            group = new CacheGroup();
            group.setDirName(cacheInfo.getDirName());
            group.setFilePath(cacheInfo.getFilePath());
            group.setFolderId(cacheInfo.getFolderId());
            group.setMediaType(cacheInfo.getMediaType());
            group.setCount(files.size());
            group.setItems(files);
        }
        return group;
    }
}
