/*
 * Describes one value in a two-level attribute selection: its name and its parent's name, an icon,
 * a stock count, a selected flag that starts false, and a map from sub-node names to Integer
 * values. It has no JSON annotations and declares no serialVersionUID, so Java computes one from
 * the class shape, and any member change alters it.
 */
package com.talsara.wodeshaoyang.data.ebusiness;

import java.io.Serializable;
import java.util.HashMap;

public class EbElviZoNodeEntity implements Serializable {

    //父节点名称
    private String nodeParentName;
    //子节点名称
    private String nodeName;
    // 属性图标
    private String pic;
    //库存
    private Integer onhand;
    //是否选中商品属性，默认是false
    private boolean ischeck;
    //子节点
    private HashMap<String, Integer> subNodeList;

    public String getNodeName() {
        return nodeName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeParentName() {
        return nodeParentName;
    }

    public void setNodeParentName(String nodeParentName) {
        this.nodeParentName = nodeParentName;
    }

    public HashMap<String, Integer> getSubNodeList() {
        return subNodeList;
    }

    public void setSubNodeList(HashMap<String, Integer> subNodeList) {
        this.subNodeList = subNodeList;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    /**
     * Integer, so it is null until set, and unboxing it to int then throws NullPointerException.
     */
    public Integer getOnhand() {
        return onhand;
    }

    public void setOnhand(Integer onhand) {
        this.onhand = onhand;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
