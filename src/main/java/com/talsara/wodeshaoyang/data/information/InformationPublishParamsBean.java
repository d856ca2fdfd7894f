/*
 * Keeps the publish-parameters reply in private fields reached only through getters and setters,
 * and builds itself from the reply text in parser. A screen reads the districts, sub-types, quota,
 * balances and plans from one parsed instance. parser returns null for an empty reply, so the
 * caller must check for null before reading any getter.
 */
package com.talsara.wodeshaoyang.data.information;

import com.talsara.wodeshaoyang.data.BaseBean;
import com.talsara.wodeshaoyang.data.home.AppHouseEquipmentEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedDistrictEntity;
import com.talsara.wodeshaoyang.data.home.AppUsedSortEntity;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

/**
 * Reply of the publish-parameters call (602118): the districts, the sub-types or equipment list,
 * the user's publishing quota (uset), the balances and the purchasable plans (list).
 */
public class InformationPublishParamsBean extends BaseBean implements Serializable {

    private List<AppUsedDistrictEntity> area;
    private List<AppHouseEquipmentEntity> type;
    private List<AppUsedSortEntity> ftype;
    /**
     * A single object, not a list: the reply carries one quota, while the plans to buy with are
     * held in list.
     */
    private InformationReleaseUserBuyBean uset;
    private InformationReleaseBalanceBean balance;
    private List<InformationReleaseBuyInfoBean> list;

    public List<AppUsedDistrictEntity> getArea() {
        return area;
    }

    public void setArea(List<AppUsedDistrictEntity> area) {
        this.area = area;
    }

    public List<AppHouseEquipmentEntity> getType() {
        return type;
    }

    public void setType(List<AppHouseEquipmentEntity> type) {
        this.type = type;
    }

    public List<AppUsedSortEntity> getFtype() {
        return ftype;
    }

    public void setFtype(List<AppUsedSortEntity> ftype) {
        this.ftype = ftype;
    }

    public InformationReleaseUserBuyBean getUset() {
        return uset;
    }

    public void setUset(InformationReleaseUserBuyBean uset) {
        this.uset = uset;
    }

    public InformationReleaseBalanceBean getBalance() {
        return balance;
    }

    public void setBalance(InformationReleaseBalanceBean balance) {
        this.balance = balance;
    }

    public List<InformationReleaseBuyInfoBean> getList() {
        return list;
    }

    public void setList(List<InformationReleaseBuyInfoBean> list) {
        this.list = list;
    }

    /**
     * Null, empty text and "[]" give null, and any other text goes to JsonUtils.fromJson2 with
     * this class; the unchecked cast means T must accept this type.
     */
    @Override
    public <T> T parser(T json) {
        if (json == null || json.equals("[]") || json.equals("")) {
            return null;
        }
        return (T) JsonUtils.fromJson2(json.toString(), InformationPublishParamsBean.class);
    }
}
