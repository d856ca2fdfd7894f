/*
 * Caches a user's news channels as database rows and converts them back to display beans. saveData
 * replaces a user's channel set: it deletes every row for the userId of the list's first element
 * and then inserts each element. findByMyChannel and findByOtherChannel read the rows with
 * channelType 3 and 4 respectively, and build a NewsChannelBean from the channel type, channel id,
 * type and title of each row.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.DbHelper;
import com.talsara.wodeshaoyang.data.news.NewsChannelBDBean;
import com.talsara.wodeshaoyang.data.news.NewsChannelBean;

import java.util.ArrayList;
import java.util.List;

import app.image2.DaoMaster;

public class NewsChannelDB {

    private DbHelper helper;
    private static NewsChannelDB db;

    private NewsChannelDB(Context contex) {
        helper = new DbHelper(contex);
    }

    /**
     * Created on the first call; the context passed on later calls is ignored.
     */
    public static NewsChannelDB getInstance(Context context) {
        if (db == null) {
            db = new NewsChannelDB(context);
        }
        return db;
    }

    public void deleteByUserId(String userId) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.deleteWhere(NewsChannelBDBean.class, "userId=" + sqlString(userId));
    }

    /**
     * Returns a new list, possibly empty but never null, in the order the query gives; the userId
     * is not carried into the beans.
     */
    public List<NewsChannelBean> findByMyChannel(String userId) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<NewsChannelBDBean> listDbBean = daoMaster.query(NewsChannelBDBean.class, "userId=" + sqlString(userId) + " and channelType=3");

        List<NewsChannelBean> listBean = new ArrayList<NewsChannelBean>();
        if (listDbBean != null && listDbBean.size() > 0) {
            for (int i = 0; i < listDbBean.size(); i++) {
                NewsChannelBDBean dbBean = listDbBean.get(i);
                NewsChannelBean bean = new NewsChannelBean(dbBean.getChannelType(), dbBean.getChannelId(), dbBean.getType(), dbBean.getTitle());
                listBean.add(bean);
            }
        }
        return listBean;
    }

    /**
     * Same conversion as findByMyChannel, applied to the rows with channelType 4.
     */
    public List<NewsChannelBean> findByOtherChannel(String userId) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<NewsChannelBDBean> listDbBean = daoMaster.query(NewsChannelBDBean.class, "userId=" + sqlString(userId) + " and channelType=4");
        List<NewsChannelBean> listBean = new ArrayList<>();

        if (listDbBean != null && listDbBean.size() > 0) {
            for (int i = 0; i < listDbBean.size(); i++) {
                NewsChannelBDBean dbBean = listDbBean.get(i);
                NewsChannelBean bean = new NewsChannelBean(dbBean.getChannelType(), dbBean.getChannelId(), dbBean.getType(), dbBean.getTitle());
                listBean.add(bean);
            }
        }
        return listBean;
    }

    /**
     * Returns the raw rows, without conversion, exactly as the query gives them.
     */
    public List<NewsChannelBDBean> findByUserId(String userId) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<NewsChannelBDBean> list = daoMaster.query(NewsChannelBDBean.class, "userId=" + sqlString(userId));
        return list;
    }

    /**
     * Quotes and escapes the value; a null becomes the quoted text null.
     */
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    public void save(NewsChannelBDBean entity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.insert(entity);
    }

    /**
     * Only the first element's userId is used for the delete, so the list is expected to hold one
     * user's channels. For three beans of user u, all of u's stored rows go and three new rows are
     * inserted. A null or empty list leaves the stored rows untouched.
     */
    public void saveData(List<NewsChannelBDBean> listDbData) {
        if (listDbData != null && listDbData.size() > 0) {
            String userId = listDbData.get(0).getUserId();
            deleteByUserId(userId);
            for (int i = 0; i < listDbData.size(); i++) {
                save(listDbData.get(i));
            }
        }
    }

}
