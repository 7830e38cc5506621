package com.peldeto.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Update check: asks the update server (R.string.update_url) for its newest build,
 * {"versionCode": n, "apk": "path or URL"}; when that is newer than this one, downloads the APK
 * to ApkProvider.apk and hands it to the system installer. Any failure leaves the app as it is.
 */
public class Update {
    public static final String AUTHORITY = "com.peldeto.games.apk";

    public static void check(final Activity a) {
        final Context c = a.getApplicationContext();
        new Thread(new Runnable() { public void run() {
            try {
                URL u = new URL(c.getString(R.string.update_url));
                ByteArrayOutputStream b = new ByteArrayOutputStream();
                fetch(u, b);
                JSONObject o = new JSONObject(b.toString("UTF-8"));
                long mine = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionCode;
                if (o.getLong("versionCode") <= mine) return;
                File f = ApkProvider.apk(c);
                f.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(f);
                try { fetch(new URL(u, o.getString("apk")), out); } finally { out.close(); }
                a.runOnUiThread(new Runnable() { public void run() {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setDataAndType(Uri.parse("content://" + AUTHORITY + "/" + f.getName()), "application/vnd.android.package-archive");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    try { a.startActivity(i); } catch (Exception ignore) { }
                } });
            } catch (Exception e) { /* no server or no readable answer: the app goes on */ }
        } }).start();
    }

    static void fetch(URL u, OutputStream out) throws Exception {
        HttpURLConnection h = (HttpURLConnection) u.openConnection();
        h.setConnectTimeout(5000); h.setReadTimeout(15000);
        try {
            if (h.getResponseCode() != HttpURLConnection.HTTP_OK) throw new Exception("HTTP " + h.getResponseCode());
            InputStream in = h.getInputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            in.close();
        } finally { h.disconnect(); }
    }
}
