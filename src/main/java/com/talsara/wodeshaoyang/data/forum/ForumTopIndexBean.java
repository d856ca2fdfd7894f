/*
 * Holds an index reply: six lists of the same id, name and picture entry under the keys alist to
 * flist, plus an ad list, all filled from one JSON object by parser. ForumTopIndexEntity describes
 * each list item and has a parser of its own for a single object.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ForumTopIndexBean extends BaseBean implements Serializable {

    @SerializedName("alist")
    public List<ForumTopIndexEntity> alist;
    @SerializedName("blist")
    public List<ForumTopIndexEntity> blist;
    @SerializedName("clist")
    public List<ForumTopIndexEntity> clist;
    @SerializedName("dlist")
    public List<ForumTopIndexEntity> dlist;
    @SerializedName("elist")
    public List<ForumTopIndexEntity> elist;
    @SerializedName("flist")
    public List<ForumTopIndexEntity> flist;
    @SerializedName("ad")
    public List<AppAdvEntity> adList;

    @Override
    public <T> T parser(T element) {
        if (element == null || element.equals("[]") || element.equals("")) {
            return null;
        }
        String jsonStr = element.toString();
        // The reply must be a JSON object; an array or any other text yields null, as do null,
        // "[]" and the empty string above.
        if (jsonStr.startsWith("{")) {
            return (T) JsonUtils.fromJson2(jsonStr, ForumTopIndexBean.class);
        } else {
            return null;
        }
    }

    /**
     * Declared as a non-static inner class, so every instance is tied to an enclosing
     * ForumTopIndexBean instance.
     */
    public class ForumTopIndexEntity extends BaseBean implements Serializable {
        @SerializedName("i")
        public String id;
        @SerializedName("n")
        public String name;
        @SerializedName("h")
        public String picture;

        @Override
        public <T> T parser(T element) {
            if (element == null || element.equals("[]") || element.equals("")) {
                return null;
            }
            String jsonStr = element.toString();
            // Same rule as the outer parser: only text starting with "{" is parsed, and it yields
            // one entry rather than a list.
            if (jsonStr.startsWith("{")) {
                return (T) JsonUtils.fromJson2(jsonStr, ForumTopIndexEntity.class);
            } else {
                return null;
            }
        }
    }
}
