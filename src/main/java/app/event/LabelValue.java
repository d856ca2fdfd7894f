/*
 * Pairs a label with an integer value. The constructor takes value first, then label.
 */
package app.event;

public class LabelValue
{

    public String label;
    public int value;

    public LabelValue(int value, String label)
    {
        this.label = label;
        this.value = value;
    }

    public String getLabel()
    {
        return label;
    }

}
