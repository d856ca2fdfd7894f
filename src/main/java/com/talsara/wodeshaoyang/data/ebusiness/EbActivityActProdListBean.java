/*
 * Bean for product entries with price, location, sale count, end time and tags; its parser decodes
 * only JSON arrays.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

import app.util.JsonUtils;

public class EbActivityActProdListBean extends BaseBean implements Serializable{

    private static final long serialVersionUID = -1824406358737990042L;

    public String aprice;
    public int buy_type;//5限时抢购
    public long end_time;//结束时间的毫秒数
    public String id;
    public double latitude;
    public double longitude;
    public String name;
    public String picture;
    public String price;
    public List<String> ptag;
    public int sale_count;//已购买数量
    public String shopname;

    @Override
    public  <T>T parser(T data) {

        if(data == null || data.equals("[]") || data.equals("")){
            return null;
        }

        String dataStr = data.toString();
        // Only text starting with "[{" is decoded, via JsonUtils.fromJsonArray. A single object
        // "{...}" or an array of primitives returns null, just as null, "[]" and "" do.
        if(dataStr.startsWith("[{")){
            return (T) JsonUtils.fromJsonArray(dataStr, EbActivityActProdListBean.class);
        }else{
            return null;
        }
    }


}
