package com.taldarex.wuye.console;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command: runs ConsoleSession (the app under Robolectric, driven from standard input). */
public class Launcher {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(ConsoleSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
