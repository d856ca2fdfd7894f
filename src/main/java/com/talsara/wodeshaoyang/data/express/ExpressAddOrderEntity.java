/*
 * Holds the state of an express order being filled in on the client: weight tier, item info,
 * pickup site, delivery time slot, coupon, urgency, count, selected shop, photo paths and distance
 * fees. It has no parsing; each property is set and read through its own accessor, and no accessor
 * checks or derives anything. Lists and nested beans are kept by reference, so changes made
 * through a held list show up through the getters.
 */
package com.talsara.wodeshaoyang.data.express;

import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;

import java.io.Serializable;
import java.util.List;

public class ExpressAddOrderEntity implements Serializable {
	private static final long serialVersionUID = 3216589041889151878L;
	/**
	 * 快递_订单物品 选择的重量提交用到的
	 */
	private String info;
	
	/**
	 * 快递_下单费用模块 距离费
	 */
	private double distanceFee;
	/**
	 * 快递_下单费用模块 真实距离
	 */
	private double realDistance;
	/**
	 * 快递_下单费用模块 距离
	 */
	private double distance;
	/**
	 * 快递_下单费用模块 合计
	 */
	private double totalFee;
	private String specailNote;

	private String pzThbFile; //清单缩略图片

	private String spzFile;
	/**
	 * The isNull flags all start false and change only through their setters. Nothing here checks
	 * the fields they refer to.
	 */
	private boolean isNullSendTime;//非空判断
	private boolean isNullExpress;//非空判断
	private boolean isNullSpecs;//非空判断
	private boolean isNullImgPz;//非空判断
	private boolean isNullEtBackground;//非空判断
	/**
	 * pzfile, pzfiles, pzThbFile and spzFile are separate fields; setting one does not update the
	 * others.
	 */
	private String pzfile;
	private String remark;
	/**
	 * itemWeight holds one chosen tier and weights the full list. PickWeights equality uses only
	 * name and price, so looking up itemWeight in weights matches on those two.
	 */
	private ExpressConfBean.PickWeights itemWeight;
	/**
	 * delImg holds a single image entry, apart from pzfiles; setting it removes nothing from that
	 * list.
	 */
	private ForumPublishContentImgsItem delImg;
	private List<ExpressSiteBean.ExpressSiteItem> siteList;
	private List<ForumPublishContentImgsItem> pzfiles;//清单图片
	private boolean fastExplain;

	/**
	 * A single ExpressSiteItem kept apart from siteList, with no check that it is in that list.
	 */
	private ExpressSiteBean.ExpressSiteItem expressPoint;

	/**
	 * Null until set. isNullSendTime is a separate flag and does not follow this field.
	 */
	private ExpressSendTimeEntity sendTimeEntity;//选取的送货时间段
	/**
	 * couponId and couponMoney are stored independently, so clearing a coupon means resetting
	 * both.
	 */
	private int couponId;//选取优惠券id
	private double couponMoney;//选取优惠券金额

	private List<ExpressConfBean.PickWeights> weights;
	private int couponType;//0优惠券  1红包

	private int urgent_service;//0不紧急  1紧急
	private int failRoute;
	/**
	 * Starts at 1 rather than 0, so a fresh entity already counts one order.
	 */
	private int ocnt=1;//下单数量
	/**
	 * Selected shop, separate from expressShopSetBeanList; setting it does not check that it
	 * belongs to that list.
	 */
	private ExpressShopBean selectExpressShopBean;//选中的商家
	/**
	 * 返回选中的商家
	 * @return
	 */
	public ExpressShopBean getSelectExpressShopBean() {
		return selectExpressShopBean;
	}

	/**
	 * 设置选中的商家
	 * @param selectExpressShopBean
	 */
	public void setSelectExpressShopBean(ExpressShopBean selectExpressShopBean) {
		this.selectExpressShopBean = selectExpressShopBean;
	}

	private List<ExpressShopSetBean> expressShopSetBeanList;
	public List<ExpressShopSetBean> getExpressShopSetBeanList() {
		return expressShopSetBeanList;
	}

	public void setExpressShopSetBeanList(List<ExpressShopSetBean> expressShopSetBeanList) {
		this.expressShopSetBeanList = expressShopSetBeanList;
	}

	public void setOcnt(int ocnt) {
		this.ocnt = ocnt;
	}

	public int getOcnt() {
		return ocnt;
	}

	public int getFailRoute() {
		return failRoute;
	}

	public void setFailRoute(int failRoute) {
		this.failRoute = failRoute;
	}

	public void setUrgent_service(int urgent_service) {
		this.urgent_service = urgent_service;
	}

