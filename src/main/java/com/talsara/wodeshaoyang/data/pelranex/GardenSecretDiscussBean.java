/*
 * One comment entry, filled as an element of GardenSecretDetailsBean's discussList; its own parser
 * always returns null.
 */
package com.talsara.wodeshaoyang.data.pelranex;

import com.talsara.wodeshaoyang.data.BaseBean;

public class GardenSecretDiscussBean extends BaseBean {

    public int isnm;
    public String msg;
    public String headimage;
    public String time;
    public String nickname;

    @Override
    public <T> T parser(T bean) {
        return null;
    }
}
