/*
 * Serializable comment record from JSON, with author details, like counts and flags, a reply
 * target, attached images and a nested list of CommentEntity, so replies can form a tree of any
 * depth. Some fields are public and also have getters and setters, while others are private and
 * reachable only through accessors. parser accepts only a JSON array of objects and returns them
 * as a list.
 */
package com.talsara.wodeshaoyang.data.find;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImagsEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class CommentEntity extends BaseBean implements Serializable {

	/**
	 * A fixed version id; changing it makes previously serialized comments unreadable.
	 */
	private static final long serialVersionUID = -5309194446883741521L;

	public int good_count;
	public int ismoderator;
	public int good_flag;
	public String nickname;
	public String headimage;
	public String id;
	public String content;
	private int floor;
	private String reuserid;
	public String time;

	public String userid;

	private String forumId;
	private String renickname;
	public String level_pic;
	public String medal_pic;

	private String city;
	private String lc;

	private int level;
	private String mtitle;

	private List<ForumDetailImagsEntity> images;

	/**
	 * Same type as the enclosing class, so comments nest; code walking the tree has to recurse and
	 * handle a null list at any level, since nothing here initializes it.
	 */
	private List<CommentEntity> comments;

	public List<CommentEntity> getComments() {
		return comments;
	}

	public void setComments(List<CommentEntity> comments) {
		this.comments = comments;
	}

	public int getGood_count() {
		return good_count;
	}

	public void setGood_count(int good_count) {
		this.good_count = good_count;
	}

	public int getGood_flag() {
		return good_flag;
	}

	public void setGood_flag(int good_flag) {
		this.good_flag = good_flag;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public String getReuserid() {
		return reuserid;
	}

	public void setReuserid(String reuserid) {
		this.reuserid = reuserid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMedal_pic() {
		return medal_pic;
	}

	public void setMedal_pic(String medal_pic) {
		this.medal_pic = medal_pic;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getForumId() {
		return forumId;
	}

	public void setForumId(String forumId) {
		this.forumId = forumId;
	}

	public String getRenickname() {
		return renickname;
	}

	public void setRenickname(String renickname) {
		this.renickname = renickname;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getLc() {
		return lc;
	}

	public void setLc(String lc) {
		this.lc = lc;
	}

	public List<ForumDetailImagsEntity> getImages() {
		return images;
	}

	public void setImages(List<ForumDetailImagsEntity> images) {
		this.images = images;
	}

	public String getLevel_pic() {
		return level_pic;
	}

	public void setLevel_pic(String level_pic) {
		this.level_pic = level_pic;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getMtitle() {
		return mtitle;
	}

	public void setMtitle(String mtitle) {
		this.mtitle = mtitle;
	}
	/**
	 * Declared after the accessors but otherwise like the other public counters: it is readable
	 * directly or via getReply_count.
	 */
	public int reply_count;

	public int getReply_count() {
		return reply_count;
	}

	public void setReply_count(int reply_count) {
		this.reply_count = reply_count;
	}

	@Override
	public String toString() {
		// Includes only identity, author, time and content; counts, floor, images and nested
		// comments are left out.
		return "CommentEntity [" + "id=" + id + ", userid=" + userid
				+ ", nickname=" + nickname + ", headimage=" + headimage
				+ ", time=" + time + ", content=" + content + "]";
	}

	@Override
	public <T> T parser(T json) {
		// Empty input returns null; the equals checks only match a String argument.
		if (json == null || json.equals("[]") || json.equals("")) return null;

		String str = json.toString();
		// Only an array of objects is parsed: [{"id":"1"}] becomes a List of one CommentEntity,
		// while a lone object {"id":"1"} falls through to return null.
		if (str.startsWith("[{")) {
			return (T) JsonUtils.fromJsonArray(str, CommentEntity.class);
		}
		return null;
	}
}
