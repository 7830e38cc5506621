/*
 * Hosts one round of the Pairs memory game for the active kid on a 4 by 4 grid of tappable cells.
 * onCreate loads the state, reads the "game" and "level" extras and builds the board. Each tap
 * goes through Pairs.flip and then a full repaint. When the round finishes, done records it
 * through Logic.apply and Logic.addSession, saves the state and hands stars, coins and xp back to
 * the caller as the activity result.
 */
package com.peldeto.games;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MiniActivity extends Activity {

    TextView[] cells = new TextView[Pairs.N];
    Pairs game;
    Audio audio;
    LinearLayout board;
    TextView movesTxt;
    Model.State state; Model.Kid kid; Content.Game gameDef;
    int level = 1;
    /**
     * Set when the activity object is created and read from a monotonic clock, so the round length
     * passed to addSession ignores wall-clock changes.
     */
    long started = SystemClock.elapsedRealtime();
    /**
     * Blocks taps while a mismatched pair is still face up.
     */
    boolean busy = false;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        state = Store.load(this); kid = state.kid();
        audio = new Audio(this, state.settings);
        level = getIntent().getIntExtra("level", 1);
        gameDef = Content.game(getIntent().getStringExtra("game"));
        // Without a known game or an active kid there is nothing to play or record, so the
        // activity closes at once.
        if (gameDef == null || kid == null) { finish(); return; }
        // Seeded with the current time, so each round gets a new layout.
        game = new Pairs(System.currentTimeMillis());

        LinearLayout root = Ui.col(this);
        root.setPadding(Ui.dp(this, 14), Ui.dp(this, 14),
            Ui.dp(this, 14), Ui.dp(this, 14));
        // header
        LinearLayout head = Ui.row(this); head.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = Ui.btn(this, "✕", "ghost");
        close.setOnClickListener(new View.OnClickListener(){ public void onClick(View v){ finish(); }});
        head.addView(close);
        head.addView(Ui.gap(this, 8));
        head.addView(Ui.txt(this, gameDef.name(state.lang), 16, Color.WHITE, true), Ui.lpW(1));
        movesTxt = Ui.txt(this, "0", 14, 0xFFFFC83D, true); head.addView(movesTxt);
        root.addView(head);
        root.addView(Ui.gap(this, 10));

        board = Ui.col(this);
        for (int y = 0; y < 4; y++) {
            LinearLayout row = Ui.row(this);
            for (int x = 0; x < 4; x++) {
                // Row-major index: row 2, column 1 gives 9, matching the Pairs cell indices 0..15.
                final int idx = y * 4 + x;
                TextView c = Ui.txt(this, "", 20, Color.WHITE, true);
                c.setGravity(Gravity.CENTER);
                c.setBackground(Ui.roundStroke(0x33FFFFFF, 16, 0x33FFFFFF, 1, this));
                // An equal weight of 1 gives each of the four cells a quarter of the row's width.
                LinearLayout.LayoutParams lp = Ui.lpW(1); lp.height = LinearLayout.LayoutParams.MATCH_PARENT; lp.weight = 1;
                lp.setMargins(Ui.dp(this, 4), Ui.dp(this, 4), Ui.dp(this, 4), Ui.dp(this, 4));
                c.setLayoutParams(lp);
                c.setOnClickListener(new View.OnClickListener(){ public void onClick(View v){ tap(idx); }});
                cells[idx] = c; row.addView(c);
            }
            // Height 0 with weight 1 splits the board's height into four equal rows.
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1)); board.addView(row);
        }
        root.addView(board, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(Ui.sub(this, state.lang.equals("en")
            ? "Find the matching pairs" : "لاقي البطاقات المتشابهة"));
        setContentView(root);
        paint();
        audio.voice("v_pairs");
    }

    void paint() {
        for (int i = 0; i < Pairs.N; i++) {
            // Face-up and matched cells show their face icon with a highlighted border; the others
            // show a blank card.
            boolean shown = game.up[i] || game.done[i];
            cells[i].setText("");
            cells[i].setBackground(Ui.roundStroke(
                shown ? 0x33FFC83D : 0x33FFFFFF,
                16, shown ? 0xFFFFC83D : 0x33FFFFFF, 1, this));
            if (shown) {
                Drawable d = Ui.icoDrawable(this, game.face[i], 0xFFFFC83D, 26);
                // When no drawable exists for a face, a dot appears instead so the cell still
                // reads as revealed.
                if (d != null) { cells[i].setCompoundDrawablesWithIntrinsicBounds(null, d, null, null); cells[i].setText(" "); }
                else cells[i].setText("●");
            } else {
                // Cells are reused across repaints, so a drawable left from an earlier reveal has
                // to be cleared when the card turns back.
                cells[i].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            // Matched cells stay visible but dimmed.
            cells[i].setAlpha(game.done[i] ? 0.45f : 1f);
        }
        movesTxt.setText(String.valueOf(game.moves));
    }

    void tap(final int i) {
        if (busy || game.finished) return;
        int r = game.flip(i);
        // Ignored taps (out of range, already up, matched, or after the end) play no sound.
        if (r == 0) return;
        if (state.settings.sfx) audio.sfx("tap");
        paint();
        if (r == 2) {
            // Pairs.flip resets first to -1 on a match but leaves it set on a mismatch, which is
            // how the two outcomes are told apart.
            boolean matched = game.first < 0;
            if (matched) {
                if (state.settings.sfx) audio.sfx("coin");
                audio.voice("v_match");
                if (game.finished) done();
            } else {
                // mismatch: let the player see it, then flip back
                busy = true;
                // busy is cleared in the same runnable as hideMismatch, so input resumes only once
                // the pair is turned back down 750 ms later.
                new Handler().postDelayed(new Runnable(){ public void run(){
                    game.hideMismatch(); busy = false; paint();
                }}, 750);
            }
        }
    }

    void done() {
        int stars = game.stars();
        // Example: 12 moves gives 8 correct and 4 wrong; Pairs.stars gives 3 for that, so the
        // perfect bonus is paid.
        int correct = Pairs.FACES.length, wrong = Math.max(0, game.moves - correct);
        // Logic.apply works out its own stars from correct and wrong: for 8 correct and 4 wrong
        // that is 1 star, and that is what is stored for the level, while the "stars" extra
        // carries the Pairs count.
        Logic.Result res = Logic.apply(gameDef, kid, level, correct, wrong, game.moves, stars == 3);
        Logic.addSession(state, gameDef.id, SystemClock.elapsedRealtime() - started, correct, wrong);
        // Saved before the result is sent, so the round is kept even if the caller ignores the
        // result.
        Store.save(this, state);
        if (state.settings.sfx) audio.sfx("win");
        audio.voice(stars == 3 ? "v_stars3" : (stars == 2 ? "v_stars2" : "v_stars1"));
        Intent out = new Intent();
        out.putExtra("game", gameDef.id); out.putExtra("level", level);
        // res.coins already includes any daily-mission and achievement coins.
        out.putExtra("stars", stars); out.putExtra("coins", res.coins); out.putExtra("xp", res.xp);
        out.putExtra("correct", correct); out.putExtra("wrong", wrong);
        setResult(RESULT_OK, out);
        finish();
    }

    /**
     * Releases the audio object when one was created.
     */
    @Override protected void onDestroy() { if (audio != null) audio.release(); super.onDestroy(); }
}
