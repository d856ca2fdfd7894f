/*
 * Carries one boolean telling whether something is visible.
 */
package app.event;

public class VisibleFlag
{

    public boolean visible;

    public VisibleFlag(boolean visible)
    {
        this.visible = visible;
    }

}
