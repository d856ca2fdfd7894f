/*
 * Message for subscribers of a forum section's follow state; the constructor sets every field
 * once, carrying the section id, the new focus value and the follower count.
 */
package app.event;

/**
 * 论坛版块关注状态变化（id、categoryId、typeId 同值）
 */
public class FocusChangedEvent
{

    public int id;
    public int categoryId;
    public int typeId;
    public int focus;
    public int focusCount;

    public FocusChangedEvent(int id, int focus, int focusCount)
    {
        this.id = id;
        this.categoryId = id;
        this.typeId = id;
        this.focus = focus;
        this.focusCount = focusCount;
    }

}
