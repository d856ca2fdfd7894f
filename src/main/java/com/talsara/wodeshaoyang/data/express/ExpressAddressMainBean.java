/*
 * Holds two address lists, nolist and oklist, read from JSON. parser picks array or object parsing
 * by how the text begins.
 */
package com.talsara.wodeshaoyang.data.express;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class ExpressAddressMainBean extends BaseBean implements Serializable {
	public List<TakeAwayAddressBean> nolist;
	public List<TakeAwayAddressBean> oklist;
	@Override
	public <T> T parser(T json) {
		if (json != null && !json.equals("[]") && !json.equals("")) {
			String s=json.toString();
			// Text starting with "[{" goes to JsonUtils.fromJsonArray, so the returned T differs
			// in shape from the single-object case below.
			if(s.startsWith("[{")) return (T) JsonUtils.fromJsonArray(json.toString(),
					ExpressAddressMainBean.class);
			return (T) JsonUtils.fromJson2(s, ExpressAddressMainBean.class);
		}
		return null;
	}

}
