/*
 * Wraps one takeaway invoice bean so it can travel as one object.
 */
package app.event;

import com.talsara.wodeshaoyang.data.takeaway.TakeAwayInvoiceBean;

public class TakeAwayInvoiceHolder
{

    public TakeAwayInvoiceBean invoice;

    public TakeAwayInvoiceHolder(TakeAwayInvoiceBean invoice)
    {
        this.invoice = invoice;
    }

}
