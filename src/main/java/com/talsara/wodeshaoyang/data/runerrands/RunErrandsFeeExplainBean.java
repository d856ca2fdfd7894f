/*
 * Collects the values shown in an order's fee breakdown: distances, fees for distance, weight,
 * specialist, coupon and other items, the tip, the total, the arrival time and a buy type. It has
 * no JSON parsing. Values come in through one of two constructors and can be changed later through
 * the setters. The first constructor takes weight values and the second takes buyType instead, and
 * each leaves the fields that only the other sets at their defaults.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.talsara.wodeshaoyang.data.delivery.RunnerSendTimeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 下单费用说明实体
 */
public class RunErrandsFeeExplainBean implements Serializable {
    /**
     * 配送基础距离
     */
    private double mBaseDistance = -1;

    /**
     * 总距离
     */
    private double mTotalDistance;
    /**
     * 总距离费用
     */
    private double mTotalDistanceFee;
    /**
     * 物品重量
     */
    private int mGoodsWeight;
    /**
     * 重量费用
     */
    private double mWeightFee;
    /**
     * 专人送费用
     */
    private double mSpecialistFee;
    /**
     * 预计到达时间
     */
    private RunnerSendTimeEntity mTimeEntity;
    /**
     * 总费用
     */
    private double mTotalFee;
    /**
     * 小费
     */
    private String mTipMoney;
    /**
     * 是否专人送
     */
    private boolean isSpecialist;

    /**
     * Stays null unless setRuntypes is called, since neither constructor assigns it.
     */
    private List<RunErrandsSendBean.RuntypesBean> runtypes;

    /**
     * Starts at 0.0 and changes only through setmOtherFee, since neither constructor sets it.
     */
    private double mOtherFee;

    public int getBuyType() {
        return buyType;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    /**
     * Set only by the second constructor or setBuyType, so objects from the first constructor
     * report 0.
     */
    private int buyType;//0到点代购1限时购

    public double getCouponFee() {
        return mCouponFee;
    }

    public void setCouponFee(double couponFee) {
        mCouponFee = couponFee;
    }

    /**
     * Both constructors set this from their last argument.
     */
    private double mCouponFee;

    public int getGoodsWeight() {
        return mGoodsWeight;
    }

    public void setGoodsWeight(int goodsWeight) {
        mGoodsWeight = goodsWeight;
    }

    public List<RunErrandsSendBean.RuntypesBean> getRuntypes() {
        return runtypes;
    }

    public void setRuntypes(List<RunErrandsSendBean.RuntypesBean> runtypes) {
        this.runtypes = runtypes;
    }

    public double getSpecialistFee() {
        return mSpecialistFee;
    }

    public void setSpecialistFee(double specialistFee) {
        mSpecialistFee = specialistFee;
    }

    public RunnerSendTimeEntity getTimeEntity() {
        return mTimeEntity;
    }

    public void setTimeEntity(RunnerSendTimeEntity timeEntity) {
        mTimeEntity = timeEntity;
    }

    public String getTipMoney() {
        return mTipMoney;
    }

    public void setTipMoney(String tipMoney) {
        mTipMoney = tipMoney;
    }

    public double getTotalDistance() {
        return mTotalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        mTotalDistance = totalDistance;
    }

    public double getTotalDistanceFee() {
        return mTotalDistanceFee;
    }

    public void setTotalDistanceFee(double totalDistanceFee) {
        mTotalDistanceFee = totalDistanceFee;
    }

    public double getTotalFee() {
        return mTotalFee;
    }

    public void setTotalFee(double totalFee) {
        mTotalFee = totalFee;
    }

    public double getWeightFee() {
        return mWeightFee;
    }

    public void setWeightFee(double weightFee) {
        mWeightFee = weightFee;
    }

    public boolean isSpecialist() {
        return isSpecialist;
    }

    public void setSpecialist(boolean specialist) {
        isSpecialist = specialist;
    }

    /**
     * getmTotalDistance and setmTotalDistance read and write the same mTotalDistance field as
     * getTotalDistance and setTotalDistance, so each pair sees the other's changes.
     */
    public double getmTotalDistance() {
        return mTotalDistance;
    }

    public void setmTotalDistance(double mTotalDistance) {
        this.mTotalDistance = mTotalDistance;
    }

    /**
     * Neither constructor assigns mBaseDistance, so this returns -1 until setmBaseDistance has
     * been called.
     */
    public double getmBaseDistance() {
        return mBaseDistance;
    }

    public void setmBaseDistance(double mBaseDistance) {
        this.mBaseDistance = mBaseDistance;
    }

    public double getmOtherFee() {
        return mOtherFee;
    }

    public void setmOtherFee(double mOtherFee) {
        this.mOtherFee = mOtherFee;
    }

    /**
     * Weight variant: it assigns the fees, the tip, the goods weight and the specialist flag, but
     * not buyType, mBaseDistance, mOtherFee or runtypes. For example, building with goodsWeight 3
     * and weightFee 4.5 gives getGoodsWeight 3, getWeightFee 4.5, getBuyType 0 and
     * getmBaseDistance -1.
     */
    public RunErrandsFeeExplainBean(RunnerSendTimeEntity timeEntity, double totalDistance,
                                    double totalDistanceFee, double weightFee, double specialistFee,
                                    double totalFee, String tipMoney, int goodsWeight, boolean isSpecialist,
                                    double couponFee) {
        mTotalDistance = totalDistance;
        mTotalDistanceFee = totalDistanceFee;
        mWeightFee = weightFee;
        mSpecialistFee = specialistFee;
        mTotalFee = totalFee;
        mTipMoney = tipMoney;
        mGoodsWeight = goodsWeight;
        mTimeEntity = timeEntity;
        this.isSpecialist = isSpecialist;
        this.mCouponFee = couponFee;
    }

    /**
     * Buy variant: it takes buyType but no weight values, so afterwards getGoodsWeight returns 0
     * and getWeightFee returns 0.0. mBaseDistance still reads -1 and runtypes stays null. The tip
     * is kept as the given string with no numeric check.
     */
    public RunErrandsFeeExplainBean(RunnerSendTimeEntity timeEntity, double totalDistance,
                                    double totalDistanceFee, double specialistFee,
                                    double totalFee, String tipMoney, boolean isSpecialist, int buyType,
                                    double couponFee) {
        mTotalDistance = totalDistance;
        mTotalDistanceFee = totalDistanceFee;
        mSpecialistFee = specialistFee;
        mTotalFee = totalFee;
        mTipMoney = tipMoney;
        this.buyType = buyType;
        mTimeEntity = timeEntity;
        this.isSpecialist = isSpecialist;
        this.mCouponFee = couponFee;
    }
}
