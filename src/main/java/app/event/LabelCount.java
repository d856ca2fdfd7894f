/*
 * Pairs a text label with an integer count.
 */
package app.event;

public class LabelCount
{

    public String label;

    public int count;

    public LabelCount(String label, int count)
    {
        this.label = label;
        this.count = count;
    }

}
