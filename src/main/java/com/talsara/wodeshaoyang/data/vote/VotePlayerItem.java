/*
 * Holds one player's entry in a vote's player list: id, a single image string, name, number, video
 * string and vote count, with plain getters and setters.
 */
package com.talsara.wodeshaoyang.data.vote;

public class VotePlayerItem {
    private String id;
    /**
     * A single string here, while VotePlayerDetailBean keeps player_img as a list.
     */
    private String player_img;
    private String player_name;
    private String player_no;
    private String player_video;
    /**
     * The vote count defaults to 0 when never set and accepts any int value, since
     * setPlayer_vote_counts does no range check.
     */
    private int player_vote_counts;

    public String getId() {
        return id;
    }

    public String getPlayer_img() {
        return player_img;
    }

    public String getPlayer_name() {
        return player_name;
    }

    public String getPlayer_no() {
        return player_no;
    }

    public String getPlayer_video() {
        return player_video;
    }

    public int getPlayer_vote_counts() {
        return player_vote_counts;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayer_img(String player_img) {
        this.player_img = player_img;
    }

    public void setPlayer_name(String player_name) {
        this.player_name = player_name;
    }

    public void setPlayer_no(String player_no) {
        this.player_no = player_no;
    }

    public void setPlayer_video(String player_video) {
        this.player_video = player_video;
    }

    public void setPlayer_vote_counts(int player_vote_counts) {
        this.player_vote_counts = player_vote_counts;
    }
}
