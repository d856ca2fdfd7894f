/*
 * Bundles a game link, a list of games and a list of notify items, each read and set through plain
 * accessors; the notify items reuse NotificationLifeBean.
 */
package com.talsara.wodeshaoyang.data;

import com.talsara.wodeshaoyang.data.im.Game;

import java.io.Serializable;
import java.util.List;

/**
 * 游戏消息bean
 */
public class NotificationGameBean extends BaseBean implements Serializable {

    private String gameurl;
    private List<Game> game;
    /**
     * Same element type as NotificationBean's lifemsg.
     */
    private List<NotificationLifeBean> notify;

    public List<Game> getGame() {
        return game;
    }

    public String getGameurl() {
        return gameurl;
    }

    public List<NotificationLifeBean> getNotify() {
        return notify;
    }

    public void setGame(List<Game> game) {
        this.game = game;
    }

    public void setGameurl(String gameurl) {
        this.gameurl = gameurl;
    }

    public void setNotify(List<NotificationLifeBean> notify) {
        this.notify = notify;
    }

    @Override
    public <T> T parser(T o) {
        return null;
    }
}
