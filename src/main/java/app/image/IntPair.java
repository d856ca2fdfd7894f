/*
 * Mutable pair of ints in public fields, read and written either as first and second or as width
 * and height, which share the same two fields.
 */
package app.image;

public class IntPair {
    public int first;
    public int second;

    /**
     * Leaves both values at zero.
     */
    public IntPair(){}

    public int getSecond() {
        return second;
    }

    public int getFirst() {
        return first;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setFirst(int first) {
        this.first = first;
    }


    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    // width and height are first and second

    public int getWidth() {
        return first;
    }

    public int getHeight() {
        return second;
    }

    public void setWidth(int width) {
        this.first = width;
    }

    public void setHeight(int height) {
        this.second = height;
    }
}
