/*
 * Hosts one race round and returns its result to the caller. onCreate loads the saved state and
 * current kid, resolves the game from the "game" and "level" intent extras, and stacks a RaceView
 * under a full-size HUD overlay. The renderer then drives the activity through the Host callbacks
 * (onQuestion, onScore, onResolve, onSfx, onFinish), which update the HUD text and choose voice
 * clips or speech. onFinish scores the round, records a timed session, saves the state and returns
 * the totals as result extras, while the arrow buttons steer the view and pause follows the
 * activity lifecycle.
 */
package com.peldeto.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeto.games.race.RaceGame;
import com.peldeto.games.race.RaceRenderer;
import com.peldeto.games.race.RaceView;

/**
 * Runs a Race round with voice prompts, feedback audio and Logic/Store scoring,
 * and hands the result back to the caller as intent extras.
 */
public class RaceActivity extends Activity implements RaceRenderer.Host {

    /**
     * st is loaded once in onCreate and written back only in onFinish, so a round left through the
     * close button or back saves nothing.
     */
    Model.State st; Model.Kid kid;
    Content.Game def; int level;
    Audio au;
    /**
     * The timer starts when the activity object is constructed, so the session length includes
     * setup and any time spent paused.
     */
    long started = SystemClock.elapsedRealtime();

    RaceView view; RaceGame game;
    TextView scoreTxt, heartsTxt, qText, feedback;
    FrameLayout root; LinearLayout hud;
    boolean drove = false; // first question plays the "v_drive" prompt

    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        st = Store.load(this); kid = st.kid();
        au = new Audio(this, st.settings);
        level = getIntent().getIntExtra("level", 1);
        def = Content.game(getIntent().getStringExtra("game"));
        // Leaving here keeps view null, which is why the lifecycle and gate handlers null-check
        // it; au already exists and is still released in onDestroy.
        if (def == null || kid == null) { finish(); return; }

        root = new FrameLayout(this);
        game = new RaceGame(def.id, level, kid.age);
        view = new RaceView(this, game, this);
        root.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Added after the race view, so the HUD draws on top of it.
        root.addView(buildHud(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);
        au.voice("v_start");
    }

