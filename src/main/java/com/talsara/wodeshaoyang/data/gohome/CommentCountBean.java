/*
 * Three int comment counters, total, bad and good, each 0 until set. Nothing here ties the total
 * to the sum of the other two, so each is only as consistent as the data put into it.
 */
package com.talsara.wodeshaoyang.data.gohome;

import java.io.Serializable;

/**
 * 评论 统计
 *
 */
public class CommentCountBean implements Serializable{

	private static final long serialVersionUID = 2276678492086893469L;
	/**
	 * 评论统计
	 */
	private int comment_count;
	private int comment_bad;
	private int comment_good;
	public int getComment_bad() {
		return comment_bad;
	}
	public int getComment_count() {
		return comment_count;
	}
	public int getComment_good() {
		return comment_good;
	}
	public void setComment_bad(int comment_bad) {
		this.comment_bad = comment_bad;
	}
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}
	public void setComment_good(int comment_good) {
		this.comment_good = comment_good;
	}
}
