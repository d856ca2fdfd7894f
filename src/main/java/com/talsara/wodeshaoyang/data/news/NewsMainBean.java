/*
 * Holds one response made of a count, a list of NewsBean and a list of news categories, with
 * getters and setters. Its parser builds the whole object from a JSON string through
 * JsonUtils.fromJson2.
 */
package com.talsara.wodeshaoyang.data.news;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.NewsBean;
import com.talsara.wodeshaoyang.data.home.AppNewsCategotyEntity;

import java.util.List;

import app.util.JsonUtils;

public class NewsMainBean extends BaseBean {
	private int count;

	private List<NewsBean> newslist;

	/** 记录新闻类型 */
	private List<AppNewsCategotyEntity> type;

	public int getCount() {
		return count;
	}

	public List<NewsBean> getNewslist() {
		return newslist;
	}

	public List<AppNewsCategotyEntity> getType() {
		return type;
	}

	@Override
	public <T> T parser(T info) {
		// Null, "" and "[]" give null. Any other text goes straight to fromJson2, without the "[{"
		// prefix check the list parsers use.
		if (info != null && !info.equals("[]") && !info.equals("")) {
			return (T) JsonUtils.fromJson2(info.toString(), NewsMainBean.class);
		}
		return null;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setNewslist(List<NewsBean> newslist) {
		this.newslist = newslist;
	}

	public void setType(List<AppNewsCategotyEntity> type) {
		this.type = type;
	}
}
