/*
 * Holds one recommended item: id, title, content, image, creation time, type and is_admin, behind
 * getters and setters. Its parser builds a single item from a JSON object string.
 */
package com.talsara.wodeshaoyang.data.news;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

/**
 * 推荐列表
 */
public class NewsRecListBean extends BaseBean implements Serializable {

	/**
	 * Fixed id, so serialized items stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 4064459107003970327L;

	private String id;
	private String title;
	private String content;
	private String image;

	/** 创建时间 */
	@SerializedName("creation_time")
	private String creationTime;

	/** 类型 */
	private int type;

	/** 是否管理员 */
	@SerializedName("is_admin")
	private int isAdmin;

	public String getContent() {
		return content;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public String getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public int getIsAdmin() {
		return isAdmin;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	/**
	 * Returns a single NewsRecListBean, not a list, so callers must not expect an array result the
	 * way NewsListBean.parser gives one. Null, "" and "[]" give null; anything else goes to
	 * JsonUtils.fromJson2.
	 */
	@Override
	public <T> T parser(T info) {
		if (info != null && !info.equals("[]") && !info.equals("")) {
			return (T) JsonUtils.fromJson2(info.toString(),
					NewsRecListBean.class);
		}
		return null;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIsAdmin(int isAdmin) {
		this.isAdmin = isAdmin;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Stores any int; no range check ties it to the type constants.
	 */
	public void setType(int type) {
		this.type = type;
	}
}
