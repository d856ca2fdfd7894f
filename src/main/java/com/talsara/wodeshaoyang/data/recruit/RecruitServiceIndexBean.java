/*
 * Holds the recruitment service summary: four usage-counter groups, the package-use records and
 * two membership flags. parser turns non-empty response text into a new instance.
 */
package com.talsara.wodeshaoyang.data.recruit;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class RecruitServiceIndexBean extends BaseBean {

    public RecruitPublishServiceEntity publish;// 发布次数
    public RecruitPublishServiceEntity top;// 置顶
    public RecruitPublishServiceEntity ref;// 刷新
    public RecruitPublishServiceEntity down;// 下载保存

    public List<RecruitServiceSetMealRecordEntity> notes;// 套餐使用记录


    public int vipstate;//1 会员特权 2不是会员
    public int vipexists;//1 企业购买vip套餐


    // 来源数据是个对象
    @Override
    public <T> T parser(T data) {
        // "[]", "" and null all return null, so callers must null-check. Any other input is
        // converted as one object and cast to the caller's T, so T must be
        // RecruitServiceIndexBean.
        T t = null;
        if (data == null || data.equals("[]") || data.equals("")) {
        } else {
            t = (T) JsonUtils.fromJson2(data.toString(), RecruitServiceIndexBean.class);
        }
        return t;
    }


    /**
     * This is a non-static inner class, so each instance belongs to an enclosing
     * RecruitServiceIndexBean.
     */
    public class RecruitPublishServiceEntity {
        public int use;
        public int last;
        public int usuallylast;
        public int inside;


    }


}
