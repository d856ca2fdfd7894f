/*
 * Carries one int tpl_id in a BaseBean subtype; as a primitive it reads 0 until setTpl_id is
 * called.
 */
package com.talsara.wodeshaoyang.data.changecity;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * 拒绝使用第三方订购服务
 */
public class DisagreeEntity extends BaseBean implements Serializable {
    private int tpl_id;//模板消息ID

    public int getTpl_id() {
        return tpl_id;
    }

    public void setTpl_id(int tpl_id) {
        this.tpl_id = tpl_id;
    }

    @Override
    public <T> T parser(T data) {
        return null;
    }
}
