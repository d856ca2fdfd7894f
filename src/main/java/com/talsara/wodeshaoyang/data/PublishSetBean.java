/*
 * Result record for a publish or forward action, with forum, reply and user ids plus the points
 * and experience added, and a parser that decodes JSON array text.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

import app.util.JsonUtils;

public class PublishSetBean extends BaseBean implements Serializable {

	public String bbsforumid;
	public String replyid;
	public int type; //1:转发
	public int add_jifen;
	public int add_empiric;
	public String userid;
	public String id;
	public String status; //汉字(积分\经验)
	@Override
	public <T> T parser(T str) {
		if (str == null || str.equals("[]")|| str.equals("")){
			return null;
		} else {
			String data = str.toString();
			if (data.startsWith("[{")) {
				return (T) JsonUtils.fromJsonArray(data,
						PublishSetBean.class);
			}
		}
		return null;
	}
	@Override
	public String toString() {
		return "PublishSetBean{" +
				"bbsforumid='" + bbsforumid + '\'' +
				", replyid='" + replyid + '\'' +
				", type=" + type +
				", add_jifen=" + add_jifen +
				", add_empiric=" + add_empiric +
				", userid='" + userid + '\'' +
				", id='" + id + '\'' +
				'}';
	}
}
