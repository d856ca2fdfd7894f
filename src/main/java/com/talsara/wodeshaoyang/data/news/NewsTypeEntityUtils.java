package com.talsara.wodeshaoyang.data.news;

/**
* 新闻类型常量
*/
public class NewsTypeEntityUtils {

	/** 普通新闻*/
	public final static int DETAIL_ORDINARY_TYPE =  1;

	/** 图集类型*/
	public final static int DETAIL_ATLAS_TYPE =  2;

	/** 视频类型*/
	public final static int DETAIL_VIDEO_TYPE =  3;

	/** 短视频类型*/
	public final static int DETAIL_SHORTVIDEO_TYPE =  4;

	/** 剧集类型*/
	public final static int DETAIL_EPISODE_TYPE =  5;

	/** 视频*/
	public final static int NEWS_VIDEO_TYPE = 1;

	/** 新闻图集*/
	public final static int NEWS_PICTURE_TYPE = 2;

	/** 新闻三张图类型*/
	public final static int NEWS_THREE_PICTURE_TYPE = 3;

	/** 新闻单张图类型*/
	public final static int NEWS_SINGLE_PICTURE_TYPE = 4;

	/** 无图类型*/
	public final static int NEWS_ALL_TEXT_TYPE = 5;

	/** 新闻短视频*/
	public final static int NEWS_SHORT_VIDEO = 6;

	/** 电商类型新闻*/
	public final static int NEWS_EBUSINESS_PICTURE = 7;

	/** 频道内视频类型 */
	public final static int CHANNEL_VIDEO = 3;

	/** 频道内短视频类型 */
	public final static int CHANNEL_SHORT_VIDEO = 4;

	/** 频道内剧集类型  */
	public final static int CHANNEL_EPISODE = 5;

	/** 频道内推荐类型  */
	public final static int CHANNEL_RECOMMEND_TYPE = 6;

	/** 频道内锁定类型  */
	public final static int CHANNEL_LOCKING_TYPE = 7;

	/** 剧集单张图 */
	public final static int EPISODE_SINGLE_PICTURE_TYPE = 8;
	/** 剧集视频 */
	public final static int EPISODE_VIDEO_TYPE = 7;
	/** 剧集纯文本 */
	public final static int EPISODE_ALL_TEXT_TYPE = 9;


	/** 我的频道 */
	public final static int TYPE_MY = 1;
	/** 其他频道 */
	public final static int TYPE_OTHER = 2;
	/** 频道 我的 */
	public final static int TYPE_MY_CHANNEL = 3;

	/** 频道  其他频道  */
	public final static int TYPE_OTHER_CHANNEL = 4;
	
}
