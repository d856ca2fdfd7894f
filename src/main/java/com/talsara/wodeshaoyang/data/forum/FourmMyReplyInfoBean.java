/*
 * Models records that each carry author fields, counts, a title and a nested reply list. The
 * parser method expects array text starting with "[{" and returns a List of these beans through
 * JsonUtils.fromJsonArray; every other input gives null. Gson fills the private fields by name and
 * fills the replylist entries, with their images, in the same pass. lc, level and mtitle are
 * public with no accessors; the other fields go through getters and setters.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class FourmMyReplyInfoBean extends BaseBean implements Serializable {

    private String city;
    /**
     * comment_count and good_count are ints, so a missing key leaves 0 rather than null.
     */
    private int comment_count;
    /**
     * creation_time stays a String; no date parsing happens in this class.
     */
    private String creation_time;
    private String forumid;
    private int good_count;
    private String headimage;
    public String lc;
    public String level;
    public String mtitle;
    private String level_pic;
    private String medal_pic;
    private String nickname;
    /**
     * tc is a plain String with no accessor logic beyond get and set.
     */
    private String tc;
    private String title;
    private String type_name;
    private String userid;
    /**
     * replylist is null when its key is absent, so check it before iterating.
     */
    public List<ReplyItemEntity> replylist;


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public String getForumid() {
        return forumid;
    }

    public void setForumid(String forumid) {
        this.forumid = forumid;
    }

    public int getGood_count() {
        return good_count;
    }

    public void setGood_count(int good_count) {
        this.good_count = good_count;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public String getLevel_pic() {
        return level_pic;
    }

    public void setLevel_pic(String level_pic) {
        this.level_pic = level_pic;
    }

    public String getMedal_pic() {
        return medal_pic;
    }

    public void setMedal_pic(String medal_pic) {
        this.medal_pic = medal_pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public List<ReplyItemEntity> getReplylist() {
        return replylist;
    }

    public void setReplylist(List<ReplyItemEntity> replylist) {
        this.replylist = replylist;
    }


    /**
     * One reply entry, holding renickname and reuserid alongside nickname and userid, plus an
     * optional image list. It has no parser and is filled while the outer records are read.
     */
    public class ReplyItemEntity implements Serializable {

        private String content;
        /**
         * forumId here is camelCase, while the outer bean uses forumid; each is read under its own
         * field name.
         */
        private String forumId;
        private String nickname;
        private String renickname;
        private String replyid;
        private String reuserid;
        private String time;
        private String userid;
        /**
         * images is null when absent; each entry is a ForumDetailImagsEntity.
         */
        private List<ForumDetailImagsEntity> images;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getForumId() {
            return forumId;
        }

        public void setForumId(String forumId) {
            this.forumId = forumId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRenickname() {
            return renickname;
        }

        public void setRenickname(String renickname) {
            this.renickname = renickname;
        }

        public String getReplyid() {
            return replyid;
        }

        public void setReplyid(String replyid) {
            this.replyid = replyid;
        }

        public String getReuserid() {
            return reuserid;
        }

        public void setReuserid(String reuserid) {
            this.reuserid = reuserid;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public List<ForumDetailImagsEntity> getImages() {
            return images;
        }

        public void setImages(List<ForumDetailImagsEntity> images) {
            this.images = images;
        }


    }

    @Override
    public <T> T parser(T t) {
        // Unlike FourmBannedListBean, empty input here gives null, not an empty list.
        if (t == null || t.equals("[]") || t.equals("")) {
            return null;
        }
        String str = t.toString();
        // Array text is required. A single object "{...}" returns null, and "[]" was already
        // turned into null above, so an empty result arrives as null.
        if (str.startsWith("[{")) {
            return (T) JsonUtils.fromJsonArray(str, FourmMyReplyInfoBean.class);
        }
        return null;
    }


}
