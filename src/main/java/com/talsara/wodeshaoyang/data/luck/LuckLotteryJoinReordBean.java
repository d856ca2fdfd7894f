/*
 * Describes one lottery win record with user, prize and time, and its parser turns a JSON array
 * string into a List of these records.
 */
package com.talsara.wodeshaoyang.data.luck;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class LuckLotteryJoinReordBean extends BaseBean implements Serializable {

    /**
     * prize_type : 1
     * prize_name : 多啦A梦 公仔 1个
     * create_time :
     * win_prize_num : 1
     */

    public int win_prize_num;
    public String prize_name;
    public String username;
    public String photo;
    public long create_time;
    public int prize_type;

    @Override
    public <T> T parser(T response) {
        // Null, "[]" and "" return null; so does any text not starting with "[{".
        if (null != response && !response.equals("[]") && !response.equals("")) {
            String source = response.toString();
            if (source.startsWith("[{")) {
                List<LuckLotteryJoinReordBean> bean;
                // No try/catch here, so a JsonUtils exception reaches the caller instead of
                // becoming null.
                bean = JsonUtils.fromJsonArray(source, LuckLotteryJoinReordBean.class);
                return (T) bean;
            }
            return null;
        }
        return null;
    }
}
