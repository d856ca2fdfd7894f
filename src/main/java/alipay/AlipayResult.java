package alipay;

import android.text.TextUtils;

/**
 * The answer of Alipay's PayTask.pay, which comes as one string in the form
 * resultStatus={9000};memo={...};result={...}: resultStatus is the outcome code ("9000" paid,
 * "8000" being processed, "6001" cancelled by the user, others failed), memo its text and result
 * the signed payment data. A part that is missing reads as null.
 */
public class AlipayResult {

    private static final String[] KEYS = {"resultStatus", "memo", "result"};

    private String resultStatus;
    private String memo;
    private String result;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = valueOf(rawResult, "resultStatus");
        memo = valueOf(rawResult, "memo");
        result = valueOf(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that closes it: the "}" followed by ";" and the next
     * part's "name={", or the last "}" of the string. The value itself may hold ";" and "}".
     */
    private static String valueOf(String raw, String key) {
        String prefix = key + "={";
        int start = raw.startsWith(prefix) ? 0 : raw.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        if (start > 0) {
            start += 1;
        }
        int from = start + prefix.length();
        int end = -1;
        for (String other : KEYS) {
            int next = raw.indexOf("};" + other + "={", from - 1);
            if (next >= from - 1 && (end < 0 || next < end)) {
                end = next;
            }
        }
        if (end < 0) {
            end = raw.lastIndexOf('}');
        }
        if (end < from) {
            return "";
        }
        return raw.substring(from, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
