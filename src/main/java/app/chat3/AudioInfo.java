/*
 * Plain holder for one audio item's index, name, duration, path and quality.
 */
package app.chat3;

public class AudioInfo {
	public int index;  
    public String name;  
    public long duration;  
    public String path;  
    public int quality;
}
