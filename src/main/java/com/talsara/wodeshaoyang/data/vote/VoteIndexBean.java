/*
 * Holds two lists of vote summaries, one under history_act and one under now_act, each reached
 * through a plain getter and setter.
 */
package com.talsara.wodeshaoyang.data.vote;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VoteIndexBean extends BaseBean implements Serializable {

    /**
     * Both lists are null until set. They are returned and stored as the same references and are
     * never copied.
     */
    private List<VoteInfoItem> history_act;
    private List<VoteInfoItem> now_act;

    public List<VoteInfoItem> getHistory_act() {
        return history_act;
    }

    public List<VoteInfoItem> getNow_act() {
        return now_act;
    }

    public void setHistory_act(List<VoteInfoItem> history_act) {
        this.history_act = history_act;
    }

    public void setNow_act(List<VoteInfoItem> now_act) {
        this.now_act = now_act;
    }

    @Override
    public <T> T parser(T o) {
        return null;
    }
}
