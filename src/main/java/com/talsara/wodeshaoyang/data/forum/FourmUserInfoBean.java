/*
 * Holds a user profile in public fields, with three nested parts: medals as a list, and last_bbs
 * and oneyuan as single objects. The parser method returns a new empty bean for null, "" or "[]",
 * so callers always get a bean, but the nested objects and lists inside it may still be null.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class FourmUserInfoBean extends BaseBean implements Serializable {

    public String headimage;
    public String level_pic;
    public String nickname;
    public String userid;
    public String medal_pic;
    public List<MedalsEntity> medals;


    public String city;
    public String province;
    public int bbs;

    public int sex;
    public int used;
    /**
     * isgin is kept as a String, not a boolean.
     */
    public String isgin;
    public int chat_flag;
    public int house;

    public LastBBsEntity last_bbs;
    public OneYuanEntity oneyuan;
    public int lucky;

    /**
     * MedalsEntity, LastBBsEntity and OneYuanEntity are inner classes filled only as part of the
     * outer bean; none of them has a parser.
     */
    public class MedalsEntity  implements Serializable{
        public String name;
        public String pic;
    }

    public class LastBBsEntity  implements Serializable{
        public int id;
        public String title;
    }

    public class OneYuanEntity  implements Serializable{
        public int cmt;
        public int order;
        public int total;
        public int win;
    }

    @Override
    public <T> T parser(T t) {
        if (t == null || t.equals("[]") || t.equals("")) {
            return (T) new FourmUserInfoBean();
        }
        return (T) JsonUtils.fromJson2(t.toString(), FourmUserInfoBean.class);
    }

}
