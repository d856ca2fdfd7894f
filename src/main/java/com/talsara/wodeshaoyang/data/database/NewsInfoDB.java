/*
 * Caches news list items per user and news type in one table and uses the isStick column to split
 * them into four groups: findNewsNoTop reads 0, findNewsTop reads 1, the Rec save path forces 2
 * and the video save path forces 3. Saving converts each NewsListBean with beanToDBBean, which
 * flattens the image and picture-atlas arrays into JSON strings, and then inserts the rows through
 * saveNewsList. Reading queries one group and runs conversionData, which parses those strings back
 * and attaches the video group to items of type 1000. No save path here deletes earlier rows;
 * deleteByTypeInfo clears one user and news type.
 */
package com.talsara.wodeshaoyang.data.database;

import android.content.Context;
import android.database.DatabaseUtils;

import com.talsara.wodeshaoyang.base.DbHelper;
import com.talsara.wodeshaoyang.data.news.NewsInfoDBBean450;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsPictureAtlasEntity;

import java.util.ArrayList;
import java.util.List;

import app.image2.DaoMaster;
import app.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;
import app.util2.TextTimeUtils;

public class NewsInfoDB {
    private DbHelper helper;
    private static NewsInfoDB db;

    private NewsInfoDB(Context contex) {
        helper = new DbHelper(contex);
    }

    /**
     * Created on the first call; the context passed on later calls is ignored.
     */
    public static NewsInfoDB getInstance(Context context) {
        if (db == null) {
            db = new NewsInfoDB(context);
        }
        return db;
    }

    /**
     * Copies each scalar field one to one and tags the row with userId and newsType, which
     * NewsListBean does not carry. Images become a JSON array of strings, so two URLs a and b give
     * ["a","b"]; a null or empty array leaves the image column unset. Each picture-atlas entry
     * becomes an object with pic and content keys. If building that JSON throws, the error is
     * logged, the atlas column stays unset and the rest of the row is still returned.
     */
    private NewsInfoDBBean450 beanToDBBean(NewsListBean bean, String userId, String newsType) {
        NewsInfoDBBean450 dataBean = new NewsInfoDBBean450();
        dataBean.setUserId(userId);
        dataBean.setNewsType(newsType);
        dataBean.setNewsId(bean.id);
        dataBean.setTitle(bean.title);
        dataBean.setType(bean.type);
        dataBean.setSource(bean.source);
        dataBean.setDate(bean.date);
        dataBean.setRecTime(bean.recTime);
        dataBean.setCommentCnt(bean.commentCnt);
        dataBean.setCollectCount(bean.collectCount);
        dataBean.setShareCount(bean.shareCount);
        dataBean.setReadCount(bean.readCount);
        dataBean.setHot(bean.hot);
        dataBean.setPraiseNum(bean.praiseNum);
        dataBean.setPressNum(bean.pressNum);
        dataBean.setLikeNum(bean.likeNum);
        dataBean.setIsTop(bean.isTop);
        dataBean.setShareUrl(bean.shareUrl);
        dataBean.setShareTitle(bean.shareTitle);
        dataBean.setShareTxt(bean.shareTxt);
        dataBean.setSharePic(bean.sharePic);
        dataBean.setPicNum(bean.picNum);
        dataBean.setIsAdmin(bean.isAdmin);
        dataBean.setPraiseFlag(bean.praiseFlag);
        dataBean.setPressFlag(bean.pressFlag);
        dataBean.setCollectFlag(bean.collectFlag);
        dataBean.setVideo(bean.video);
        dataBean.setIsStick(bean.isStick);

        if (bean.image != null && bean.image.length > 0) {
            JSONArray listArr = new JSONArray();
            for (String ima : bean.image) {
                listArr.put(ima);
            }
            dataBean.setImage(listArr.toString());
        }

        if (null != bean.picArr && bean.picArr.size() > 0) {
            try {
                JSONArray pirArr = new JSONArray();
                for (NewsPictureAtlasEntity pc : bean.picArr) {
                    JSONObject pircon = new JSONObject();
                    pircon.put("pic", pc.pic);
                    pircon.put("content", pc.content);
                    pirArr.put(pircon);
                }
                dataBean.setPictureAtlasJson(pirArr.toString());
            } catch (JSONException e) {
                Logger.logError(e.toString());
            }
        }

        return dataBean;
    }

