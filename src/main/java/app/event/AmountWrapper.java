/*
 * Wraps a single double amount so it can travel as one object.
 */
package app.event;

public class AmountWrapper
{

    public double amount;

    public AmountWrapper(double amount)
    {
        this.amount = amount;
    }

    public double getAmount()
    {
        return amount;
    }

}
