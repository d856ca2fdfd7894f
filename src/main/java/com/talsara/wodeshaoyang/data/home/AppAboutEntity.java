/*
 * Holds site-wide settings, built by Gson from JSON and marked Serializable. Fields with
 * @SerializedName read the key named in the annotation into a differently named field. Unannotated
 * fields are matched by their own names under Gson's default naming. Many fields are public, and
 * some have accessors, so a direct read and a getter see the same value. Field initializers such
 * as leastMoneyType = 1 survive when a key is missing, because Gson uses the declared no-argument
 * constructor.
 */
package com.talsara.wodeshaoyang.data.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppAboutEntity implements Serializable {
    
	/**
	 * Fixed serialization id. Adding fields while keeping it lets previously serialized instances
	 * still load, with the new fields at their defaults.
	 */
	private static final long serialVersionUID = -92787146416859749L;
	
	public String address;//地址
	public int balance_flag;//支付方式配置  0金额支付1金额和爱心币混合支付
	private double bmoney;//爱心币转换金额基数
	/**
	 * The annotation maps JSON key cache_del onto the camelCase field. Without it, Gson would look
	 * for a key named cacheDel and leave the value at 0.
	 */
	@SerializedName(value="cache_del")
	private int cacheDel;//离线数据清除时间间隔
	@SerializedName(value="chat_flag")
	private int chatFlag;//私信功能开关 0开 -1关
	@SerializedName(value="close_out")
	private int closeOut;//是否关闭外卖(0启用1不启用)
	@SerializedName(value="close_out_desc")
	private String closeOutDesc;//关闭外卖描述
	/**
	 * Public with no accessor, so it is only read directly. Its JSON key is cname.
	 */
	public String cname;
	@SerializedName(value="com_name")
	public String comName;//公司名称
	@SerializedName(value="com_name_en")
	public String comNameEn;//公司名称英文
	public String contact;//联系人
	private int dcheck;//是否启用智能提醒功能（0启用1不启用）
	public String description;//站点描述
	/**
	 * The district id is a public int with no accessor. It stays 0 when the key is absent.
	 */
	public int district;
	public String email;//E-mail
	public String folder;//店铺升级后路径
	public String folder_video;//店铺升级后视频路径
	@SerializedName(value="game_url")
	public String gameUrl;//游戏URL
	@SerializedName(value="icp_flag")
	private int icpFlag;//备案信息显示  0本APP不显示 -1所有APP都显示
	private String icp_no;//备案号
	private String icp_no_url;//备案URL
	/**
	 * Read from key id as an int. A missing key leaves 0, which cannot be told apart from a real
	 * id of 0.
	 */
	public int id;//本站点在后台的唯一ID
	private double imoney;//金额转换爱心币基数
	@SerializedName(value="i_top_status")
	private int informationTopStatu;//资讯置顶上线后，是否开启，是否显示
	/**
	 * The annotation names the same key as the field, so renaming the field later keeps the JSON
	 * key is_rebate.
	 */
	@SerializedName(value="is_rebate")
	private int is_rebate;
	@SerializedName(value="is_battery")
	private int isBattery;
	/**
	 * Defaults to 1. When least_money_type is missing from the JSON, the value stays 1 instead of
	 * dropping to 0.
	 */
	@SerializedName(value="least_money_type")
	private int leastMoneyType = 1;//最低消费类型 0店铺最低消费金额 1起送
	/**
	 * The explicit 0 equals the int default. It only makes the fallback visible when
	 * index_search_enable is absent.
	 */
	@SerializedName(value="index_search_enable")
	private int indexSearchEnable = 0;//0本店铺及本区域数据库获取 1通过融云获取
	@SerializedName(value="index_search_flag")
	private int indexSearchFlag = 0;//首页前两个置顶搜索由 0 店铺 1 区域
	public String jifen_name;//积分名称
	public String latitude;//纬度
	@SerializedName(value="layout_out")
	private int layoutOut;
	/**
	 * A long rather than an int, so a large time value from key locupdate fits without overflow.
	 */
	private long locupdate;//本地数据更新时间
	@SerializedName(value="load_img")
	private String loadingImgUrl;//程序加载图片
	public String logoImageUrl;//网站LOGO
	public String longitude;//经度
	@SerializedName(value="market_box")
	private int marketBox;//启用货到付款，平台抽成货款由APP来决定，仅用于CMS行业APP
	@SerializedName(value="members_setinfo")
	private int membersSetinfo;//会员个人资料卡设置
	/**
	 * Parsed as a double, so an amount such as 15.5 keeps its fraction.
	 */
	@SerializedName(value="min_fee")
	private double minFee;//起送金额
	@SerializedName(value="min_num")
	private int minNum;//类别图标显示列数
	@SerializedName(value="mine_tpl")
	private int mineTpl;//我的页面模板例:886
	/**
	 * Unannotated, so Gson fills it from key notify_flag exactly as spelled.
	 */
	private int notify_flag;//新消息推送提醒, 0开 -1关
	public String my_name;//运营者名称
	public String money_name;//爱心币名称
	public String name;//站点名称
	/**
	 * Kept as a String, so any comparison with the installed version is left to the caller.
	 */
	@SerializedName(value="and_version")
	public String andVersion;//安卓当前版本号
	@SerializedName(value="bbs_template")
	public int bbsTemplate;//论坛版本号
	
	
	//省份名称
    public String pname;
    /**
     * Like pname just above, this is a public String with no accessor.
     */
    public String dname;//区域名称
	public String officialWebsite;//官方网址(XX地方信息网)
	public int oneyuan_flag;//1元秒杀开关，0开 -1关
	/**
	 * Kept as a String even though it is a flag-like setting. getOrderFirst and setOrderFirst
	 * reach it under a different name.
	 */
	private String order_first;//新用户首次充值验证
	@SerializedName(value="order_first_limit")
	private double orderFirstLimit;//首次消费限额扣款金额
	private int other_cnt;//外部商城开关
	public String personinfo;
	public String phone;//联系电话
	
	/**
	 * The key qqappid is lower-case in JSON and read into the mixed-case field.
	 */
	@SerializedName(value="qqappid")
	private String qqappId;//APPID 腾讯QQ授权
	private String qqsecret;//SECRET 腾讯QQ授权
	public String privacy;//隐私条款
	public String pshow;
    public String raddress;
	public int recharge_flag;//爱心币充值开关
	private String register_money;//会员注册赠送爱心币
	public int register_code_flag;//注册验证码开关0关1开
	public String register_msg_required;//注册时提示消息

	private String rnpkg;//融云BundleID
	public int sale_cnt_flag;//销量开关
	public String server;//店铺升级后路径
	public String server_video;//店铺升级后视频路径
	public String share_content;//分享内容
	public String share_url;//分享URL
	public String sharesdk;//分享配置
	@SerializedName(value="super_vip_flag")
	private int galvoLioFlag;//AUTH超级桌台
	private int supply_flag;//供求、货运开关
	private int takeawaylbs;//外卖开关
	@SerializedName(value="task_flag")
	private int taskFlag;//新手任务开关
	
	
	public int tpl_flag;//模板开关
	 /**
	  * out_server and out_check_address_flag are public, have no accessors and take their keys
	  * from their own names.
	  */
	 public String out_server;
	 public int out_check_address_flag;//下搜获取地址开关
	 
	@SerializedName(value="url_reg")
	private String urlReg;//URL规则


    /**
     * The four keys wxappid, wxsappid, wxsinfoappid and qqappid all map onto differently cased
     * fields. Change the annotation, not the field name, to follow a new key.
     */
    @SerializedName(value="wxappid")
	private String wxappId;//APPID 微信支付
	private String wxsecret;//SECRET 微信支付
	
	@SerializedName(value="wxsappid")
	private String wxsappId;//APPID 微信开放平台
	
	@SerializedName(value="wxsinfoappid")
	private String wxsappIdInfo;//APPID 微信公众平台
	
	public int house_flag;//房屋模块开关 -1关 0开
	@SerializedName(value="irrigation_flag")
	public int irrigationFlag;//开关控制黄页电话拨打是否留下灌溉价值数据
	/**
	 * A public int with no accessor, read from key address_agree. It is 0 when the key is absent.
	 */
	public int address_agree;
	
	
	
	/**
	 * These accessors sit above the field they use. Declaration order does not matter to Gson or
	 * to Java serialization.
	 */
	public double getDistance_rate() {
		return distance_rate;
	}

	public void setDistance_rate(double distance_rate) {
		this.distance_rate = distance_rate;
	}
	
	/**
	 * Unannotated, so it is read from key distance_rate. It stays 0.0 when absent.
	 */
	private double distance_rate;
    
	/**
	 * Gson uses this declared no-argument constructor, which is why the field initializers above
	 * take effect for missing keys.
	 */
	public AppAboutEntity() {
		super();
	}

	 public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
    
    /**
     * Returns the public field, so code that reads balance_flag directly sees the same value.
     */
    public int getBalance_flag() {
		return balance_flag;
	}

	public void setBalance_flag(int balance_flag) {
		this.balance_flag = balance_flag;
	}

	public double getBmoney() {
		return bmoney;
	}

	public void setBmoney(double bmoney) {
		this.bmoney = bmoney;
	}

	/**
	 * Returns the raw interval from cache_del with no conversion. The unit depends on what the
	 * server sends.
	 */
	public int getCacheDel() {
		return cacheDel;
	}
	
	public void setCacheDel(int cacheDel) {
		this.cacheDel = cacheDel;
	}	

    public int getChatFlag() {
		return chatFlag;
	}

	public void setChatFlag(int chatFlag) {
		this.chatFlag = chatFlag;
	}

	public int getCloseOut() {
        return closeOut;
    }

    public void setCloseOut(int closeOut) {
        this.closeOut = closeOut;
    }

    /**
     * closeOutDesc, layoutOut and galvoLioFlag have getters only, so their values come only from
     * parsing or deserialization.
     */
    public String getCloseOutDesc() {
        return closeOutDesc;
    }

	public int getDcheck() {
		return dcheck;
	}

	public void setDcheck(int dcheck) {
		this.dcheck = dcheck;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFolder() {
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public int getIcpFlag() {
		return icpFlag;
	}

	public void setIcpFlag(int icpFlag) {
		this.icpFlag = icpFlag;
	}

	public String getIcp_no() {
		return icp_no;
	}

	public void setIcp_no(String icp_no) {
		this.icp_no = icp_no;
	}

	public String getIcp_no_url() {
		return icp_no_url;
	}

	public void setIcp_no_url(String icp_no_url) {
		this.icp_no_url = icp_no_url;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getImoney() {
		return imoney;
	}

	public void setImoney(double imoney) {
		this.imoney = imoney;
	}

	public int getInformationTopStatu() {
		return informationTopStatu;
	}

	public void setInformationTopStatu(int informationTopStatu) {
		this.informationTopStatu = informationTopStatu;
	}

	public int getIs_rebate() {
		return is_rebate;
	}
	/**
	 * These setters sit apart from their getters below. All four just store or return the raw
	 * ints, with no range check.
	 */
	public void setIndexSearchFlag(int index_search_flag){
		indexSearchFlag = index_search_flag;
	}
	public void setIndexSearchEnable(int index_search_enable){
		indexSearchEnable = index_search_enable;
	}
	
	public int getIndexSearchFlag(){
		return indexSearchFlag;
	}
	
	public int getIndexSearchEnable(){
		return indexSearchEnable;
	}

	public void setIs_rebate(int is_rebate) {
		this.is_rebate = is_rebate;
	}

	public int getIsBattery() {
		return isBattery;
	}

	public void setIsBattery(int isBattery) {
		this.isBattery = isBattery;
	}

	public int getLeastMoneyType() {
		return leastMoneyType;
	}

	public void setLeastMoneyType(int leastMoneyType) {
		this.leastMoneyType = leastMoneyType;
	}

	public String getJifen_name() {
		return jifen_name;
	}

	public void setJifen_name(String jifen_name) {
		this.jifen_name = jifen_name;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * Only a getter exists. The value from key layout_out can change only through deserialization
	 * or reflection.
	 */
	public int getLayoutOut() {
		return layoutOut;
	}

	public long getLocupdate() {
		return locupdate;
	}

	public void setLocupdate(long locupdate) {
		this.locupdate = locupdate;
	}

	public String getLoadingImgUrl() {
		return loadingImgUrl;
	}

	public void setLoadingImgUrl(String loadingImgUrl) {
		this.loadingImgUrl = loadingImgUrl;
	}

	public String getLogoImageUrl() {
		return logoImageUrl;
	}

	public void setLogoImageUrl(String logoImageUrl) {
		this.logoImageUrl = logoImageUrl;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public int getMarketBox() {
		return marketBox;
	}

	public void setMarketBox(int marketBox) {
		this.marketBox = marketBox;
	}

	public int getMembersSetinfo() {
		return membersSetinfo;
	}

	public void setMembersSetinfo(int membersSetinfo) {
		this.membersSetinfo = membersSetinfo;
	}

	public double getMinFee() {
		return minFee;
	}

	public void setMinFee(double minFee) {
		this.minFee = minFee;
	}

	public int getMinNum() {
		return minNum;
	}

	public void setMinNum(int minNum) {
		this.minNum = minNum;
	}

	public int getMineTpl() {
		return mineTpl;
	}

	public void setMineTpl(int mineTpl) {
		this.mineTpl = mineTpl;
	}

	
	public String getMoney_name() {
		return money_name;
	}

	public void setMoney_name(String money_name) {
		this.money_name = money_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNotify_flag() {
		return notify_flag;
	}

	public void setNotify_flag(int notify_flag) {
		this.notify_flag = notify_flag;
	}

	public String getOfficialWebsite() {
		return officialWebsite;
	}

	public void setOfficialWebsite(String officialWebsite) {
		this.officialWebsite = officialWebsite;
	}

	public int getOneyuan_flag() {
		return oneyuan_flag;
	}

	public void setOneyuan_flag(int oneyuan_flag) {
		this.oneyuan_flag = oneyuan_flag;
	}
	
	public double getOrderFirstLimit() {
		return orderFirstLimit;
	}

	public void setOrderFirstLimit(double orderFirstLimit) {
		this.orderFirstLimit = orderFirstLimit;
	}
	
	/**
	 * The accessor names differ from the field order_first. Gson uses the field name, so renaming
	 * these methods does not change the JSON key.
	 */
	public String getOrderFirst() {
		return order_first;
	}

	public void setOrderFirst(String order_first) {
		this.order_first = order_first;
	}

	public int getOther_cnt() {
		return other_cnt;
	}

	public void setOther_cnt(int other_cnt) {
		this.other_cnt = other_cnt;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getQqappId() {
		return qqappId;
	}

	public void setQqappId(String qqappId) {
		this.qqappId = qqappId;
	}
	
	public String getQqsecret() {
		return qqsecret;
	}

	public void setQqsecret(String qqsecret) {
		this.qqsecret = qqsecret;
	}
	
	/**
	 * As with getOrderFirst, the method name differs from the field register_money, which still
	 * sets the JSON key.
	 */
	public String getRegisterMoney() {
		return register_money;
	}

	public void setRegisterMoney(String register_money) {
		this.register_money = register_money;
	}

    public String getRegister_msg_required() {
        return register_msg_required;
    }

    public void setRegister_msg_required(String register_msg_required) {
        this.register_msg_required = register_msg_required;
    }

    public int getRegister_code_flag() {
        return register_code_flag;
    }

    public void setRegister_code_flag(int register_code_flag) {
        this.register_code_flag = register_code_flag;
    }

    public String getRnpkg() {
		return rnpkg;
	}

	public void setRnpkg(String rnpkg) {
		this.rnpkg = rnpkg;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	public String getShare_content() {
		return share_content;
	}

	public void setShare_content(String share_content) {
		this.share_content = share_content;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}
	
	/**
	 * Returns the value read from super_vip_flag.
	 */
	public int getGalvoLioFlag() {
		return galvoLioFlag;
	}

	public int getSupply_flag() {
		return supply_flag;
	}

	public void setSupply_flag(int supply_flag) {
		this.supply_flag = supply_flag;
	}
    
	public int getTakeawaylbs() {
		return takeawaylbs;
	}

	public void setTakeawaylbs(int takeawaylbs) {
		this.takeawaylbs = takeawaylbs;
	}
	public int getTaskFlag() {
		return taskFlag;
	}

	public void setTaskFlag(int taskFlag) {
		this.taskFlag = taskFlag;
	}


	public String getUrlReg() {
		return urlReg;
	}

	public void setUrlReg(String urlReg) {
		this.urlReg = urlReg;
	}

	public String getWxappId() {
		return wxappId;
	}

	public void setWxappId(String wxappId) {
		this.wxappId = wxappId;
	}
	
	public String getWxsappId() {
		return wxsappId;
	}

	public void setWxsappId(String wxsappId) {
		this.wxsappId = wxsappId;
	}
	
	public String getWxsappIdInfo() {
		return wxsappIdInfo;
	}

	public void setWxsappIdInfo(String wxsappIdInfo) {
		this.wxsappIdInfo = wxsappIdInfo;
	}

	public String getWxsecret() {
		return wxsecret;
	}

	public void setWxsecret(String wxsecret) {
		this.wxsecret = wxsecret;
	}
}
