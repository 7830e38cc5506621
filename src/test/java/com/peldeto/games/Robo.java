package com.peldeto.games;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: start the app as Android does, read and tap its screen, draw frames, pass results. */
class Robo {
    /** The launcher activity, its splash delay run. */
    static MainActivity start() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1300);
        return m;
    }
    /** Onboarding done with the given name, Aysel picked: home. */
    static MainActivity onboarded(String name) {
        MainActivity m = start();
        if ("onboarding".equals(m.screen)) {
            ((TextView) all(m, android.widget.EditText.class).get(0)).setText(name);
            click(m, "أيسل");
            click(m, "يلا نبدأ");
        }
        return m;
    }
    static void idle(long ms) { ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS); }

    static View root(Activity a) { return a.getWindow().getDecorView(); }
    static List<String> texts(Activity a) {
        List<String> out = new ArrayList<String>();
        for (View v : all(a, TextView.class)) if (v.isShown()) out.add(((TextView) v).getText().toString());
        return out;
    }
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> all(Activity a, Class<T> c) {
        List<T> out = new ArrayList<T>();
        walk(root(a), c, out);
        return out;
    }
    @SuppressWarnings("unchecked")
    static <T extends View> void walk(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add((T) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), c, out);
    }
    /** The shown text view whose text starts with s. */
    static TextView find(Activity a, String s) {
        for (TextView t : all(a, TextView.class)) if (t.isShown() && t.getText().toString().startsWith(s)) return t;
        throw new AssertionError("no \"" + s + "\" in " + texts(a));
    }
    /** Taps the view with that text, or the nearest clickable parent. */
    static void click(Activity a, String s) {
        View v = find(a, s);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        idle(0);
    }

    /** Draws n frames, 80 ms passing before each: the frame loops' clocks (lastNanos) are set back. */
    static void frames(Activity a, int n) {
        View d = root(a);
        Bitmap b = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
        List<Object> owners = new ArrayList<Object>(all(a, View.class));
        owners.add(a);
        List<Object> clocks = new ArrayList<Object>();
        List<java.lang.reflect.Field> fields = new ArrayList<java.lang.reflect.Field>();
        for (Object o : owners) {
            try {
                java.lang.reflect.Field f = o.getClass().getDeclaredField("lastNanos");
                f.setAccessible(true);
                clocks.add(o); fields.add(f);
            } catch (NoSuchFieldException ignore) { }
        }
        try {
            for (int i = 0; i < n && !a.isFinishing(); i++) {
                for (int k = 0; k < clocks.size(); k++)
                    if (fields.get(k).getLong(clocks.get(k)) != 0) fields.get(k).setLong(clocks.get(k), System.nanoTime() - 80000000L);
                d.draw(new Canvas(b));
                idle(80);
            }
        } catch (IllegalAccessException e) { throw new AssertionError(e); }
    }

    /** Steers each question's gate: the right lane, or the next one for the first `wrong` questions. */
    static void drive(RaceActivity r, int wrong) {
        while (!r.isFinishing()) {
            Content.Q q = r.game.current();
            int idx = r.game.index;
            int target = wrong-- > 0 ? (q.answer + 1) % q.options.length : q.answer;
            while (r.game.lane < target) click(r, "\u25B6");
            while (r.game.lane > target) click(r, "\u25C0");
            for (int i = 0; i < 300 && r.game.index == idx; i++) frames(r, 1);
            if (r.game.index != idx + 1) throw new AssertionError("the gate never came");
            frames(r, 12);
        }
    }
    /** Taps a point of a view, as a finger would. */
    static void tap(View v, float x, float y) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }
    /** Plays a started game to its end without a mistake. */
    static void play(Activity a) {
        if (a instanceof RaceActivity) drive((RaceActivity) a, 0);
        else if (a instanceof MiniActivity) {
            MiniActivity p = (MiniActivity) a;
            for (int i = 0; i < Pairs.N; i++) for (int j = i + 1; j < Pairs.N; j++)
                if (!p.game.done[i] && p.game.face[i].equals(p.game.face[j])) { p.cells[i].performClick(); p.cells[j].performClick(); }
        } else {
            TapActivity t = (TapActivity) a;
            for (int f = 0; f < 3000 && !t.isFinishing(); f++) {
                frames(t, 1);
                if (t.isFinishing()) break;
                int w = t.board.getWidth(), h = t.board.getHeight();
                if (t.starMode) { for (Reaction.Star s : t.reaction.stars) if (s.alive) tap(t.board, s.x * w, s.y * h); }
                else for (Balloons.Balloon b : new ArrayList<Balloons.Balloon>(t.balloons.list)) if (b.alive && b.y < 1) tap(t.board, b.x * w, b.y * h);
            }
        }
        if (!a.isFinishing()) throw new AssertionError("the round did not end");
    }

    /** The game activity the main one just started, created. */
    static Activity next(MainActivity m) {
        Intent i = shadowOf(m).getNextStartedActivityForResult().intent;
        shadowOf(m).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
        } catch (ClassNotFoundException e) { throw new AssertionError(e); }
    }
    /** Hands a finished game's result back to the main activity. */
    static void back(MainActivity m, Activity game) {
        shadowOf(m).receiveResult(new Intent(m, game.getClass()), shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        idle(0);
    }
}
