/*
 * Wraps a single text string so it can travel as one object.
 */
package app.event;

public class TextWrapper
{

    public String text;

    public TextWrapper(String text)
    {
        this.text = text;
    }

}
