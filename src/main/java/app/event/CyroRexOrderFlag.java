/*
 * Carries an order bean together with a flag telling whether that order was submitted.
 */
package app.event;

import com.talsara.wodeshaoyang.data.CyroRex.CyroRexAddOrderBean;

/**
 * 分享免费订单提交标记
 */
public class CyroRexOrderFlag
{

    public boolean submitted;
    public CyroRexAddOrderBean order;

    public CyroRexOrderFlag(CyroRexAddOrderBean order, boolean submitted)
    {
        this.order = order;
        this.submitted = submitted;
    }

}