	public int getUrgent_service() {
		return urgent_service;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setWeights(List<ExpressConfBean.PickWeights> weights) {
		this.weights = weights;
	}

	public List<ExpressConfBean.PickWeights> getWeights() {
		return weights;
	}

	public void setCouponId(int couponId) {
		this.couponId = couponId;
	}

	public int getCouponId() {
		return couponId;
	}

	public void setCouponMoney(double couponMoney) {
		this.couponMoney = couponMoney;
	}

	public double getCouponMoney() {
		return couponMoney;
	}

	public void setSendTimeEntity(ExpressSendTimeEntity sendTimeEntity) {
		this.sendTimeEntity = sendTimeEntity;
	}

	public ExpressSendTimeEntity getSendTimeEntity() {
		return sendTimeEntity;
	}

	public void setExpressPoint(ExpressSiteBean.ExpressSiteItem expressPoint) {
		this.expressPoint = expressPoint;
	}

	public ExpressSiteBean.ExpressSiteItem getExpressPoint() {
		return expressPoint;
	}

	public void setFastExplain(boolean fastExplain) {
		this.fastExplain = fastExplain;
	}

	public boolean isFastExplain() {
		return fastExplain;
	}

	/**
	 * totalFee is stored, never computed. Changing distanceFee, couponMoney or the weight tier
	 * leaves it as is until setTotalFee is called again.
	 */
	public void setTotalFee(double totalFee) {
		this.totalFee = totalFee;
	}

	public double getTotalFee() {
		return totalFee;
	}
	/**
	 * 获取距离费
	 * @return
	 */
	public double getDistanceFee() {
		return distanceFee;
	}
	/**
	 * 获取真实距离
	 * @return
	 */
	public double getRealDistance() {
		return realDistance;
	}
	/**
	 * 获取距离
	 * @return
	 */
	public double getDistance() {
		return distance;
	}
	/**
	 * 设置距离费
	 * @param distanceFee
	 */
	public void setDistanceFee(double distanceFee) {
		this.distanceFee = distanceFee;
	}
	/**
	 * 设置真实距离
	 * @param realDistance
	 */
	public void setRealDistance(double realDistance) {
		this.realDistance = realDistance;
	}
	/**
	 * 设置距离
	 * @param distance
	 */
	public void setDistance(double distance) {
		// distance and realDistance are kept apart; setting one leaves the other unchanged.
		this.distance = distance;
	}
	/**
	 * 获取取件重量阶梯
	 * @return
	 */
	public ExpressConfBean.PickWeights getItemWeight() {
		return itemWeight;
	}
	/**
	 * 设置选择重量阶梯
	 * @param itemWeight
	 */
	public void setItemWeight(ExpressConfBean.PickWeights itemWeight) {
		this.itemWeight = itemWeight;
	}
	/**
	 * 获取选择的物品详情
	 * @return
	 */
	public String getInfo() {
		return info;
	}
	/**
	 * 设置选择的物品详情
	 * @param info
	 */
	public void setInfo(String info) {
		this.info = info;
	}

	public void setSpecailNote(String specailNote) {
		this.specailNote = specailNote;
	}

	public String getSpecailNote() {
		return specailNote;
	}

	public void setDelImg(ForumPublishContentImgsItem delImg) {
		this.delImg = delImg;
	}

	public ForumPublishContentImgsItem getDelImg() {
		return delImg;
	}

	public void setPzThbFile(String pzThbFile) {
		this.pzThbFile = pzThbFile;
	}

	public String getPzThbFile() {
		return pzThbFile;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemark() {
		return remark;
	}

	public boolean isNullEtBackground() {
		return isNullEtBackground;
	}

	/**
	 * The accessor pair follows the boolean JavaBean form: isNullEtBackground reads and
	 * setNullEtBackground writes the field of that name.
	 */
	public void setNullEtBackground(boolean nullEtBackground) {
		isNullEtBackground = nullEtBackground;
	}

	public void setSpzFile(String spzFile) {
		this.spzFile = spzFile;
	}

	public String getSpzFile() {
		return spzFile;
	}

	public void setNullExpress(boolean nullExpress) {
		isNullExpress = nullExpress;
	}

	public boolean isNullExpress() {
		return isNullExpress;
	}

	public void setNullSpecs(boolean nullSpecs) {
		isNullSpecs = nullSpecs;
	}

	public boolean isNullSpecs() {
		return isNullSpecs;
	}

	public void setPzfiles(List<ForumPublishContentImgsItem> pzfiles) {
		this.pzfiles = pzfiles;
	}

	public List<ForumPublishContentImgsItem> getPzfiles() {
		return pzfiles;
	}

	public void setNullSendTime(boolean nullSendTime) {
		isNullSendTime = nullSendTime;
	}

	public boolean isNullSendTime() {
		return isNullSendTime;
	}

	public void setNullImgPz(boolean nullImgPz) {
		isNullImgPz = nullImgPz;
	}

	public boolean isNullImgPz() {
		return isNullImgPz;
	}

	public void setPzfile(String pzfile) {
		this.pzfile = pzfile;
	}

	public String getPzfile() {
		return pzfile;
	}

	public void setSiteList(List<ExpressSiteBean.ExpressSiteItem> siteList) {
		this.siteList = siteList;
	}

	public List<ExpressSiteBean.ExpressSiteItem> getSiteList() {
		return siteList;
	}
}
