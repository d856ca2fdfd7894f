/*
 * Models a task submission reply: a status code, one DayTask and a list of JoinTask entries. Each
 * entry carries a share title, description, link and image. parser passes non-empty JSON text to
 * JsonUtils.fromJson2 and returns a new JoinTaskBean. Null, "[]" and "" give null instead.
 */
package com.talsara.wodeshaoyang.data.battery;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

/**
 * 提交任务
 * <p>
 */
public class JoinTaskBean extends BaseBean {
    /**
     * Only 4 is given a meaning in the note; any other code is stored unchanged.
     */
    public int status;//4--审核通过
    public DayTask daytask;
    public List<JoinTask> jointask;

    /**
     * 提交任务
     */
    public class JoinTask {
        public String id;//ID
        public String target;//地址,
        public String share_title;//分享标题,
        public String share_desc;//分享简介,
        public String share_url;//分享链接,
        public String share_img;//分享图片,
        public int type;//类型,
        public int is_ok;//  0未完成1完成
    }

    /**
     * 每日任务
     */
    public class DayTask {
        public String id;//ID
        public String name;//名称,
        public String share_title;//分享标题,
        public String share_desc;//分享简介,
        public String share_url;//分享链接,
        public String share_img;//分享图片,
    }


    @Override
    public <T> T parser(T o) {
        if (o != null && !o.equals("[]") && !o.equals("")) {
            String json = o.toString();
            return (T) JsonUtils.fromJson2(json, JoinTaskBean.class);
        }
        return null;
    }

}
