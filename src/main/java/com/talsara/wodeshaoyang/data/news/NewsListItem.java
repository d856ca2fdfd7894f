/*
 * Holds one news item with every counter kept as a String. Its parser converts a JSON array string
 * into an ArrayList of items.
 */
package com.talsara.wodeshaoyang.data.news;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.util.JsonUtils;

public class NewsListItem extends BaseBean implements Serializable {

	/**
	 * id
	 */
	public String id;

	/**
	 * 新闻的标题
	 */
	public String title;

	/**
	 * 相关新闻的简单介绍
	 */
	public String content;

	/**
	 * 相关新闻的来源
	 */
	public String source;

	/**
	 * 新闻时间
	 */
	public String date;

	/**
	 * 新闻图片
	 */
	public String image;
	
	/**
	 * 评论人数
	 */
	public String commentCnt;
	
	public String collect_count;
	
	public String share_count;

	@Override
	public <T> T parser(T info) {
		// Unlike the other parsers here there is no null, empty or prefix check; info must be
		// non-null or toString throws NullPointerException.
		String str = info.toString();
		// Copying into a fresh ArrayList means the returned list is always an ArrayList the caller
		// can modify.
		List<NewsListItem> list = new ArrayList<NewsListItem>();
		list.addAll(JsonUtils.fromJsonArray(str, NewsListItem.class));
		return (T) list;
	}
	
	
	@Override
	public String toString() {
		// Fields appear in declaration order; null fields print as "null".
		return "id=" + id 
				+ ", title=" + title 
				+ ", content=" + content
				+ ", source=" + source
				+ ", date=" + date
				+ ", image=" + image
				+ ", commentCnt=" + commentCnt
				+ ", collect_count=" + collect_count
						+ ", share_count=" + share_count;
	}
}
