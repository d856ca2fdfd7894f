/*
 * Carries one player id string, which is read and written only through its getter and setter.
 */
package com.talsara.wodeshaoyang.data.vote;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

public class VoteAcctoUserBean extends BaseBean implements Serializable {

    /**
     * Null until setPlayer_id is called.
     */
    private String player_id;

    public String getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(String player_id) {
        this.player_id = player_id;
    }

    @Override
    public <T> T parser(T o) {
        return null;
    }
}
