/*
 * Holds a timed-sale index response whose one-letter JSON keys t, o and l fill the server time,
 * open flag and product list; it has no parser.
 */
package com.talsara.wodeshaoyang.data.optimization;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TimelimitProdIndexBean implements Serializable{
    @SerializedName("t")
    public long time;   // 服务器当前的时间戳

    @SerializedName("o")
    public int open;    // 是否开始限时抢购，0 未开始  1 开始

    @SerializedName("l")
    public List<OptimizationProdListBean> prodList;
}
