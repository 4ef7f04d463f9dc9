/*
 * Runs the app inside one Robolectric test and turns it into an interactive console. session
 * launches the app, runs the services it asked for and prints the screen, then reads one command
 * per line from standard input until end of input or "quit". Each command goes through run, which
 * maps its first word to an AppDriver action or to a scan, NFC tag, location, photo or push fed
 * into the app. Afterwards runServices starts any newly requested services, and show prints the
 * screen and the toasts not yet printed. A command that fails is printed with "! " and the loop
 * goes on.
 */
package com.taldarex.wuye.console;

import android.app.Service;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.baidu.location.LocationClient;
import com.taldarex.wuye.AppDriver;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Not a test (surefire's includes don't match the name): Launcher runs it so that Robolectric sets
 * up Android, then it reads commands, one a line, from standard input and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // a tall phone: long forms and lists show whole, with no scrolling
public class ConsoleSession {
    /**
     * Standard output is captured once, so every line the console prints goes to the same stream.
     */
    private static final PrintStream out = System.out;
    private AppDriver d;
    /**
     * toastsSeen counts the toasts already printed, so show prints only the ones that came after.
     */
    private int toastsSeen;
    /**
     * Keyed by service class name, so a service started again gets a new start command on the same
     * instance instead of being created twice.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    @Test
    public void session() throws Exception {
        d = new AppDriver();
        out.println("stand-in backend: " + d.server.baseUrl());
        // every sound the app plays (the location service's silent loop) lasts a day, longer than any session:
        // a looping player that reaches its end doubles its pending completions under Robolectric's shadow
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(24 * 60 * 60 * 1000, 0));
        d.launchApp();
        d.settle(1500);
        runServices();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        // prompt always returns true and only prints "> " before each read; the loop ends on end
        // of input or quit.
        while (prompt() && (line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                run(line);
                runServices();
            } catch (RuntimeException | AssertionError e) {
                out.println("! " + e.getMessage());
            }
            show();
        }
        d.stop();
        out.println("bye");
    }

    private boolean prompt() {
        out.print("> ");
        out.flush();
        return true;
    }

    private void run(String line) throws Exception {
        // Splitting with limit 2 gives the command word and the whole rest as arg, so text keeps
        // its inner spaces; arg is "" when nothing follows.
        String[] w = line.split("\\s+", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "screen":
                break;
            case "tap":
                // a shown view, else a notification in the shade
                if (d.find(arg) != null || !d.tapNotification(arg)) {
                    d.tap(view(arg));
                }
                break;
            case "type": {
                String[] a = arg.split("\\s+", 2);
                // the finger leaves the field and it takes the focus, as before typing on a device
                View field = view(a[0]);
                // A single ACTION_UP at (1, 1) with time 0 is sent before requestFocus.
                field.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
                field.requestFocus();
                // "type ID" with no text types an empty string.
                d.type(field, a.length > 1 ? a[1] : "");
                break;
            }
            case "enter": {
                // the keyboard's search key: the field's editor action (search boxes read it), then the enter key (others read that)
                TextView field = (TextView) view(arg);
                field.requestFocus();
                field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                d.settle(300);
                break;
            }
            case "press":
                view(arg).performLongClick();
                d.settle(300);
                break;
            case "row":
            case "longrow": {
                String[] a = arg.split("\\s+");
                // For example, "longrow list 3" taps index 3 as a long press; a missing or
                // non-numeric index throws, and the loop prints it.
                d.row(view(a[0]), Integer.parseInt(a[1]), w[0].equals("longrow"));
                break;
            }
            case "sign":
                d.sign(view(arg));
                break;
            case "back":
                d.back();
                break;
            case "wait":
                // With no argument, wait settles for 1000 ms; otherwise the argument is read as
                // milliseconds.
                d.settle(arg.isEmpty() ? 1000 : Long.parseLong(arg));
                break;
            case "open": {
                String[] a = arg.split("\\s+");
                // A name that starts with "." gets the app's package name in front, so
                // ".V2.MainActivity" is resolved inside the app; any other name is used whole.
                Intent intent = new Intent().setClassName(d.app, a[0].startsWith(".") ? d.app.getPackageName() + a[0] : a[0]);
                for (int i = 1; i < a.length; i++) {
                    // Each further word is split at its first '='. A value of "[]" becomes an
                    // empty ArrayList<String> extra and anything else a String extra. A word with
                    // no '=' makes substring(0, -1) throw, which the loop reports.
                    int eq = a[i].indexOf('=');
                    String value = a[i].substring(eq + 1);
                    if ("[]".equals(value)) {
                        intent.putExtra(a[i].substring(0, eq), new java.util.ArrayList<String>());
                    } else {
                        intent.putExtra(a[i].substring(0, eq), value);
                    }
                }
                d.start(intent);
                break;
            }
            case "scan":
                // feedScan returns whether an open scanner took the text, which decides the
                // message printed.
                out.println(ZBarView.feedScan(arg) ? "scanned" : "! no scanner is open");
                d.settle(300);
                break;
            case "nfc": {
                Intent intent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
                // The tag id bytes come from hex(arg), and the intent is passed to d.newIntent.
                intent.putExtra(NfcAdapter.EXTRA_ID, hex(arg));
                d.newIntent(intent);
                break;
            }
            case "location": {
                // Limit 3 keeps spaces inside the address; with only two words the address is "".
                String[] a = arg.split("\\s+", 3);
                LocationClient.feedLocation(Double.parseDouble(a[0]), Double.parseDouble(a[1]), a.length > 2 ? a[2] : "");
                d.settle(300);
                break;
            }
            case "photo":
                if (!d.photo()) {
                    out.println("! nothing asks for a photo");
                }
                break;
            case "network":
                if (arg.equals("on") || arg.equals("off")) {
                    d.network(arg.equals("on"));
                } else {
                    out.println("! network on | network off");
                }
                break;
            case "push": {
                // The broadcast is limited to the app's own package and carries the command text
                // as its "extra" string.
                d.app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                        .setPackage(d.app.getPackageName()).putExtra("extra", arg));
                d.settle(300);
                break;
            }
            default:
                out.println("! commands: screen | tap ID-or-TEXT | type ID TEXT | enter ID | press ID-or-TEXT | row LIST N | longrow LIST N | sign ID | back | wait [MS]"
                        + " | open ACTIVITY [K=V ...] (V [] = an empty list) | scan TEXT | nfc TEXT | location LAT LNG ADDRESS | photo | network on|off | push JSON | quit");
        }
    }

    /** Runs the services the app started, as the phone would (the location service then reports each fix). */
    private void runServices() throws ClassNotFoundException {
        // getNextStartedService hands back each started-service intent once and null when none
        // remain, so the loop runs only the services requested since the last call.
        for (Intent i; (i = Shadows.shadowOf(d.app).getNextStartedService()) != null; ) {
            String cls = i.getComponent().getClassName();
            if (!services.containsKey(cls)) {
                services.put(cls, Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), i).create());
            }
            // The start id passed is the number of distinct service classes known so far.
            services.get(cls).withIntent(i).startCommand(0, services.size());
            out.println("service started: " + cls);
            d.settle(100);
        }
    }

    /** The view with that id name or text; NAME#N is the N-th shown one (from 1). */
    private View view(String name) {
        // The '#' form is used only when the '#' is not the first character and digits follow it:
        // "save#2" is the second shown match, while "#2" or "a#b" go to require whole.
        int hash = name.lastIndexOf('#');
        if (hash <= 0 || !name.substring(hash + 1).matches("\\d+")) {
            return d.require(name);
        }
        List<View> all = d.findAll(name.substring(0, hash));
        int n = Integer.parseInt(name.substring(hash + 1));
        // n counts from 1; 0, or a number past the shown count, fails with the count in the
        // message.
        if (n < 1 || n > all.size()) {
            throw new AssertionError("no shown view '" + name + "' (" + all.size() + " shown)");
        }
        return all.get(n - 1);
    }

    /** The tag id: TEXT read as hex digits (04A1B2C3). */
    private static byte[] hex(String s) {
        // Two characters make one byte, so "04A1" gives {0x04, (byte) 0xA1}; with an odd length
        // the last character is dropped.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private void show() {
        out.print(d.describe());
        // every toast shown since the last screen, in order (a phone shows them one after another)
        List<android.widget.Toast> toasts = Shadows.shadowOf(d.app).getShownToasts();
        for (int i = toastsSeen; i < toasts.size(); i++) {
            out.println("toast: " + toastText(toasts.get(i)));
        }
        // Recording the size makes the next show start after these toasts.
        toastsSeen = toasts.size();
    }

    private static String toastText(android.widget.Toast toast) {
        try {
            // The text is read from ShadowToast's private "text" field by reflection; if the
            // lookup fails, it is rethrown as IllegalStateException.
            java.lang.reflect.Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(org.robolectric.shadow.api.Shadow.extract(toast)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
