package com.cynovio.ihavesmthforyou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import apiserver.ApiServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The app as a device runs it against the API stand-in of stubs/: before App builds its network
 * component, the "abu" session preference points it at the stand-in on 127.0.0.1.
 */
public class StubbedApiApp extends App {

    public static ApiServer server;
    /** What the server printed: one line per request. */
    public static final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    @Override
    public void onCreate() {
        try {
            if (server == null) {
                server = new ApiServer(0, Paths.get("stubs/users.tsv"), new PrintStream(serverLog, true));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        getSharedPreferences("com.bornfight.ihavesmthforyou_session", MODE_PRIVATE).edit()
                .putString("abu", server.url()).commit();
        super.onCreate();
    }

    /** Lets the given time pass on the main looper, frame by frame. */
    public static void frames(long millis) {
        for (long passed = 0; passed < millis; passed += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the main looper until the condition holds: the app's requests answer on other threads. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        do {
            frames(16);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out waiting for the app; the server printed:\n" + serverLog);
    }
}
