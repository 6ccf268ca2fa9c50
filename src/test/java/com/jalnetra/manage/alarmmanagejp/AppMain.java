/*
 * Runs LaunchApp through JUnit from a plain main method, prints each failure trace and turns the
 * outcome into the exit code.
 */
package com.jalnetra.manage.alarmmanagejp;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the program under Robolectric: the replacement server, then the launcher screen (LaunchApp). */
public class AppMain {
    public static void main(String[] args) {
        // Set before runClasses, so it is already in place when the Robolectric runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "App started" : "App failed to start");
        // 0 for success and 1 otherwise, so a calling script can tell the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
