/*
 * Wraps each test that uses it as a JUnit rule: a new server per test, plus waits that pump the
 * main looper from the test thread.
 */
package com.ralsanex.fj.utils.http;

import static org.junit.Assert.assertTrue;

import com.ralsanex.fj.server.BackendServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Runs the backend stand-in around a test, points the app at it (the app's ApiClient reads ApiUrls
 * again, as after a city change), and lets requests come back: until idles the main looper
 * while the condition is false, for at most five seconds.
 */
public class BackendRule extends ExternalResource {
    private BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start();
        // initService runs after start, so the re-read ApiUrls already point at this server.
        ApiClient.getInstance(RuntimeEnvironment.getApplication()).initService();
    }

    @Override
    protected void after() {
        server.stop();
    }

    /**
     * Lets every request in flight come back: idles the main looper for a second.
     */
    public void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    public void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The condition is checked once more after the loop, so one that turns true at the
        // deadline still passes. An exception the condition throws ends the wait and fails the
        // test.
        assertTrue(what, condition.call());
    }
}
