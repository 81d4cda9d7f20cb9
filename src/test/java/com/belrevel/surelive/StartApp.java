package com.belrevel.surelive;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertTrue;

/**
 * The README's start command: starts the backend stand-in, boots App, launches the launcher
 * activity, prints the screen that shows with its texts and writes target/start.png. While a
 * class of the start path is left out of the build, it says which one.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp {

    private static final String[] START_PATH = {
            "com.belrevel.surelive.App",
            "com.belrevel.surelive.TestApp",
            "com.belrevel.surelive.mvp.ui.activity.LoaderActivity",
            "com.belrevel.surelive.mvp.ui.activity.MainActivity",
    };

    @Test
    public void start() {
        for (String name : START_PATH) {
            try {
                Class.forName(name, false, StartApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("START: stops at " + name + ", which is left out of the build (see README)");
                return;
            }
        }
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        assertTrue(result.wasSuccessful());
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {

        @Test
        public void start() throws Exception {
            AppRunner runner = new AppRunner();
            runner.launch();
            Activity shown = runner.settle(Long.getLong("settle.ms", 8000L));
            System.out.println("SCREEN: " + shown.getClass().getName());
            for (String text : AppRunner.texts(shown)) {
                System.out.println("  | " + text);
            }
            File png = new File("target/start.png");
            AppRunner.screenshot(shown, png);
            System.out.println("SCREENSHOT: " + png.getAbsolutePath());
        }
    }
}
