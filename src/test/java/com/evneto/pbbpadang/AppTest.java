package com.evneto.pbbpadang;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import pbbservice.PbbService;

/** Starts the stand-in service (stubs/pbbservice) once a test class and points the app at it. */
public abstract class AppTest {

    static HttpServer server;

    @BeforeClass
    public static void startService() throws Exception {
        server = PbbService.start(0, Paths.get("stubs/pbbservice/data.txt"));
        System.setProperty("pbb.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopService() {
        server.stop(0);
        System.setProperty("pbb.server", "http://127.0.0.1:9");
    }

    /**
     * Lets time pass, on the clock and the main looper, until the condition holds: an AsyncTask's
     * answer comes back on the main looper, and Picasso's only after its own delay.
     */
    static <T> T await(Callable<T> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        T value;
        while ((value = condition.call()) == null || Boolean.FALSE.equals(value)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            looper.idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        return value;
    }
}
