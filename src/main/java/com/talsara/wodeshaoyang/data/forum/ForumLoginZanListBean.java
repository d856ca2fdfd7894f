/*
 * Parses a JSON object like the sample below into a focus flag and a ForumIds list.
 */
package com.talsara.wodeshaoyang.data.forum;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.util.List;

import app.util.JsonUtils;

public class ForumLoginZanListBean extends BaseBean {

    /**{"focus":0,"ids":[{"id":"336"},{"id":"337"},{"id":"338"},{"id":"339"},
     * {"id":"340"}]
     * }**/
    public int focus;
    public List<ForumIds> ids;

    @Override
    public <T> T parser(T target)
    {
        // target must be non-null; its text goes to JsonUtils.fromJson2 without any shape check.
        return (T) JsonUtils.fromJson2(target.toString(),ForumLoginZanListBean.class);
    }
}
