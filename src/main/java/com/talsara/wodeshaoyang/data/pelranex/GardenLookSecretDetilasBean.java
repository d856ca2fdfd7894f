/*
 * Plain holder for one detail record, with its fields filled by name or by snake_case key; its
 * parser ignores the input and always returns null.
 */
package com.talsara.wodeshaoyang.data.pelranex;

import com.google.gson.annotations.SerializedName;
import com.talsara.wodeshaoyang.data.BaseBean;

public class GardenLookSecretDetilasBean extends BaseBean {

    public String msg;
    @SerializedName("type_pic")
    public String typePic;
    @SerializedName("type_id")
    public int typeId;
    public int id;
    public long time;
    public String headimage;
    public String nickname;


    @Override
    public <T> T parser(T bean) {

        return null;
    }
}
