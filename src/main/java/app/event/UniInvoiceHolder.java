/*
 * Wraps one UniTakeAwayInvoiceBean so it can travel as one object.
 */
package app.event;

import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayInvoiceBean;

public class UniInvoiceHolder
{

    public UniTakeAwayInvoiceBean invoice;

    public UniInvoiceHolder(UniTakeAwayInvoiceBean invoice)
    {
        this.invoice = invoice;
    }

}
