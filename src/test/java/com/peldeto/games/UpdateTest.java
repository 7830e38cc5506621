/*
 * Runs the update server from stubs/update-server as a separate Java process with a chosen
 * versionCode, starts MainActivity, and lets 2.5 s of looper time pass so the update check fires.
 * check then alternates real sleeps, which give the check's thread time, with main-looper idles
 * that deliver what that thread posts. A higher code must end in the downloaded APK under upd and
 * an install intent carrying ApkProvider's content URI. A code of 1 must start nothing and leave
 * no file.
 */
package com.peldeto.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The update check 2.5 s after start, against the stand-in update server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    Process server;
    BufferedReader log;

    void serve(int versionCode) throws Exception {
        // Merging stderr into stdout lets the one reader see the startup line and the request log.
        server = new ProcessBuilder("java", "stubs/update-server/UpdateServer.java", String.valueOf(versionCode)).redirectErrorStream(true).start();
        log = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // readLine blocks until the server prints its first line, which comes after it is
        // listening.
        assertTrue(log.readLine().startsWith("Update server on"));
    }
    /**
     * Destroying the process frees the port for the next test.
     */
    @After public void stop() { if (server != null) server.destroy(); }

    /** Lets 2.5 s pass, then waits for the check's thread to do its work. */
    static Intent check(MainActivity m, java.util.function.BooleanSupplier done) throws Exception {
        Robo.idle(2500);
        // Waits at most 200 × 50 ms = 10 s.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) { Thread.sleep(50); Robo.idle(0); }
        return shadowOf(m).getNextStartedActivity();
    }

    @Test public void newerBuildIsDownloadedAndHandedToTheInstaller() throws Exception {
        serve(2);
        MainActivity m = Robo.start();
        // peek leaves the intent queued, so check can still take it with getNextStartedActivity.
        Intent i = check(m, () -> shadowOf(m).peekNextStartedActivity() != null);
        assertNotNull(i);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("application/vnd.android.package-archive", i.getType());
        assertEquals(Update.AUTHORITY, i.getData().getAuthority());
        // The grant flag lets the installer read the content URI.
        assertTrue((i.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        byte[] apk = Files.readAllBytes(Paths.get("stubs/update-server/selo-games.apk"));
        assertArrayEquals(apk, Files.readAllBytes(ApkProvider.apk(m).toPath()));
        assertEquals("upd", ApkProvider.apk(m).getParentFile().getName());
        InputStream in = m.getContentResolver().openInputStream(i.getData());
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        in.transferTo(b); in.close();
        assertArrayEquals(apk, b.toByteArray());
    }

    @Test public void sameBuildDownloadsNothing() throws Exception {
        serve(1);
        MainActivity m = Robo.start();
        // Done once the server logs a GET for latest.json, which proves the request went out.
        assertNull(check(m, () -> { try { return log.ready() && log.readLine().startsWith("GET /latest.json"); } catch (Exception e) { return false; } }));
        // Gives a late reply 300 ms, then delivers anything it posted before checking that nothing
        // started.
        Thread.sleep(300);
        Robo.idle(0);
        assertNull(shadowOf(m).getNextStartedActivity());
        assertFalse(ApkProvider.apk(m).exists());
    }
}
