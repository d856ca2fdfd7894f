/*
 * Carries one boolean telling whether something is enabled.
 */
package app.event;

public class EnabledFlag
{

    public boolean enabled;

    public EnabledFlag(boolean enabled)
    {
        this.enabled = enabled;
    }

}
