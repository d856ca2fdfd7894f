/*
 * Models a recommended item with a name, description, image, type, url and a nested Mapping of
 * routing values. A Mapping can be filled by hand or from an org.json JSONObject, in which case
 * Gson converts parent_id into an int array. Both classes override toString to give readable text,
 * and the outer one includes Mapping's text.
 */
package com.talsara.wodeshaoyang.data.find;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendProdEntity implements Serializable {
    public String name;

    public  int type;
    public Mapping mapping;
    public String url;
    /**
     * Changing this value makes instances serialized earlier fail to deserialize, with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1411621464741769555L;
    public String description;
    public String image;
    /**
     * Mapping is a non-static inner class, so each instance is bound to a RecommendProdEntity.
     * Outside code creates it with entity.new Mapping(...), and serializing a Mapping also writes
     * its enclosing entity.
     */
    public class Mapping implements Serializable{
        public int list_type;
        public String wx_appage;
        public String wx_applets;
        public  int alert;
        public  int level;
        public String id;
        public  int type;
        public int[] parent_id;
        public String ad_id;
        public String ad_type;
        public String ptype;

        public Mapping() {
        }

        /**
         * Only level, id, type and parent_id are printed, and a null parent_id prints as null
         * through Arrays.toString.
         */
        @Override
        public String toString() {
            return "level=" + level +
                    ", id=" + id +
                    ", type=" + type +
                    ", parent_id=" + Arrays.toString(parent_id)
                    ;
        }

        /**
         * optInt gives 0 and optString gives an empty string for absent keys, so a missing id
         * becomes "" rather than null. list_type, wx_appage and wx_applets are not read here and
         * keep their defaults.
         */
        public Mapping(JSONObject object) {
            this.alert = object.optInt("alert");
            this.level = object.optInt("level");
            this.id = object.optString("id");
            this.type = object.optInt("type");
            this.ad_id = object.optString("ad_id");
            this.ad_type = object.optString("ad_type");
            this.ptype = object.optString("ptype");
            // parent_id stays null when it is not present as a JSON array.
            JSONArray parentIds = object.optJSONArray("parent_id");
            if (parentIds != null) {
                // For example, [3,7] becomes {3, 7}. Elements that Gson cannot read as int make it
                // throw instead.
                this.parent_id = new Gson().fromJson(parentIds.toString(),new TypeToken<int[]>(){}.getType());
            }
        }
    }

    /**
     * String concatenation calls Mapping.toString, and a null mapping appears as mapping=null.
     */
    @Override
    public String toString() {
        return  "name=" + name + ", " +
                "description=" + description +", "+
                "image=" + image +", "+
                "type=" + type +", "+
                "url=" + url +", "+
                "mapping=" + mapping;
    }
}
