/*
 * Stand-in for the app's host (a device): runs the launcher under Robolectric against the server stand-in.
 */
package apphost;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stubserver.StubServer;

/**
 * The app's host here: starts the server stand-in on this machine, then launches the app's
 * launcher, HomeActivity, under Robolectric (AppHostScreen) and leaves screenshots in
 * target/screenshots. Started by the README's run command.
 */
public class AppHost {
    public static void main(String[] args) throws Exception {
        StubServer.start(8168);
        Result result = JUnitCore.runClasses(AppHostScreen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "The app ran; screenshots in target/screenshots" : "The app failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