    // ----- HUD: quit, score, hearts, question, answer gates --------------------------
    View buildHud() {
        FrameLayout f = new FrameLayout(this);
        f.setPadding(Ui.dp(this,12), Ui.dp(this,12), Ui.dp(this,12), Ui.dp(this,16));

        LinearLayout top = Ui.row(this); top.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = Ui.btn(this, "\u2715", "ghost");
        // Finishing without setResult gives the caller RESULT_CANCELED.
        close.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { finish(); } });
        top.addView(close);
        top.addView(Ui.gap(this, 8));
        scoreTxt = Ui.txt(this, "0", 15, 0xFFFFC83D, true);
        top.addView(scoreTxt, Ui.lpW(1));
        heartsTxt = Ui.txt(this, "\u2665\u2665\u2665", 15, 0xFFFF5A9E, true);
        top.addView(heartsTxt);
        FrameLayout.LayoutParams tp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT); tp.gravity = Gravity.TOP;
        f.addView(top, tp);

        LinearLayout bot = Ui.col(this);
        feedback = Ui.txt(this, "", 13, 0xFF16D9C4, true); feedback.setGravity(Gravity.CENTER);
        bot.addView(feedback);
        qText = Ui.txt(this, "", 17, 0xFFFFFFFF, true); qText.setGravity(Gravity.CENTER);
        qText.setBackground(Ui.roundStroke(0xCC1A1035, 16, 0x33FFFFFF, 1, this));
        qText.setPadding(Ui.dp(this,12), Ui.dp(this,10), Ui.dp(this,12), Ui.dp(this,10));
        bot.addView(qText);
        bot.addView(Ui.gap(this, 10));
        LinearLayout gates = Ui.row(this);
        TextView l = Ui.btn(this, "\u25C0", "purple"); l.setTextSize(22); l.setGravity(Gravity.CENTER);
        l.setLayoutParams(Ui.lpW(1));
        // The left gate steers by -1 and the right gate by +1; the null checks guard against the
        // view not being built.
        l.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { if (view != null) view.move(-1); } });
        TextView r = Ui.btn(this, "\u25B6", "purple"); r.setTextSize(22); r.setGravity(Gravity.CENTER);
        r.setLayoutParams(Ui.lpW(1));
        r.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { if (view != null) view.move(1); } });
        gates.addView(l); gates.addView(Ui.gap(this, 10)); gates.addView(r);
        bot.addView(gates);
        FrameLayout.LayoutParams bp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT); bp.gravity = Gravity.BOTTOM;
        f.addView(bot, bp);
        return f;
    }

    // ----- callbacks from the renderer: prompts / feedback / sfx ----------------------
    @Override public void onQuestion(int index, int total, String q, String[] options) {
        qText.setText(q);
        // The question is read aloud only when no clip plays: the first call tries "v_drive" and
        // later questions try "v_next". If "v_drive" fails, the first question falls through and
        // is spoken when voice is enabled.
        if (!drove) { drove = true; if (au.voice("v_drive")) return; }
        if (index > 0 && au.voice("v_next")) return;
        if (st.settings.voice) au.speak(q);
    }
    @Override public void onScore(int score, int hearts, int streak) {
        scoreTxt.setText(String.valueOf(score));
        // Always three symbols: for example, hearts=1 gives one filled heart and two hollow ones,
        // and hearts above 3 still show only three filled.
        String h = ""; for (int i = 0; i < 3; i++) h += (i < hearts) ? "\u2665" : "\u2661";
        heartsTxt.setText(h);
    }
    @Override public void onResolve(boolean ok, String msg) {
        // Falls back to text-to-speech when no voice clip was played.
        if (!au.voice(ok ? (System.currentTimeMillis() % 2 == 0 ? "v_correct" : "v_correct2") : "v_wrong")) {
            if (st.settings.voice) au.speak(ok ? "\u0635\u062d" : "\u063a\u0644\u0637");
        }
        String txt;
        // A null msg leaves just the "wrong" prefix and the dash.
        if (!ok) { txt = "\u063a\u0644\u0637 \u2014 " + (msg == null ? "" : msg); }
        else txt = "\u0635\u062d";
        feedback.setText(txt);
        feedback.setTextColor(ok ? 0xFF16D9C4 : 0xFFFF5A9E);
    }
    @Override public void onSfx(String key) { if (st.settings.sfx) au.sfx(key); }

    @Override public void onFinish(int correct, int wrong, int score, boolean won) {
        // Pausing first keeps the round from advancing while results are applied and the activity
        // closes.
        if (view != null) view.setPaused(true);
        // The stars, coins and xp that go back to the caller come from this result, not from the
        // raw score.
        Logic.Result r = Logic.apply(def, kid, level, correct, wrong, score, won);
        Logic.addSession(st, def.id, SystemClock.elapsedRealtime() - started, correct, wrong);
        Store.save(this, st);

        if (st.settings.sfx) au.sfx(won ? "win" : "end");
        // A win plays "v_stars3"; a loss with 2 or more stars plays "v_stars2", otherwise
        // "v_level".
        au.voice(won ? "v_stars3" : (r.stars >= 2 ? "v_stars2" : "v_level"));

        Intent it = new Intent();
        it.putExtra("game", def.id); it.putExtra("level", level);
        it.putExtra("stars", r.stars); it.putExtra("coins", r.coins); it.putExtra("xp", r.xp);
        it.putExtra("correct", correct); it.putExtra("wrong", wrong); it.putExtra("score", score);
        setResult(RESULT_OK, it);
        finish();
    }

    /**
     * The view pauses and resumes with the activity, so the race does not run in the background.
     */
    @Override protected void onPause() { super.onPause(); if (view != null) view.setPaused(true); }
    @Override protected void onResume() { super.onResume(); if (view != null) view.setPaused(false); }
    /**
     * au is checked because onCreate may finish before the view is built, but au is created first.
     */
    @Override protected void onDestroy() { if (au != null) au.release(); super.onDestroy(); }
}
