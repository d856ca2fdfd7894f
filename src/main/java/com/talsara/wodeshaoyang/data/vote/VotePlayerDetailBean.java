/*
 * Holds the full record of one player in a vote: name, number, image list, video and its picture,
 * vote count and content text. It also carries the parent vote's id, name, share texts, background
 * image and integer settings. Each field is private and has a plain getter and setter that read or
 * write it directly, with no checks or copies. Many fields repeat those in VoteDetailBean, but
 * nothing here copies values from one class to the other.
 */
package com.talsara.wodeshaoyang.data.vote;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VotePlayerDetailBean extends BaseBean implements Serializable {

    private String contract_id;
    private String image_bg;
    private String pic_share;
    /**
     * player_img is a list here but a single string in VotePlayerItem, so code that maps one to
     * the other must pick or wrap an element.
     */
    private List<String> player_img;
    private String player_name;
    private String player_no;
    /**
     * The video address and its picture are separate strings, and either may be null on its own.
     */
    private String player_video;
    private String player_video_pic;
    /**
     * Defaults to 0 when never set. No code here keeps it equal to the count in the matching
     * VotePlayerItem.
     */
    private int player_vote_counts;
    private String share_description;
    private String share_title;
    private String share_url;
    /**
     * The integer settings below default to 0 when unset and are stored as given. Their values are
     * not checked here.
     */
    private int sms_check;
    private int type_id;
    private int vote_address;
    private String vote_button_name;
    /**
     * vote_id is a string and is not checked here against VoteDetailBean's id.
     */
    private String vote_id;
    private String vote_name;
    private String vote_player_content;
    private int vote_prevent;
    private String vote_unit;

    public String getContract_id() {
        return contract_id;
    }

    public String getImage_bg() {
        return image_bg;
    }

    public String getPic_share() {
        return pic_share;
    }

    /**
     * Returns the stored list itself, not a copy. It is null until set.
     */
    public List<String> getPlayer_img() {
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

    public String getPlayer_video_pic() {
        return player_video_pic;
    }

    public int getPlayer_vote_counts() {
        return player_vote_counts;
    }

    public String getShare_description() {
        return share_description;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getSms_check() {
        return sms_check;
    }

    public int getType_id() {
        return type_id;
    }

    public int getVote_address() {
        return vote_address;
    }

    public String getVote_button_name() {
        return vote_button_name;
    }

    public String getVote_id() {
        return vote_id;
    }

    public String getVote_name() {
        return vote_name;
    }

    public String getVote_player_content() {
        return vote_player_content;
    }

    public int getVote_prevent() {
        return vote_prevent;
    }

    public String getVote_unit() {
        return vote_unit;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public void setImage_bg(String image_bg) {
        this.image_bg = image_bg;
    }

    public void setPic_share(String pic_share) {
        this.pic_share = pic_share;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through getPlayer_img.
     */
    public void setPlayer_img(List<String> player_img) {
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

    public void setPlayer_video_pic(String player_video_pic) {
        this.player_video_pic = player_video_pic;
    }

    /**
     * Accepts any int, including negatives, since no range check is made.
     */
    public void setPlayer_vote_counts(int player_vote_counts) {
        this.player_vote_counts = player_vote_counts;
    }

    public void setShare_description(String share_description) {
        this.share_description = share_description;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setSms_check(int sms_check) {
        this.sms_check = sms_check;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setVote_address(int vote_address) {
        this.vote_address = vote_address;
    }

    public void setVote_button_name(String vote_button_name) {
        this.vote_button_name = vote_button_name;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public void setVote_name(String vote_name) {
        this.vote_name = vote_name;
    }

    public void setVote_player_content(String vote_player_content) {
        this.vote_player_content = vote_player_content;
    }

    public void setVote_prevent(int vote_prevent) {
        this.vote_prevent = vote_prevent;
    }

    public void setVote_unit(String vote_unit) {
        this.vote_unit = vote_unit;
    }

    @Override
    public <T> T parser(T o) {
        return null;
    }
}
