package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

/**
 * 数据实体
 * 1. 分享信息
 */
public class LMCShareInfoBean extends BaseBean implements Serializable {

//share_url   分享链接
//share_title 分享标题
//share_desc  分享摘要
//share_img   分享图片链接

    public String share_url;
    public String share_title;
    public String share_desc;
    public String share_img;

    /**
     * Always returns null; the four share fields are public and read directly.
     */
    @Override
    public <T> T parser(T response) {
        return null;
    }
}
