package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.Gson;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Logger;

/**
 * List-row form of a forum post. Every field here is a String, including id and the counts, while
 * ForumDetailEntity holds the id as an int. Convert before comparing the two.
 */
public class ForumItem extends BaseBean implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible field changes. Change it
     * only when old serialized forms should be rejected.
     */
    private static final long serialVersionUID = 6293644388773080554L;
    private String address;
    private String click_count;
    private String comment_count;
    private String content;
    private String creation_time;
    private String headimage;
    private String hot;
    private String id;
    private String isTop;
    private String nickname;
    private String title;
    private String type_id;
    private String type_name;
    private String userid;
    /**
     * A plain String array, so each JSON entry must be a string. Image objects with sizes, as in
     * ForumDetailImagsEntity, will not parse into it.
     */
    private String[] images;
    private String latitude;
    private String longitude;
    private String total_count;
    private String total_reply_count;

    /**
     * @return the address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return the click_count
     */
    public String getClick_count() {
        return click_count;
    }

    /**
     * @return the comment_count
     */
    public String getComment_count() {
        return comment_count;
    }

    /**
     * @return the content
     */
    public String getContent() {
        return content;
    }

    /**
     * @return the creation_time
     */
    public String getCreation_time() {
        return creation_time;
    }

    /**
     * @return the headimage
     */
    public String getHeadimage() {
        return headimage;
    }

    /**
     * @return the hot
     */
    public String getHot() {
        return hot;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @return the isTop
     */
    public String getIsTop() {
        return isTop;
    }

    /**
     * @return the nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return the type_id
     */
    public String getType_id() {
        return type_id;
    }

    /**
     * @return the type_name
     */
    public String getType_name() {
        return type_name;
    }

    /**
     * @return the userid
     */
    public String getUserid() {
        return userid;
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param click_count the click_count to set
     */
    public void setClick_count(String click_count) {
        this.click_count = click_count;
    }

    /**
     * @param comment_count the comment_count to set
     */
    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    /**
     * @param content the content to set
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * @param creation_time the creation_time to set
     */
    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    /**
     * @param headimage the headimage to set
     */
    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    /**
     * @param hot the hot to set
     */
    public void setHot(String hot) {
        this.hot = hot;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param isTop the isTop to set
     */
    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    /**
     * @param nickname the nickname to set
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param type_id the type_id to set
     */
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    /**
     * @param type_name the type_name to set
     */
    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    /**
     * @param userid the userid to set
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String[] getImages() {
        return images;
    }

    public void setImages(String[] images) {
        this.images = images;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public String getTotal_reply_count() {
        return total_reply_count;
    }

    public void setTotal_reply_count(String total_reply_count) {
        this.total_reply_count = total_reply_count;
    }

    /**
     * Turns a JSON array of posts into a List<ForumItem> cast to T. t must not be null, since
     * toString is called on it at once. Any text not starting with "[{" gives null. This includes
     * an empty array, an object, and an array with leading whitespace.
     */
    @Override
    public <T> T parser(T t) {
        String jsonObject = t.toString();
        if (jsonObject.startsWith("[{")) {// 返回的是列表
            List list = JsonUtils.fromJsonArray(t.toString(), ForumItem.class);
            // JsonUtils.fromJsonArray is tried first. Only when it returns null is each element
            // parsed on its own below.
            if (list != null) {
                return (T) list;
            } else {
                try {
                    JSONArray pJsonArray = new JSONArray(jsonObject);
                    // After the "[{" check and a successful JSONArray parse, the array holds at
                    // least one element, so this check passes.
                    if (pJsonArray.length() > 0) {
                        List<ForumItem> entities = new ArrayList<>();
                        for (int i = 0; i < pJsonArray.length(); i++) {
                            JSONObject pJsonObject = pJsonArray.getJSONObject(i);
                            // A new Gson is created for each element, and each element is parsed
                            // from its own JSON text.
                            Gson gson = new Gson();
                            ForumItem entity = gson.fromJson(pJsonObject.toString(), ForumItem.class);
                            entities.add(entity);
                        }
                        return (T) entities;
                    }
                } catch (JSONException e) {
                    // A JSONException on any element, even a late one, discards the entries parsed
                    // so far, and the method returns null. Only JSONException is caught; an
                    // exception thrown by Gson propagates to the caller.
                    Logger.logError(e.toString());
                }
                return null;
            }
        }
        return null;
    }

}
