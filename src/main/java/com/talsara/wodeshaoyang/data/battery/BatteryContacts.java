/*
 * Holds one contact's name and phone and compares contacts by both values, so equal strings make
 * equal contacts in hash-based collections. Both fields must be non-null before equals or hashCode
 * runs, because each method calls a method on them.
 */
package com.talsara.wodeshaoyang.data.battery;

/**
 * 通讯录人员 bean
 * <p>
 */
public class BatteryContacts {

    /**
     * 姓名
     */
    public String name;
    /**
     * 手机号码
     */
    public String phone;

    /**
     * 重写 equals 方法
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatteryContacts)) {
            return false;
        }

        BatteryContacts sig = (BatteryContacts) obj;
        if (!name.equals(sig.name)) {
            return false;
        }
        return phone.equals(sig.phone);
    }

    /**
     * 重写 hashCode 方法
     */
    @Override
    public int hashCode() {
        // Combines the two hashes as name times 31 plus phone. Two contacts that are equal under
        // equals therefore always give the same hash.
        return name.hashCode() * 31 + phone.hashCode();
    }
}
