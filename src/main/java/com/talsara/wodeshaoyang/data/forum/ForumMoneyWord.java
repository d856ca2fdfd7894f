/*
 * Wraps one tip string t parsed from a JSON object.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/** 话题详情底部的金币提示语 */
public class ForumMoneyWord extends BaseBean implements Serializable{
    public String t;

    /**
     * Null, "[]" and empty input give null. Only text starting with "{" is parsed, so a top-level
     * array such as [{...}] also gives null.
     */
    @Override
    public <T> T parser(T target) {
        if(target == null || target.equals("[]") || target.equals("")){
            return null;
        }
        String json = target.toString();
        if(json.startsWith("{")){
            return (T) JsonUtils.fromJson2(json,ForumMoneyWord.class);
        }
        return null;
    }
}
