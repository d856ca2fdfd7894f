/*
 * Groups a list of EmployBean workers with a list of ProdclassBean entries, and parser reads both
 * from one JSON object.
 */
package com.talsara.wodeshaoyang.data.gohome;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * @Description: 员工列表、产品分类
 */
public class EmployeeBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = -7756268825364783268L;
	private List<EmployBean> employlist;
	private List<ProdclassBean> prodclass;

	
	public List<EmployBean> getEmploylist() {
		return employlist;
	}

	public List<ProdclassBean> getProdclass() {
		return prodclass;
	}

	public void setEmploylist(List<EmployBean> employlist) {
		this.employlist = employlist;
	}

	public void setProdclass(List<ProdclassBean> prodclass) {
		this.prodclass = prodclass;
	}

	@Override
	public <T> T parser(T str) {
		if (str != null && (!str.equals("[]")) && (!str.equals(""))) {
			String s = str.toString();
			EmployeeBean t = (EmployeeBean) JsonUtils.fromJson2(s, EmployeeBean.class);
			return (T) t;
		}
		return null;
	}

}
