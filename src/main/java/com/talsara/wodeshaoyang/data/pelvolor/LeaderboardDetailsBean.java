/*
 * Holds one leaderboard row, with photo, nickname and income all as strings, and turns a JSON
 * array of such rows into a result through JsonUtils.fromJsonArray.
 */
package com.talsara.wodeshaoyang.data.pelvolor;

import com.talsara.wodeshaoyang.data.BaseBean;

import app.util.JsonUtils;

public class LeaderboardDetailsBean extends BaseBean {

    public String photo;
    public String nickname;
    public String income;

    @Override
    public <T> T parser(T data) {
        // Null, "[]" and "" give null, as does any text not starting with "[{", such as a single
        // object or text with leading spaces.
        if (data != null && !data.equals("[]") && !data.equals("")) {
            String json = data.toString();
            if (json.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(json, LeaderboardDetailsBean.class);
            }
        }
        return null;
    }

}
