/*
 * Groups an int uni_ordercnt, a list of UniAppSchoolEntity schools and a UniAboutUsBean, and
 * builds an instance from JSON text through JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.changecity;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.UniAppSchoolEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 校园推广--学校列表 实体类
 */
public class UniSchoolBean extends BaseBean implements Serializable {

    private int uni_ordercnt;

    /**
     * getSchool_list returns this stored list itself, not a copy.
     */
    private List<UniAppSchoolEntity> school_list;//学校列表

    private UniAboutUsBean aboutus;

    public int getUni_ordercnt() {
        return uni_ordercnt;
    }

    public void setUni_ordercnt(int uni_ordercnt) {
        this.uni_ordercnt = uni_ordercnt;
    }

    public List<UniAppSchoolEntity> getSchool_list() {
        return school_list;
    }

    public void setSchool_list(List<UniAppSchoolEntity> school_list) {
        this.school_list = school_list;
    }

    public UniAboutUsBean getAboutus() {
        return aboutus;
    }

    public void setAboutus(UniAboutUsBean aboutus) {
        this.aboutus = aboutus;
    }


    @Override
    public <T> T parser(T data) {
        // Only null, the exact text [] and empty input stop here; any other text, arrays included,
        // goes on to fromJson2 with no prefix check.
        if (data == null || data.equals("[]") || data.equals("")) {
            return null;
        }
        String jsonStr = data.toString();
        return (T) JsonUtils.fromJson2(jsonStr, UniSchoolBean.class);
    }
}
