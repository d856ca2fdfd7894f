/*
 * Holds one shared static tag string, reassignable at runtime, set to "Job".
 */
package app.job;

public abstract class JobConstants {

    /** 作业标签名 */
    public static String TAG = "Job";
}
