/*
 * Plain serializable record of one answer entry, the element type of EbQuestionAnswerBean.child.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;

public class EbQuestionAnswerEntity implements Serializable {
	private static final long serialVersionUID = 7594404959947567367L;
	public String id;
	public int userid;
	public String num;
	public String content;
	public long creatime;
}
