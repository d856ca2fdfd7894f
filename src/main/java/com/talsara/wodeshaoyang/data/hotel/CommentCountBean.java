/*
 * Holds three comment counts (bad, good and total) behind plain getters and setters; nothing ties
 * the total to the other two, so each value stays as the JSON or a caller set it.
 */
package com.talsara.wodeshaoyang.data.hotel;

import java.io.Serializable;

public class CommentCountBean implements Serializable {
	private static final long serialVersionUID = 406366543585982372L;
		private int comment_bad;
		private int comment_good;
		private int comment_count;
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
