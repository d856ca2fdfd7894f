/*
 * A record of four strings, id, pic, pid and title, that parser builds from JSON text, either as
 * one object or as an array of them.
 */
package com.talsara.wodeshaoyang.data.fruit;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;

import app.util.JsonUtils;

public class FruitBean extends BaseBean implements Serializable {
	/**
	 * 水果分类
	 */
	private String id;
	private String pic;
	private String pid;
	private String title;
	public String getId() {
		return id;
	}
	public String getPic() {
		return pic;
	}
	public String getPid() {
		return pid;
	}
	public String getTitle() {
		return title;
	}
	@Override
	public <T> T parser(T str) {
		if(str != null && (!str.equals("[]")) &&(!str.equals(""))){
			String s = str.toString();
			Object t =null;
			if(s.startsWith("[{")){
			    t = JsonUtils.fromJsonArray(s, FruitBean.class);
			} else if(s.startsWith("{")){
				Gson gson =new Gson();
				t = gson.fromJson(s, new TypeToken<FruitBean>() {}.getType());
			}
			 return   (T) t;
		}
		return null;
		
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
