/*
 * One comment record: author fields, text, score, time and media held as plain strings, picture
 * data in four forms (a single string, a PictureEntity list and two string arrays), nested replies
 * and a SendInfoBean. parser turns a JSON array of such records into a collection and never
 * returns a single CommentEntity.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * 评论 实体
 *
 */
public class CommentEntity extends BaseBean implements Serializable{
	
	private static final long serialVersionUID = -7614209516196299511L;
	
	/**
	 * Kept as an int flag; its values are not checked or interpreted here.
	 */
	private int anonymous;
	private String audio;
	private String content;
	private String goods_name;
	private String headimage;
	private String id;
	private String nickname;
	/**
	 * Set on its own, apart from the picture collections, so nothing keeps it in step with their
	 * sizes.
	 */
	private int pic_count;
	private String picture;
	private List<PictureEntity> picturelist;
	/**
	 * Both arrays are stored and returned as given, with no copy, so changes made through
	 * getPictures or setPictures act on the same array object.
	 */
	private String[] pictures;
	private String prodid;
	private List<ReplyEntity> reply;
	/**
	 * The score is text, not a number, so callers must parse it before doing arithmetic.
	 */
	private String score;
	private SendInfoBean sendinfo;
	private String[] thb_pictures;
	private String time;
	private String userid;
	private String video;
	
	public int getAnonymous() {
		return anonymous;
	}
	public String getAudio() {
		return audio;
	}
	public String getContent() {
		return content;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getHeadimage() {
		return headimage;
	}
	public String getId() {
		return id;
	}
	public String getNickname() {
		return nickname;
	}
	public int getPic_count() {
		return pic_count;
	}
	public String getPicture() {
		return picture;
	}
	public List<PictureEntity> getPicturelist() {
		return picturelist;
	}
	public String[] getPictures() {
		return pictures;
	}
	public String getProdid() {
		return prodid;
	}
	public List<ReplyEntity> getReply() {
		return reply;
	}
	public String getScore() {
		return score;
	}
	public SendInfoBean getSendinfo() {
		return sendinfo;
	}
	public String[] getThb_pictures() {
		return thb_pictures;
	}
	public String getTime() {
		return time;
	}
	public String getUserid() {
		return userid;
	}
	public String getVideo() {
		return video;
	}
	
	@Override
	public <T> T parser(T str) {
		if(str != null && (!str.equals("[]")) &&(!str.equals(""))){
			String s = str.toString();
			Object t = null;
			if(s.startsWith("[{")){
			    t = JsonUtils.fromJsonArray(s, CommentEntity.class);
			}
			return   (T) t;
		}
		return null;
	}
	public void setAnonymous(int anonymous) {
		this.anonymous = anonymous;
	}
	public void setAudio(String audio) {
		this.audio = audio;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPic_count(int pic_count) {
		this.pic_count = pic_count;
	}
	public void setPicture(String picture) {
		this.picture = picture;
	}
	public void setPicturelist(List<PictureEntity> picturelist) {
		this.picturelist = picturelist;
	}
	public void setPictures(String[] pictures) {
		this.pictures = pictures;
	}
	public void setProdid(String prodid) {
		this.prodid = prodid;
	}
	public void setReply(List<ReplyEntity> reply) {
		this.reply = reply;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setSendinfo(SendInfoBean sendinfo) {
		this.sendinfo = sendinfo;
	}
	public void setThb_pictures(String[] thb_pictures) {
		this.thb_pictures = thb_pictures;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setVideo(String video) {
		this.video = video;
	}
}
