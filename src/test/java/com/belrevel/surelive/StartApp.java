package com.belrevel.surelive;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: starts the backend stand-in, boots App, launches the launcher
 * activity, prints the screen that shows with its texts and writes target/start.png.
 * Run with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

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
