// Stand-in for the JPush SDK (a push service that cannot be had here): the result of a tag or alias operation.
package cn.jpush.android.api;

public class JPushMessage {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
