/*
 * Wraps an AreaListBean under data together with an integer cdversion. Its parser reads either an
 * array of such wrappers or a single one with Gson, choosing by the text's first characters.
 */
package com.talsara.wodeshaoyang.data.runerrands;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RunerrandsAreaListBean extends BaseBean implements Serializable {


    private static final long serialVersionUID = 6689490820280232940L;
    public AreaListBean data;

    public int cdversion;

    @Override
    public <T> T parser(T t) {

        T listInfo = null;
        // Null, "[]" and "" return null, and so does text starting with neither "[{" nor "{".
        if(null!=t && !t.equals("[]") && !t.equals("")){
            //判断该内容是否为数组
            String json=t.toString();

            // Returns a list of RunerrandsAreaListBean, one per object in the array.
            if(json.startsWith("[{")){
                listInfo = (T) new Gson().fromJson(json, new TypeToken<List<RunerrandsAreaListBean>>(){}.getType());

            }else if(json.startsWith("{")){
                // The TypeToken here names a plain class, so it behaves like passing
                // RunerrandsAreaListBean.class and yields one bean, not a list.
                listInfo = (T) new Gson().fromJson(json, new TypeToken<RunerrandsAreaListBean>(){}.getType());

            }
        }

        return listInfo;
    }

    @Override
    public String toString() {
        return "RunerrandsAreaListBean{" +
                "cdversion=" + cdversion +
                ", data=" + data +
                '}';
    }
}
