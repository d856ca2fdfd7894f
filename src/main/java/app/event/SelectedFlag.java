/*
 * Carries one boolean telling whether something is selected.
 */
package app.event;

public class SelectedFlag
{

    public boolean selected;

    public SelectedFlag(boolean selected)
    {
        this.selected = selected;
    }

}
