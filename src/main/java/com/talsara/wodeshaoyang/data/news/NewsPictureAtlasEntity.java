/*
 * One picture item of a content string and a pic string, the element type of NewsListBean.picArr.
 */
package com.talsara.wodeshaoyang.data.news;

import java.io.Serializable;

public class NewsPictureAtlasEntity implements Serializable{

	private static final long serialVersionUID = 6406663163048642060L;
	
	public String content;
	
	public String pic;
}
