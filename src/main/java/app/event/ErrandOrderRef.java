/*
 * Pairs an integer id with an errand order list bean. Both are set once in the constructor and
 * exposed through getters.
 */
package app.event;

import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;

/**
 * 跑腿订单引用
 */
public class ErrandOrderRef
{

    public int id;

    public RunErrandsOrderListBean order;

    public ErrandOrderRef(int id, RunErrandsOrderListBean order)
    {
        this.id = id;
        this.order = order;
    }

    public RunErrandsOrderListBean getOrder()
    {
        return order;
    }

    public int getId()
    {
        return id;
    }

}
