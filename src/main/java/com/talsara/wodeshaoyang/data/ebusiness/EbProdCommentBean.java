/*
 * Wraps a page of product comments, a count plus the comment list; parser reads the whole response
 * as one object and returns null for null, "" or "[]".
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class EbProdCommentBean extends BaseBean {

    public int cnt;
    public List<EbProdDetailsCommentEntity> list;

    @Override
    public <T> T parser(T bean) {
        if (bean == null || bean.equals("[]") || bean.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(bean.toString(), EbProdCommentBean.class);
    }
}
