/*
 * One sign-in entry of a personal-center list, with the signed flag isgn as an int and count as
 * text; parser returns null.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * 数据实体
 * 1.个人中心签到列表
 */
public class LuckSignItem extends BaseBean implements Serializable {

    public int isgn;//签到 1-已签到，0-未签到
    public String id;//活动id
    public String title;//发布标题
    public String count;//已报名人数

    @Override
    public <T> T parser(T response) {
        return null;
    }
}
