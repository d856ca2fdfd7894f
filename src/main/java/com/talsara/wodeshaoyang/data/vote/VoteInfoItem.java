/*
 * Holds a short summary of one vote: id, name, start and end time strings, an integer type and a
 * list of image strings, with plain getters and setters.
 */
package com.talsara.wodeshaoyang.data.vote;

import java.util.List;

public class VoteInfoItem {
    private String end_time;
    private String id;
    private String start_time;
    /**
     * type defaults to 0 if never set. Its values are not interpreted here.
     */
    private int type;
    /**
     * Unlike VoteDetailBean, whose ul_imgs holds VoteImgItem objects, this ul_imgs is a list of
     * plain strings.
     */
    private List<String> ul_imgs;
    private String vote_name;

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getType() {
        return type;
    }

    public List<String> getUl_imgs() {
        return ul_imgs;
    }

    public String getVote_name() {
        return vote_name;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUl_imgs(List<String> ul_imgs) {
        this.ul_imgs = ul_imgs;
    }

    public void setVote_name(String vote_name) {
        this.vote_name = vote_name;
    }
}
