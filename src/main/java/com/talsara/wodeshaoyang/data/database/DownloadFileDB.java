/*
 * Records downloaded files as DownFileItem rows keyed by server URL. The write methods are
 * synchronized on the singleton, and saveorUpdate runs its findByUrl lookup inside that lock. A
 * lookup and the write after it therefore do not interleave with another synchronized call on this
 * instance. A lazily created singleton holds one AppDbHelper.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.AppDbHelper;
import com.talsara.wodeshaoyang.data.entity.DownFileItem;

import java.util.List;

import app.util2.TextTimeUtils;

public class DownloadFileDB {
    private AppDbHelper helper;
    private static DownloadFileDB db;

    private DownloadFileDB(Context context) {
        helper = new AppDbHelper(context);
    }

    private static String sqlString(Object value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public static DownloadFileDB getInstance(Context context) {
        if (db == null) {
            db = new DownloadFileDB(context);
        }
        return db;
    }

    /**
     * 删除
     */
    public synchronized boolean delete(DownFileItem o) {

        helper.getDaoMaster().delete(o);

        return true;
    }

    public DownFileItem findByUrl(String url) {

        List<DownFileItem> list =
                helper.getDaoMaster().findAllByWhere(DownFileItem.class,
                        "serverurl=" + sqlString(url));
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * 保存
     *
     * @param o
     */
    public synchronized boolean save(DownFileItem o) {

        helper.getDaoMaster().save(o);

        return true;
    }

    public synchronized boolean update(DownFileItem o) {

        helper.getDaoMaster().update(o);

        return true;
    }

    public synchronized boolean saveorUpdate(DownFileItem o) {
        // An item with a null or empty server URL is skipped, but true is still returned. A null
        // item throws from getServerurl.
        if (!TextTimeUtils.isEmptyOrNull(o.getServerurl())) {
            DownFileItem entity = findByUrl(o.getServerurl());
            // Reusing the stored id makes update write the existing row for this URL.
            if (entity != null) {
                o.setId(entity.getId());
                update(o);
            } else {
                save(o);
            }
        }
        return true;
    }
}
