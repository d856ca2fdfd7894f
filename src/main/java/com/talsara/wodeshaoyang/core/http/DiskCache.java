/*
 * Each entry is stored in a file whose name comes from the key, laid out as ttl, soft ttl, MIME
 * type (written empty for null), data length, then the data bytes. put first calls trim to make
 * room and then writes that layout, and get reads it back in the same order. get deletes a file
 * that has expired or cannot be read. All public methods are synchronized on the instance, so get,
 * put, trim and clear on one cache never interleave.
 */
package com.talsara.wodeshaoyang.core.http;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Replies kept as files in a folder, one per key, up to maxSizeBytes in all (the oldest files go
 * first when it is full). An entry past its lifetime is not returned.
 */
public class DiskCache implements Cache {

    private final File root;
    private final int maxSizeBytes;

    public DiskCache(File root, int maxSizeBytes) {
        this.root = root;
        this.maxSizeBytes = maxSizeBytes;
        if (root != null && !root.exists()) {
            root.mkdirs();
        }
    }

    /**
     * The file name is the key's hash code in hex, an underscore and the key's length, e.g. "abc"
     * gives "17862_3"; keys equal in both share one file, and the file holds no copy of the key.
     */
    private File fileFor(String key) {
        return new File(root, Integer.toHexString(key.hashCode()) + "_" + key.length());
    }

    @Override
    public synchronized CacheEntry get(String key) {
        if (root == null || key == null) {
            return null;
        }
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        // Fields are read in exactly the order put writes them, so a change to either method must
        // be made in both.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            CacheEntry entry = new CacheEntry();
            entry.ttlMillis = in.readLong();
            entry.softTtlMillis = in.readLong();
            String mime = in.readUTF();
            entry.mimeType = mime.isEmpty() ? null : mime;
            int length = in.readInt();
            entry.data = new byte[length];
            in.readFully(entry.data);
            // Only ttlMillis decides expiry here; softTtlMillis is read and handed back unchecked.
            if (entry.ttlMillis < System.currentTimeMillis()) {
                file.delete();
                return null;
            }
            return entry;
        } catch (IOException e) {
            // A truncated or corrupt file, such as one ending before the data length it declares,
            // is deleted and treated as a miss.
            file.delete();
            return null;
        }
    }

    @Override
    public synchronized void put(String key, CacheEntry entry) {
        if (root == null || key == null || entry == null || entry.data == null) {
            return;
        }
        // Room is made before writing, counting the incoming data length only, not the header
        // bytes.
        trim(entry.data.length);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(fileFor(key)))) {
            out.writeLong(entry.ttlMillis);
            out.writeLong(entry.softTtlMillis);
            out.writeUTF(entry.mimeType == null ? "" : entry.mimeType);
            out.writeInt(entry.data.length);
            out.write(entry.data);
        } catch (IOException e) {
            // A failed write is removed so that a later get finds no partial entry.
            fileFor(key).delete();
        }
    }

    /**
     * Sums every file's size plus the incoming size, then deletes files oldest by last-modified
     * until the total fits. Example: max 100, files of 40 (older) and 50, incoming 30 gives a
     * total of 120, so the 40 goes and the total drops to 80. If the incoming size alone exceeds
     * the max, every file is deleted and the write still goes ahead.
     */
    private void trim(int incoming) {
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        long total = incoming;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File f : files) {
            if (total <= maxSizeBytes) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    @Override
    public synchronized void clear() {
        // A null folder or an unreadable listing leaves nothing to delete.
        File[] files = root == null ? null : root.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }
}
