// Stand-in for the JPush SDK (a push service that cannot be had here): a custom message, built from the push broadcast.
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
