package com.talsara.wodeshaoyang.data.news;

/**
* 二级详情中发布图文类型
*/
public class NewsPictureType {

	/** 发布图集类型*/
	public final static int PICTURE_ATLAS_TYPE =  0;

	/** 发布图文类型*/
	public final static int PICTURE_IMG_TYPE =  1;
}
