package com.garrino.game;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Waits for work on other threads (PlayFab, Volley), running the main looper meanwhile, and
 * keeps what the app prints through Debug.print.
 */
public final class Await {
    /**
     * Null until capturePrints is called, and shared by all tests in the JVM.
     */
    private static ByteArrayOutputStream printed;

    public static void until(String what, BooleanSupplier condition) {
        // Waits ten seconds in all, polling every 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // Runs callbacks posted to the main thread, which is where Volley delivers its
            // responses.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** From now on, what is printed is kept as well as shown. */
    public static void capturePrints() {
        printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true, StandardCharsets.UTF_8));
    }

    public static boolean printed(String text) {
        // Decodes the whole buffer on every call, so text counts wherever it appears since the
        // capture started.
        return new String(printed.toByteArray(), StandardCharsets.UTF_8).contains(text);
    }

    public static void untilPrinted(String text) {
        until("\"" + text + "\" to be printed", () -> printed(text));
    }
}
