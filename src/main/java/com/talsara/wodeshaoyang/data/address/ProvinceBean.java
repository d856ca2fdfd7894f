/*
 * Top level of the region hierarchy held by CdNewDataBean: a province id and name plus its cities.
 * There is no SerializedName on these fields, so Gson maps them by field name and citys must match
 * the source key exactly.
 */
package com.talsara.wodeshaoyang.data.address;

import java.util.List;

public class ProvinceBean {

    private String provinceid;
    private String provincename;
    private List<CityBean> citys;

    public List<CityBean> getCitys() {
        return citys;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setCitys(List<CityBean> citys) {
        this.citys = citys;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    @Override
    public String toString() {
        return "ProvinceBean{" +
                "provinceid='" + provinceid + '\'' +
                ", provincename='" + provincename + '\'' +
                ", citys=" + citys +
                '}';
    }
}
