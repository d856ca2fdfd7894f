/*
 * Parses the server's reply to a forum moderator application into one bean, whose fields follow
 * the sample JSON kept in the class body.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class ForumApplyAdminBean extends BaseBean implements Serializable {
    /*{"message":"申请成功，请等待审核","status":1,"realname":"","remark":"","type_id":15}*/
    public String realname;
    public String telephone;
    public String remark;
    public int type_id;
    public String message;
    public int status;

    @Override
    public <T> T parser(T data) {
        // Null, empty text or "[]" yields a fresh bean with null strings and zero ints instead of
        // null, so callers can read status without a null check; the equals tests match only when
        // data is a String.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            T entity = (T) JsonUtils.fromJson2(data.toString(), ForumApplyAdminBean.class);
            return entity;
        }

        return (T)new ForumApplyAdminBean();
    }
}
