/*
 * Plain holder for one tab entry: its key, label, resource id, badge count and label flag.
 */
package com.talsara.wodeshaoyang.data;

public class MineTabTypeEntity {
    public String key;
    public String typeName;
    public int typeResource;
    public int num;//红点数
    public boolean showLabel;//显示未解锁余额组件
}