    /**
     * Rebuilds NewsListBean objects in list order and reads back each field that beanToDBBean
     * wrote; userId and newsType are used only for the nested video lookup. A null or empty input
     * gives an empty list.
     */
    private ArrayList<NewsListBean> conversionData(List<NewsInfoDBBean450> list, String userId, String newsType) {
        ArrayList<NewsListBean> dataBeanArrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                NewsInfoDBBean450 databean = list.get(i);
                NewsListBean bean = new NewsListBean();
                // Each item of type 1000 gets its videoList from a separate query of the isStick 3
                // rows for the same user and news type, run once per such item.
                if (databean.getType() == 1000) {
                    // 视频
                    bean.videoList = findNewsVideo(userId, newsType);
                }
                bean.id = databean.getNewsId();
                bean.title = databean.getTitle();
                bean.type = databean.getType();
                bean.source = databean.getSource();
                bean.date = databean.getDate();
                String image = databean.getImage();
                // Only a column that passes the isEmptyOrNull check is parsed; the parsed list is
                // copied element by element into a String array of the same size.
                if (!TextTimeUtils.isEmptyOrNull(image)) {
                    List<String> ListUrl = JsonUtils.fromJsonArray(image, String.class);
                    String[] dase = new String[ListUrl.size()];
                    for (int k = 0; k < ListUrl.size(); k++) {
                        dase[k] = ListUrl.get(k);
                    }
                    bean.image = dase;

                }

                bean.commentCnt = databean.getCommentCnt();
                bean.collectCount = databean.getCollectCount();
                bean.shareCount = databean.getShareCount();
                bean.readCount = databean.getReadCount();
                bean.hot = databean.getHot();
                bean.praiseNum = databean.getPraiseNum();
                bean.pressNum = databean.getPressNum();
                bean.likeNum = databean.getLikeNum();
                bean.isTop = databean.getIsTop();
                bean.picNum = databean.getPicNum();
                bean.isAdmin = databean.getIsAdmin();
                bean.praiseFlag = databean.getPraiseFlag();
                bean.pressFlag = databean.getPressFlag();
                bean.collectFlag = databean.getCollectFlag();
                bean.video = databean.getVideo();
                bean.recTime = databean.getRecTime();
                bean.isStick = databean.getIsStick();
                bean.shareUrl = databean.getShareUrl();
                bean.shareTitle = databean.getShareTitle();
                bean.shareTxt = databean.getShareTxt();
                bean.sharePic = databean.getSharePic();
                String picarr = databean.getPictureAtlasJson();
                // Parses the JSON straight into NewsPictureAtlasEntity objects, reversing the pic
                // and content objects written by beanToDBBean.
                if (!TextTimeUtils.isEmptyOrNull(picarr)) {
                    List<NewsPictureAtlasEntity> certList = JsonUtils.fromJsonArray(picarr, NewsPictureAtlasEntity.class);
                    bean.picArr = certList;
                }
                dataBeanArrayList.add(bean);
            }
        }
        return dataBeanArrayList;
    }

    /**
     * Deletes every cached row for the user and news type across all four isStick groups; both
     * values are compared as quoted text.
     */
    public void deleteByTypeInfo(String userId, String newsType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.deleteWhere(NewsInfoDBBean450.class, "userId=" + sqlString(userId) + " and newsType=" + sqlString(newsType));
    }

    /**
     * Deletes one row per call; a null or empty list does nothing.
     */
    public void deleteOnList(List<NewsInfoDBBean450> dataList) {
        if (dataList == null || dataList.size() == 0) return;
        for (int i = 0; i < dataList.size(); i++) {
            deleteOneEntity(dataList.get(i));
        }
    }

    public void deleteOneEntity(NewsInfoDBBean450 imgUploadEntity) {
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.delete(imgUploadEntity);
    }

    /**
     * Returns the rows of all four groups together, unconverted.
     */
    public List<NewsInfoDBBean450> findNewsInfoList(String userId, String newsType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<NewsInfoDBBean450> listdb = daoMaster.query(NewsInfoDBBean450.class, "userId=" + sqlString(userId) + " and newsType=" + sqlString(newsType));
        return listdb;
    }

    /**
     * Converted rows with isStick 0.
     */
    public List<NewsListBean> findNewsNoTop(String userId, String newsType) {
        return conversionData(findNewsNoTopList(userId, newsType), userId, newsType);

    }

    public List<NewsInfoDBBean450> findNewsNoTopList(String userId, String newsType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<NewsInfoDBBean450> listdb = daoMaster.query(NewsInfoDBBean450.class, "userId=" + sqlString(userId) + " and newsType=" + sqlString(newsType) + " and isStick = 0");
        return listdb;
    }

    /**
     * Converted rows with isStick 2, the group written by saveNewsRecData.
     */
    public List<NewsListBean> findNewsRec(String userId, String newsType) {
        return conversionData(findNewsRecList(userId, newsType), userId, newsType);
    }

    public List<NewsInfoDBBean450> findNewsRecList(String userId, String newsType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<NewsInfoDBBean450> listdb = daoMaster.query(NewsInfoDBBean450.class, "userId=" + sqlString(userId) + " and newsType=" + sqlString(newsType) + " and isStick = 2");
        return listdb;
    }


    /**
     * Converted rows with isStick 1.
     */
    public List<NewsListBean> findNewsTop(String userId, String newsType) {
        return conversionData(findNewsTopList(userId, newsType), userId, newsType);
    }

    public List<NewsInfoDBBean450> findNewsTopList(String userId, String newsType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<NewsInfoDBBean450> listdb = daoMaster.query(NewsInfoDBBean450.class, "userId=" + sqlString(userId) + " and newsType=" + sqlString(newsType) + " and isStick = 1");
        return listdb;
    }


    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Null entities are skipped, so saveNewsList can be given a list that contains nulls.
     */
    public void save(NewsInfoDBBean450 entity) {
        if (entity == null) return;
        DaoMaster daoMaster = helper.getDaoMaster();
        daoMaster.insert(entity);

    }

    /**
     * Inserts one row per element in list order; a null or empty list does nothing.
     */
    public void saveNewsList(List<NewsInfoDBBean450> newsOtherList) {
        if (newsOtherList == null) return;
        if (newsOtherList.size() == 0) return;
        for (int i = 0; i < newsOtherList.size(); i++) {
            save(newsOtherList.get(i));
        }
    }

    /**
     * Goes through saveToDB, which keeps each bean's own isStick. Whether a row is later read by
     * findNewsNoTop or findNewsTop therefore depends on that value, not on which save method was
     * called.
     */
    public void saveNewsNoTopData(Context context, List<NewsListBean> listData, String userId, String newsType) {
        if (listData != null && listData.size() != 0) {
            saveToDB(context, listData, userId, newsType);
        }
    }

    /**
     * Converts every bean first and then inserts them through getInstance. Since the constructor
     * is private and only getInstance calls it, that returns this same object, so the context
     * creates nothing new.
     */
    private void saveToDB(Context context, List<NewsListBean> listBean, String userId, String newsType) {
        List<NewsInfoDBBean450> listdbbean = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            NewsListBean bean = listBean.get(i);
            NewsInfoDBBean450 dbbean = beanToDBBean(bean, userId, newsType);
            listdbbean.add(dbbean);
        }
        NewsInfoDB.getInstance(context).saveNewsList(listdbbean);
    }

    /**
     * Takes the same path as saveNewsNoTopData; the two methods behave identically.
     */
    public void saveNewsTopData(Context context, List<NewsListBean> newsBulletinList, String userId, String newsType) {
        if (newsBulletinList != null && newsBulletinList.size() != 0) {
            saveToDB(context, newsBulletinList, userId, newsType);
        }
    }

    public void saveNewsRecData(Context context, List<NewsListBean> newsBulletinList, String userId, String newsType) {
        if (newsBulletinList != null && newsBulletinList.size() != 0) {
            saveToRecDB(context, newsBulletinList, userId, newsType);
        }
    }

    /**
     * Like saveToDB, but it sets isStick to 2 after conversion, so every row lands in the group
     * findNewsRec reads, whatever value the incoming bean held.
     */
    private void saveToRecDB(Context context, List<NewsListBean> listBean, String userId, String newsType) {
        List<NewsInfoDBBean450> listdbbean = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            NewsListBean bean = listBean.get(i);
            NewsInfoDBBean450 dbbean = beanToDBBean(bean, userId, newsType);
            dbbean.setIsStick(2);
            listdbbean.add(dbbean);
        }
        NewsInfoDB.getInstance(context).saveNewsList(listdbbean);
    }

    /**
     * 保存视频资讯数据
     */
    public void saveNewsVideoData(Context context, List<NewsListBean> newsVideoList, String userId, String newsType) {
        if (newsVideoList != null && newsVideoList.size() != 0) {
            saveToVideoDB(context, newsVideoList, userId, newsType);
        }
    }

    /**
     * Sets isStick to 3, so the rows are found by findNewsVideo and by the nested lookup in
     * conversionData.
     */
    private void saveToVideoDB(Context context, List<NewsListBean> listBean, String userId, String newsType) {
        List<NewsInfoDBBean450> listdbbean = new ArrayList<>();
        for (int i = 0; i < listBean.size(); i++) {
            NewsListBean bean = listBean.get(i);
            NewsInfoDBBean450 dbbean = beanToDBBean(bean, userId, newsType);
            dbbean.setIsStick(3);
            listdbbean.add(dbbean);
        }
        NewsInfoDB.getInstance(context).saveNewsList(listdbbean);
    }

    /**
     * Converted rows with isStick 3.
     */
    public ArrayList<NewsListBean> findNewsVideo(String userId, String newsType) {
        return conversionData(findNewsVideoList(userId, newsType), userId, newsType);
    }

    public List<NewsInfoDBBean450> findNewsVideoList(String userId, String newsType) {
        DaoMaster daoMaster = helper.getDaoMaster();
        List<NewsInfoDBBean450> listdb = daoMaster.query(NewsInfoDBBean450.class, "userId=" + sqlString(userId) + " and newsType=" + sqlString(newsType) + " and isStick = 3");
        return listdb;
    }

}
