/*
 * Pairs a PeldaLinReserveCfgBean config with a list of Integer values. Its parser returns null, so
 * instances are not built through it.
 */
package com.talsara.wodeshaoyang.data.peldalin;

import com.talsara.wodeshaoyang.data.BaseBean;

import java.io.Serializable;
import java.util.List;

public class PeldaLinReserveBean extends BaseBean implements Serializable {

    private PeldaLinReserveCfgBean cfg;
    /**
     * The elements are boxed Integers, so an element can be null and unboxing it would throw.
     */
    private List<Integer> reserves;

    public PeldaLinReserveCfgBean getCfg() {
        return cfg;
    }

    public void setCfg(PeldaLinReserveCfgBean cfg) {
        this.cfg = cfg;
    }

    public List<Integer> getReserves() {
        return reserves;
    }

    public void setReserves(List<Integer> reserves) {
        this.reserves = reserves;
    }

    /**
     * Returns null for any input.
     */
    @Override
    public <T> T parser(T t) {
        return null;
    }

}
