/*
 * Carries the user's push-receiving setting, setting_flag, where 1 means receive and 0 means not;
 * parser returns null for null, "[]" or "" and otherwise passes the text to JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

import app.util.JsonUtils;

public class DirectionPushBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 6384023684786492683L;
    private int setting_flag;//为0不接收信鸽推送，为1接收信鸽推送

    public int getSetting_flag() {
        return setting_flag;
    }

    @Override
    public <T> T parser(T result) {
        if (result == null || result.equals("[]") || result.equals(""))
            return null;
        return (T) JsonUtils.fromJson2(result.toString(), DirectionPushBean.class);
    }

    public void setSetting_flag(int setting_flag) {
        this.setting_flag = setting_flag;
    }
}
