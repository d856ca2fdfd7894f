/*
 * Serializable holder that pairs two int template values with an untyped data object. It has no
 * parser and does not extend BaseBean.
 */
package com.talsara.wodeshaoyang.data;

import java.io.Serializable;

public class AllSearchRecommendTemplatesEntity implements Serializable {
	private int headTemplate;
	private int template;
	/**
	 * Typed as Object, so readers cast it themselves.
	 */
	private Object templeteData;

	public int getHeadTemplate() {
		return headTemplate;
	}

	public int getTemplate() {
		return template;
	}

	public Object getTempleteData() {
		return templeteData;
	}

	public void setHeadTemplate(int headTemplate) {
		this.headTemplate = headTemplate;
	}

	public void setTemplate(int template) {
		this.template = template;
	}

	public void setTempleteData(Object templeteData) {
		this.templeteData = templeteData;
	}

}
