/*
 * Holds two string lists and a list of RunerUserInfo. Each is read from a JSON object by its field
 * name, through JsonUtils.fromJson2 in parser.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.delivery.RunerUserInfo;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class RunErrandsRunner extends BaseBean implements Serializable {

    private List<String> end_buy;
    private List<String> end_send;
    private List<RunerUserInfo> runner;

    public List<String> getEnd_buy() {
        return end_buy;
    }

    public List<String> getEnd_send() {
        return end_send;
    }

    public List<RunerUserInfo> getRunner() {
        return runner;
    }

    public void setEnd_buy(List<String> end_buy) {
        this.end_buy = end_buy;
    }

    public void setEnd_send(List<String> end_send) {
        this.end_send = end_send;
    }

    public void setRunner(List<RunerUserInfo> runner) {
        this.runner = runner;
    }

    /**
     * Only the leading "{" is checked, and null returns null. There is no separate "[]" or "" test
     * here, but neither starts with "{", so both also return null, as does any array.
     */
    @Override
    public <T> T parser(T t) {
        T listInfo = null;
        if (t != null && t.toString().startsWith("{")) {
            listInfo = (T) JsonUtils.fromJson2( t.toString(), RunErrandsRunner.class);
        }
        return listInfo;
    }
}
