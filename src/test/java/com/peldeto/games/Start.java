/*
 * Resolves the launcher activity through the package manager instead of naming it, and runs it
 * with setup. The screen is printed before and after 1.3 s of main-looper time, so both the first
 * screen and the one it leads to appear. The decor view is then drawn into a bitmap and written to
 * target/start.png; the NATIVE graphics mode makes that drawing produce real pixels.
 */
package com.peldeto.games;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: `mvn -q test -Dtest=Start`. Runs the manifest's launcher activity in Robolectric,
 * lets its splash delay pass, prints the texts on the screen it reaches and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test public void start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo ri = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // The class comes from the manifest's resolved name, and the output below casts it to
        // MainActivity.
        Class<? extends android.app.Activity> c = Class.forName(ri.activityInfo.name).asSubclass(android.app.Activity.class);
        android.app.Activity a = Robolectric.buildActivity(c, main).setup().get();
        System.out.println("Screen: " + ((MainActivity) a).screen + "  " + Robo.texts(a));
        Robo.idle(1300);
        System.out.println("Screen: " + ((MainActivity) a).screen);
        for (String t : Robo.texts(a)) if (t.trim().length() > 0) System.out.println("  " + t);
        View d = a.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(d.getWidth(), d.getHeight(), Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        FileOutputStream out = new FileOutputStream("target/start.png");
        // PNG is lossless, so the quality value of 100 has no effect.
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/start.png");
    }
}
