/*
 * Serves one fixed file from the app's cache directory for every URI: openFile hands back a
 * read-only descriptor, getType always reports the package-archive MIME type, and query returns
 * one row with name and size so a caller can label the download. Insert, delete and update change
 * nothing.
 */
package com.peldeto.games;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/** Serves the downloaded update APK to the system installer via content:// URI */
public class ApkProvider extends ContentProvider {
    /**
     * Static so code without a provider instance resolves the same path,
     * cacheDir/upd/selo-games-update.apk, as openFile.
     */
    public static File apk(Context c) {
        return new File(new File(c.getCacheDir(), "upd"), "selo-games-update.apk");
    }
    private File apk() { return apk(getContext()); }

    @Override public boolean onCreate() { return true; }

    @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File f = apk();
        // The requested mode is ignored, and a descriptor is only ever opened read-only.
        if (!f.exists()) throw new FileNotFoundException();
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override public String getType(Uri uri) { return "application/vnd.android.package-archive"; }

    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        MatrixCursor c = new MatrixCursor(new String[]{"_display_name","_size"});
        // File.length() gives 0 for a missing file, so this row is still returned, with size 0.
        c.addRow(new Object[]{"selo-games-update.apk", apk().length()});
        return c;
    }

    @Override public Uri insert(Uri u, ContentValues v) { return null; }
    @Override public int delete(Uri u, String s, String[] a) { return 0; }
    @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
}
