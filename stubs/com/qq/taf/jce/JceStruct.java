/*
 * Stand-in for Tencent TAF's com.qq.taf.jce.JceStruct (not served by the registry). Written from the app's
 * calls (app/jce/JceStructRegistry makes instances and asks className()): the base of a JCE-serialised
 * struct, with its text dump and copy. The stream reading/writing that the in-tree Tencent map internals
 * (com/tencent/gaya/foundation/files/jce) override is not declared here: its stream types (app.jce.c_2,
 * d_2) are not in the tree, and no app code uses those files.
 */
package com.qq.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable, Cloneable {

    /** The struct's JCE name; "" when it has none. */
    public String className() {
        return "";
    }

    /** Writes the struct's fields as text, one per line, indented by level. */
    public void display(StringBuilder sb, int level) {
    }

    /** Writes the struct's field values as text on one line. */
    public void displaySimple(StringBuilder sb, int level) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.toString();
    }
}
