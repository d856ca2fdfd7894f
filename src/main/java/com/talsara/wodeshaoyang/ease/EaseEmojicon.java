/*
 * Describes one emoji: an int icon value, its text, and whether it is a normal or big-expression
 * item. name, value and identityCode have no setters and can only be assigned through the public
 * fields.
 */
package com.talsara.wodeshaoyang.ease;

public class EaseEmojicon {
    public String name;
    public String value;
    public String identityCode;
    public int icon;
    public String text;
    public Type type;

    public EaseEmojicon() {

    }

    /**
     * Sets only icon, text and type, and leaves name, value and identityCode null.
     */
    public EaseEmojicon(int icon, String text, Type type) {
        this.icon = icon;
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public Type getType() {
        return type;
    }


    public void setText(String text) {
        this.text = text;
    }


    public static enum Type {
        NORMAL, BIG_EXPRESSION;

        /**
         * Builds a new array on each call, so a caller may modify it without affecting other
         * callers.
         */
        public static Type[] allTypes() {

            return new Type[]{
                    NORMAL, BIG_EXPRESSION
            };
        }
    }
}
