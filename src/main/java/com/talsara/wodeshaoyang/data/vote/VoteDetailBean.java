/*
 * Holds the details of one vote event: time window strings, share texts and links, display
 * settings, integer flags and counters, and lists of image items and player items. Every field is
 * private and has a plain getter and setter that read or write it directly, with no checks, copies
 * or conversions. Nothing is computed here, so any meaning of the integer flags lies with the code
 * that reads them.
 */
package com.talsara.wodeshaoyang.data.vote;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class VoteDetailBean extends BaseBean implements Serializable {

    /**
     * Start and end times are kept as raw strings. Nothing here parses or compares them, so format
     * checks belong to the caller.
     */
    private String end_time;
    private String id;
    private String image_bg;
    private String pic_share;
    private String share_description;
    private String share_title;
    private String share_url;
    /**
     * Integer fields default to 0 when never set, so a stored 0 cannot be told apart from a
     * missing value.
     */
    private int sign_up_ent;
    private int sms_check;
    private String start_time;
    private int vote_address;
    private String vote_button_name;
    private String vote_unit;
    private int count_down;

    private String explain_url;
    /**
     * Both lists stay null until set. Java serialization of this bean also writes every element,
     * so it succeeds only if each element is itself serializable.
     */
    private List<VoteImgItem> ul_imgs;
    private List<VotePlayerItem> players_info;
    private String vote_music;
    private String vote_name;
    /**
     * The two counters are stored separately. Nothing here keeps sum_counts in step with
     * vote_counts or with the players' own counts.
     */
    private int vote_counts;
    private int sum_counts;
    private int vote_prevent;
    private int vote_status;
    private int vote_is_open;

    public int getCount_down() {
        return count_down;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getExplain_url() {
        return explain_url;
    }

    public String getId() {
        return id;
    }

    public String getImage_bg() {
        return image_bg;
    }

    public String getPic_share() {
        return pic_share;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this bean.
     */
    public List<VotePlayerItem> getPlayers_info() {
        return players_info;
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

    public int getSign_up_ent() {
        return sign_up_ent;
    }

    public int getSms_check() {
        return sms_check;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getSum_counts() {
        return sum_counts;
    }

    /**
     * Returns the stored list, not a copy. It may be null.
     */
    public List<VoteImgItem> getUl_imgs() {
        return ul_imgs;
    }

    public int getVote_address() {
        return vote_address;
    }

    public String getVote_button_name() {
        return vote_button_name;
    }

    public int getVote_counts() {
        return vote_counts;
    }

    public int getVote_is_open() {
        return vote_is_open;
    }

    public String getVote_music() {
        return vote_music;
    }

    public String getVote_name() {
        return vote_name;
    }

    public int getVote_prevent() {
        return vote_prevent;
    }

    public int getVote_status() {
        return vote_status;
    }

    public String getVote_unit() {
        return vote_unit;
    }

    public void setCount_down(int count_down) {
        this.count_down = count_down;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExplain_url(String explain_url) {
        this.explain_url = explain_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_bg(String image_bg) {
        this.image_bg = image_bg;
    }

    public void setPic_share(String pic_share) {
        this.pic_share = pic_share;
    }

    /**
     * Keeps the caller's list reference as given, so later edits to that list show through
     * getPlayers_info.
     */
    public void setPlayers_info(List<VotePlayerItem> players_info) {
        this.players_info = players_info;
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

    public void setSign_up_ent(int sign_up_ent) {
        this.sign_up_ent = sign_up_ent;
    }

    public void setSms_check(int sms_check) {
        this.sms_check = sms_check;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setSum_counts(int sum_counts) {
        this.sum_counts = sum_counts;
    }

    /**
     * Stores the list reference without copying it or checking for null.
     */
    public void setUl_imgs(List<VoteImgItem> ul_imgs) {
        this.ul_imgs = ul_imgs;
    }

    public void setVote_address(int vote_address) {
        this.vote_address = vote_address;
    }

    public void setVote_button_name(String vote_button_name) {
        this.vote_button_name = vote_button_name;
    }

    public void setVote_counts(int vote_counts) {
        this.vote_counts = vote_counts;
    }

    public void setVote_is_open(int vote_is_open) {
        this.vote_is_open = vote_is_open;
    }

    public void setVote_music(String vote_music) {
        this.vote_music = vote_music;
    }

    public void setVote_name(String vote_name) {
        this.vote_name = vote_name;
    }

    public void setVote_prevent(int vote_prevent) {
        this.vote_prevent = vote_prevent;
    }

    public void setVote_status(int vote_status) {
        this.vote_status = vote_status;
    }

    public void setVote_unit(String vote_unit) {
        this.vote_unit = vote_unit;
    }

    @Override
    public <T> T parser(T o) {
        return null;
    }
}
