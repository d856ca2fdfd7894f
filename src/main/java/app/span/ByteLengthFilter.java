/*
 * Limits input by a weighted length in which each char above 127 counts as two and every other
 * char as one. filter works out how much room the destination has left once the replaced range is
 * removed. It then rejects the insertion, accepts all of it, or keeps the longest prefix of it
 * that fits.
 */
package app.span;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthFilter extends InputFilter.LengthFilter 
{
    public int mMax;
    
    public ByteLengthFilter(int max) {
		super(max);
		mMax = max;
	}
    
    // Non-ASCII characters count as two
    public static int countLength(String str)
    {
        if (isEmpty(str)){
            return 0;
        }
        int count = 0;
        int size = str.length();
        count += size;
        for (int i = 0; i < str.length(); i++) {
			if (isDoubleWidth(str.charAt(i)))
			{
			    count++;
			}
		}
        return count;
    }
    
    public static boolean isEmpty(String str){
    	if(str == null || "".equals(str)){
    		return true;
    	}
    	return false;
    }
    
    public static boolean isDoubleWidth(char sq) {
        return (sq < 0 || sq > 127);
    }
    
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		int dindex = start;
		int count = 0;
		int dlen = countLength(dest.subSequence(dstart, dend).toString());
		int dd = countLength(dest.toString());
		int slen = countLength(source.subSequence(start, end).toString());
		// Room left after removing the replaced range: with mMax 10 and dest "abcd" where "cd" is
		// replaced, dd is 4, dlen is 2, so dmax is 8.
		int dmax = mMax - (dd - dlen);
		
		if (dmax <= 0) {
			return "";
		} else if (dmax >= slen) {
			return null; 
		} else {
		// Stops only after count passes dmax, or when source runs out; since slen exceeds dmax
		// here, count always ends up past it.
		while (count <= dmax && dindex < end) {
			char c = source.charAt(dindex++);
			if(isDoubleWidth(c))
			{
				count += 2;
			}else{
				 count += 1;
			}
		}
		// Drops the char that overflowed: with dmax 3 and source "a中b" the counts run 1, 3, 4, so
		// dindex backs up by one and "a中" is kept.
		if (count > dmax) 
			dindex--;
		return source.subSequence(start, dindex);
		}
    }
}
