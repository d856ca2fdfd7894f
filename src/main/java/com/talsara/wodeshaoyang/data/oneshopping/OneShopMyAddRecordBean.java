/*
 * Maps a JSON array of add-record entries onto instances of this class and prints them for
 * debugging. parser takes the raw response and rejects null, empty and empty-array input. It then
 * rewrites an empty selcted array into an empty object and passes the text to
 * JsonUtils.fromJsonArray, but only when the text starts with an object-array opener. Each entry
 * holds its counts and ids as public ints, and the nested Selcted holds the per-entry person
 * details.
 */
package com.talsara.wodeshaoyang.data.oneshopping;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 加价记录
 */
public class OneShopMyAddRecordBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = -1492487731504370600L;

    public int term_id;
    public int total_count;
    public int actual_count;
    public int buy_count;
    public int status;
    public String prod_name;
    public String nickname;
    public int prod_id;
    public String prod_picture;
    public int is_selected;
    public int term_no;
    public int progress;
    /**
     * Filled from the entry's selcted object; an empty array in the JSON reaches the mapper as {}
     * after the rewrite in parser.
     */
    public Selcted selcted;

    @Override
    public <T> T parser(T json) {
        // The equals checks match only when json is a String equal to those literals; any other
        // input falls through to the text checks below.
        if (json != null && !json.equals("[]") && !json.equals("")) {
            String jsonString = json.toString();
            // an empty "selcted" array is turned into an empty object so it maps onto Selcted
            String replaceJson = jsonString.replace("\"selcted\":[]", "\"selcted\":{}");
            // The prefix test runs on the unmodified text, so the rewrite never changes which
            // inputs are accepted, and a single object such as {"term_id":1} returns null. Only
            // the exact spelling "selcted":[] with no spaces is rewritten, e.g. [{"selcted":[]}]
            // becomes [{"selcted":{}}].
            if (jsonString.startsWith("[{")) {
                return (T) JsonUtils.fromJsonArray(replaceJson, OneShopMyAddRecordBean.class);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "term_id=" + term_id +
                ", term_no=" + term_no +
                ", total_count=" + total_count +
                ", actual_count=" + actual_count +
                ", buy_count=" + buy_count +
                ", status=" + status +
                ", prod_name=" + prod_name +
                ", progress=" + progress +
                ", nickname=" + nickname +
                ", prod_id=" + prod_id +
                ", prod_picture=" + prod_picture +
                ", is_selected=" + is_selected +
                ", selcted=" + selcted;
    }

    public class Selcted implements Serializable {
        private static final long serialVersionUID = -1800399738420072962L;

        public String userid;
        public String headimage;
        public String nickname;
        public String buy_count;
        public String open_number;
        public String end_time;

        public String level;
        public String mtitle;
        public String lc;
        public String medal_pic;

        @Override
        public String toString() {
            // Prints the first six fields only; level, mtitle, lc and medal_pic are left out.
            return "userid=" + userid +
                    ", headimage=" + headimage +
                    ", nickname=" + nickname +
                    ", buy_count=" + buy_count +
                    ", open_number=" + open_number +
                    ", end_time=" + end_time;
        }
    }
}
