/*
 * Scans the device's external image store and groups the results by directory. initImage pages
 * through MediaStore 100 rows at a time, newest modified first, turns each existing file into a
 * LocalFile and stores it both in the flat paths list and under its parent directory's name in
 * folders. After paging it builds one Folder summary per directory, sorts them by date and makes
 * sure an "所有图片" entry covers every image. The collections are fields of a lazily created
 * singleton and are handed to callers directly, so callers see them cleared and refilled by each
 * initImage call. Thumbnail paths come from thbimgList, which initThbImgs fills; an image with no
 * usable thumbnail uses its own path.
 */
package com.talsara.wodeshaoyang.data.helper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.talsara.wodeshaoyang.base.BaseApplication;

import app.dialog.OnIndexSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.TextTimeUtils;

public class LocalImageHelper {
    /**
     * Column order matters because initImage reads columns by position: 0 is _ID, 1 is DATA, 2 is
     * ORIENTATION and 3 is DATE_TAKEN.
     */
    private static final String[] STORE_IMAGES = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.ORIENTATION,
            MediaStore.Images.Media.DATE_TAKEN};
    private static final String[] THUMBNAIL_STORE_IMAGE = {
            MediaStore.Images.Thumbnails._ID,
            MediaStore.Images.Thumbnails.DATA};
    /**
     * paths holds every accepted image in query order; folders maps a parent directory name to its
     * images; folderList holds one summary per key and is rebuilt from folders.
     */
    final List<LocalFile> paths = new ArrayList<LocalFile>();
    final List<Folder> folderList = new ArrayList<Folder>();
    /**
     * Image id to thumbnail file path, filled by initThbImgs and read in initImage.
     */
    final Map<Integer, String> thbimgList = new HashMap<>();
    final Map<String, List<LocalFile>> folders = new HashMap<String, List<LocalFile>>();

    private static LocalImageHelper instance;

    private LocalImageHelper() {
    }

    /**
     * Creates the single instance on first use; later calls return the same object and its lists.
     */
    public static LocalImageHelper getInstance() {
        if (instance == null) {
            instance = new LocalImageHelper();
        }
        return instance;
    }

    /**
     * Copies each row's IMAGE_ID and DATA into thbimgList, keeping the last path seen for a
     * repeated id, and closes the cursor whether or not it had rows.
     */
    private void getThumbnailColumnData(Cursor cur) {
        if (cur.moveToFirst()) {
            int _id;
            String _data;
            int _idColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int _dataColumn = cur.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                _id = cur.getInt(_idColumn);
                _data = cur.getString(_dataColumn);
                this.thbimgList.put(_id, _data);
            } while (cur.moveToNext());
        }
        cur.close();
    }

    private void initThbImgs() {
        // Cleared first so that entries from an earlier load do not carry over.
        thbimgList.clear();
        Uri thumbnailsUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Thumbnails.IMAGE_ID,
                MediaStore.Images.Thumbnails.DATA};
        getThumbnailColumnData(BaseApplication.getInstance().getContentResolver().query(
                thumbnailsUri,
                projection,
                null,
                null,
                null));
    }

    /**
     * Walks the tree depth first: plain files are deleted, directories have each entry handled
     * recursively, and a path that does not exist is ignored.
     */
    public void deleteFile(File file) {
        if (file.exists()) {// 判断文件是否存在
            if (file.isFile()) {// 判断是否是文件
                file.delete();// 删除文件
            } else if (file.isDirectory()) {// 否则如果它是一个目录
                File[] files = file.listFiles();// 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
                    this.deleteFile(files[i]);// 把每个文件用这个方法进行迭代
                }
            }
        }
    }

    public List<LocalFile> getFolder(String key) {
        return folders.get(key);
    }

    public List<Folder> getFolderList() {
        return folderList;
    }

    public Map<String, List<LocalFile>> getFolderMap() {
        return folders;
    }

    public List<LocalFile> getPaths() {
        return paths;
    }

    /**
     * synchronized so two scans cannot interleave their clear and fill steps on the shared
     * collections.
     */
    public synchronized void initImage(final OnIndexSelectListener listener) {
        // All three collections are emptied in place, so a caller holding a list from getPaths or
        // getFolderList sees it empty while the scan runs.
        folders.clear();
        paths.clear();
        folderList.clear();
        int index = 0;
        boolean isCycle = true;
        while (isCycle) {
            Cursor cursor = null;
            // On Android 11 (R) and later, limit, offset and sort go into a query-argument Bundle;
            // older versions put "DESC limit 100 offset N" into the sort-order string instead.
            // Both ask for 100 rows starting at index * 100, so page 2 starts at row 200.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bundle bundle = new Bundle();
                bundle.putInt(ContentResolver.QUERY_ARG_LIMIT, 100); // 这里可以根据情况设置查询的总数
                bundle.putInt(android.content.ContentResolver.QUERY_ARG_OFFSET, index * 100);
                bundle.putInt(android.content.ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
                bundle.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,new String[] {MediaStore.Images.Media.DATE_MODIFIED});
                cursor = BaseApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, bundle, null);
            }else {
                // 构造查询条件，按照修改时间倒序排列，每次返回 100 条
                String orderBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC limit 100" +" offset "+(index * 100);
                // 执行查询
                cursor = BaseApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, STORE_IMAGES, null, null, orderBy);
            }

            // A null cursor ends the scan at once, before folderList is built and before the
            // listener receives 2.
            if (cursor == null) {
                return;
            }
            // A full page means more rows may follow. With 250 images, pages 0 and 1 return 100
            // each and page 2 returns 50, ending the loop after three queries; with exactly 200, a
            // fourth query returns 0 rows and ends it.
            if (cursor.getCount() >= 100) {
                index++;
            } else {
                isCycle = false;
            }
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                // Column 3 is DATE_TAKEN, so the value stored as modifyDate is the date taken,
                // while the query itself sorts by DATE_MODIFIED.
                long modifyDate = cursor.getLong(3);
                if (TextTimeUtils.isEmptyOrNull(path)) {
                    continue;
                }
                // Rows whose file is no longer on disk are skipped, so paths lists only files
                // present at scan time.
                File tmp = new File(path);
                if (!tmp.exists()) {
                    continue;
                }
                String thbimg = this.thbimgList.get(id);
                // The key is only the parent directory's name, so two directories with the same
                // name in different places share one entry.
                String key = (new File(path)).getParentFile().getName();
                LocalFile file = new LocalFile();
                // When there is no thumbnail entry, or its file is gone, the original image path
                // is used as the thumbnail.
                if (TextTimeUtils.isEmptyOrNull(thbimg) || !new File(thbimg).exists()) {
                    thbimg = path;
                }
                file.setOriginalUri(path);
                file.setThumbnailUri(thbimg);
                int orientation = cursor.getInt(2);
                // Non-zero values become 360 - (value + 180), and 0 becomes 360: 90 gives 90, 180
                // gives 0, 270 gives -90.
                if (orientation != 0)
                    orientation += 180;
                orientation = (360 - orientation);
                file.setOrientation(orientation);
                paths.add(file);
                if (folders.containsKey(key)) {
                    folders.get(key).add(file);
                } else {
                    List<LocalFile> files = new ArrayList<>();
                    files.add(file);
                    folders.put(key, files);
                }
                file.setModifyDate(modifyDate);
            }
            cursor.close();
            // Reports 1 once for each page read; 2 follows only after the folder list is built.
            if (listener != null) {
                listener.onIndexSelected(1);
            }
        }

        // Each summary takes its cover thumbnail and date from the first file added under that
        // key, and its count from the key's list size.
        for (String key : folders.keySet()) {
            List<LocalFile> files = folders.get(key);
            if (files == null || files.isEmpty()) {
                continue;
            }
            Folder f = new Folder();
            f.setName(key);
            f.setFcount(files.size());
            f.setPic(files.get(0).getThumbnailUri());
            f.setModifyDate(files.get(0).getModifyDate());
            folderList.add(f);
        }

        // Sorts newest first by that date; folders with equal dates keep their relative order
        // because Collections.sort is stable.
        Collections.sort(folderList, new Comparator<Folder>() {
            @Override
            public int compare(Folder o1, Folder o2) {
                if (o1.getModifyDate() > o2.getModifyDate()) {
                    return -1;
                } else if (o1.getModifyDate() == o2.getModifyDate()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
        // If a real directory is named "所有图片", its entry already exists and only its count is
        // changed to the total number of images; otherwise a new entry backed by the paths list is
        // put at the front.
        if (folders.containsKey("所有图片")) {
            for (Folder folder : folderList) {
                if ("所有图片".equals(folder.getName())) {
                    folder.setFcount(this.paths.size());
                }
            }
        } else {
            // folders now holds the paths list object itself, so getFolder("所有图片") returns the
            // same list as getPaths.
            folders.put("所有图片", paths);
            Folder f = new Folder();
            f.setName("所有图片");
            f.setFcount(paths.size());
            // With no images, the added entry keeps a null pic and a date of 0 but is still
            // listed, with a count of 0.
            if (!paths.isEmpty()) {
                f.setPic(paths.get(0).getThumbnailUri());
            }
            if (!paths.isEmpty()) {
                f.setModifyDate(paths.get(0).getModifyDate());
            }
            folderList.add(0, f);
        }
        if (listener != null) {
            listener.onIndexSelected(2);
        }

    }

    /**
     * An image record that can be written to and rebuilt from a Parcel.
     */
    public static class LocalFile implements Parcelable {

        private long modifyDate;
        private int orientation;
        private String originalUri;
        private String thumbnailUri;

        public long getModifyDate() {
            return modifyDate;
        }

        public int getOrientation() {
            return orientation;
        }

        public String getOriginalUri() {
            return originalUri;
        }

        public String getThumbnailUri() {
            return thumbnailUri;
        }

        public void setModifyDate(long modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        public void setOriginalUri(String originalUri) {
            this.originalUri = originalUri;
        }

        public void setThumbnailUri(String thumbnailUri) {
            this.thumbnailUri = thumbnailUri;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order here must match LocalFile(Parcel): originalUri, thumbnailUri,
         * orientation, modifyDate.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(originalUri);
            dest.writeString(thumbnailUri);
            dest.writeInt(orientation);
            dest.writeLong(modifyDate);
        }

        public static final Creator<LocalFile> CREATOR = new Creator<LocalFile>() {
            public LocalFile createFromParcel(Parcel in) {
                return new LocalFile(in);
            }

            public LocalFile[] newArray(int size) {
                return new LocalFile[size];
            }
        };

        /**
         * Reads in exactly the order writeToParcel writes; reordering one side without the other
         * mixes the fields up.
         */
        public LocalFile(Parcel in) {
            this.originalUri = in.readString();
            this.thumbnailUri = in.readString();
            this.orientation = in.readInt();
            this.modifyDate = in.readLong();
        }

        public LocalFile() {
        }
    }

    public void clear() {
    }


    /**
     * Summary of one folder key: its name, image count, cover thumbnail path, the date used for
     * sorting, and a selected flag that only setSel changes.
     */
    public static class Folder {
        private int fcount;
        private long modifyDate;
        private String name;
        private String pic;
        private boolean sel;

        public int getFcount() {
            return fcount;
        }

        public long getModifyDate() {
            return modifyDate;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public boolean isSel() {
            return sel;
        }

        public void setFcount(int fcount) {
            this.fcount = fcount;
        }

        public void setModifyDate(long modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSel(boolean isFlag) {
            sel = isFlag;
        }

    }
}
