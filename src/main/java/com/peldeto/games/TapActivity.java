/*
 * Runs one round of a tap game: a star-reaction round when the game id is "reaction", a
 * balloon-popping round otherwise. A custom view both renders the model and advances it in every
 * onDraw, then requests the next frame until the model reports finished. Touches are turned into
 * 0..1 coordinates and passed to the model's tap, with sound feedback. At the end the result is
 * scored through Logic, logged as a session, saved with Store, and returned to the caller as a
 * result intent.
 */
package com.peldeto.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TapActivity extends Activity {
    Model.State state;
    Model.Kid kid;
    Audio audio;
    Content.Game game;
    int level = 1;
    /**
     * over makes finishGame run once, even if step reaches it again.
     */
    boolean starMode, over = false;
    TextView scoreTxt;
    Balloons balloons;
    Reaction reaction;
    Board board;
    /**
     * Zero means no frame yet, which step uses to assume a 16 ms first frame.
     */
    long lastNanos;
    /**
     * Set when the object is constructed, so the logged session time also includes setup before
     * the first frame.
     */
    long started = SystemClock.elapsedRealtime();

    @Override protected void onCreate(Bundle b) {
        super.onCreate(b);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        state = Store.load(this);
        kid = state.kid();
        audio = new Audio(this, state.settings);
        game = Content.game(getIntent().getStringExtra("game"));
        // The level extra defaults to 1 when absent.
        level = getIntent().getIntExtra("level", 1);
        // Exits before any layout is built when the game id is unknown or there is no active kid;
        // audio already exists at this point and is released in onDestroy.
        if (game == null || kid == null) { finish(); return; }
        starMode = "reaction".equals(game.id);
        // Only the model matching the mode is created, so the other of reaction and balloons stays
        // null for the whole round.
        if (starMode) reaction = new Reaction(System.currentTimeMillis());
        else balloons = new Balloons(System.currentTimeMillis());

        FrameLayout root = new FrameLayout(this);
        board = new Board(this);
        // The board fills the screen and the top bar added later overlays it at the top.
        root.addView(board, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LinearLayout top = Ui.row(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        top.setPadding(Ui.dp(this,14), Ui.dp(this,14), Ui.dp(this,14), 0);
        TextView back = Ui.btn(this, "\u2715", "ghost");
        back.setOnClickListener(new View.OnClickListener(){ public void onClick(View v){ finish(); } });
        top.addView(back);
        top.addView(Ui.gap(this, 8));
        top.addView(Ui.txt(this, game.name(state.lang), 15, 0xFFFFFFFF, true), Ui.lpW(1));
        // Score text starts at "0" and is overwritten every frame by step.
        scoreTxt = Ui.txt(this, "0", 15, 0xFFFFC83D, true);
        top.addView(scoreTxt);
        FrameLayout.LayoutParams tp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tp.gravity = Gravity.TOP;
        root.addView(top, tp);
        setContentView(root);
        audio.voice("v_start");
    }

    class Board extends View {
        final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path star = new Path();
        /**
         * Builds a unit-size five-pointed star: ten points 36 degrees apart starting at the top
         * (0,-1), alternating outer radius 1 and inner radius 0.45, so drawStars only has to
         * translate and scale it.
         */
        Board(Context c) {
            super(c);
            p.setStyle(Paint.Style.FILL);
            star.moveTo(0, -1f);
            for (int i = 1; i < 10; i++) {
                double a = -Math.PI/2 + i * Math.PI/5;
                float r = (i % 2 == 0) ? 1f : 0.45f;
                star.lineTo((float)Math.cos(a) * r, (float)Math.sin(a) * r);
            }
            star.close();
        }
        @Override protected void onDraw(Canvas c) {
            c.drawColor(0xFF1B1145);
            p.setColor(0x332C1D63);
            c.drawRect(0, getHeight() * 0.55f, getWidth(), getHeight(), p);
            if (starMode) drawStars(c); else drawBalloons(c);
            // Simulation is driven by drawing, so the round advances only while the view keeps
            // being redrawn.
            step();
        }
        void step() {
            long now = System.nanoTime();
            // Elapsed seconds since the last frame, capped at 0.08, so a 500 ms stall advances the
            // game by only 80 ms.
            float dt = lastNanos == 0 ? 0.016f : (now - lastNanos) / 1e9f;
            lastNanos = now;
            if (dt > 0.08f) dt = 0.08f;
            if (starMode) {
                reaction.update(dt);
                if (scoreTxt != null) scoreTxt.setText(String.valueOf(reaction.hits));
            } else {
                balloons.update(dt);
                if (scoreTxt != null) scoreTxt.setText(String.valueOf(balloons.popped));
            }
            boolean fin = starMode ? reaction.finished : balloons.finished;
            // Not posting another frame ends the loop once the round is over.
            if (fin) finishGame();
            else postInvalidateOnAnimation();
        }
        void drawBalloons(Canvas c) {
            for (int i = 0; i < balloons.list.size(); i++) {
                Balloons.Balloon bl = balloons.list.get(i);
                if (!bl.alive) continue;
                // Model positions are fractions of the view size; each balloon is an oval 7.5% of
                // the width across and 1.25 times as tall, with a highlight and a short string
                // below.
                float px = bl.x * getWidth(), py = bl.y * getHeight();
                float r = getWidth() * 0.075f;
                p.setColor(bl.color);
                c.drawOval(px - r, py - r*1.25f, px + r, py + r*1.25f, p);
                p.setColor(0x66FFFFFF);
                c.drawCircle(px - r*0.35f, py - r*0.5f, r*0.22f, p);
                p.setColor(0xFFDDDDDD);
                c.drawRect(px - 1.5f, py + r*1.2f, px + 1.5f, py + r*1.9f, p);
            }
        }
        void drawStars(Canvas c) {
            for (int i = 0; i < reaction.stars.size(); i++) {
                Reaction.Star s = reaction.stars.get(i);
                if (!s.alive) continue;
                float px = s.x * getWidth(), py = s.y * getHeight();
                // Stars grow with remaining life: life 0 gives half size, life 1.1 or more gives
                // full size (0.5 + 1.1/2.2 = 1); below 0.7 they turn orange.
                float r = getWidth() * 0.075f * Math.min(1f, 0.5f + s.life / 2.2f);
                p.setColor(s.life < 0.7f ? 0xFFFF914D : 0xFFFFC83D);
                c.save();
                c.translate(px, py);
                c.scale(r, r);
                c.drawPath(star, p);
                c.restore();
            }
        }
        /**
         * Only the initial press counts as a tap; returning true consumes the whole gesture, and a
         * miss plays a click only in star mode.
         */
        @Override public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                float nx = e.getX() / getWidth(), ny = e.getY() / getHeight();
                boolean hit;
                if (starMode) hit = reaction.tap(nx, ny);
                else hit = balloons.tap(nx, ny);
                if (hit) {
                    if (state.settings.sfx) audio.sfx("pop");
                } else if (starMode && state.settings.sfx) audio.sfx("click");
                invalidate();
            }
            return true;
        }
    }

    void finishGame() {
        if (over) return; over = true;
        int st, hits, misses;
        if (starMode) { st = reaction.stars3(); hits = reaction.hits; misses = reaction.misses; }
        else { st = balloons.stars(); hits = balloons.popped; misses = balloons.escaped; }
        // Hits are passed both as the correct count and in a third slot, and a three-star rating
        // is passed as a flag; Logic updates the kid before the save below persists it.
        Logic.Result res = Logic.apply(game, kid, level, hits, misses, hits, st == 3);
        Logic.addSession(state, game.id, SystemClock.elapsedRealtime() - started, hits, misses);
        Store.save(this, state);
        if (state.settings.sfx) audio.sfx("win");
        // The voice line follows the star rating: 3, 2, or anything else as 1.
        audio.voice(st == 3 ? "v_stars3" : (st == 2 ? "v_stars2" : "v_stars1"));
        Intent out = new Intent();
        out.putExtra("game", game.id);
        out.putExtra("level", level);
        out.putExtra("stars", st);
        out.putExtra("coins", res.coins);
        out.putExtra("xp", res.xp);
        out.putExtra("correct", hits);
        out.putExtra("wrong", misses);
        setResult(RESULT_OK, out);
        finish();
    }

    /**
     * Audio is released on every exit, including the early finish in onCreate.
     */
    @Override protected void onDestroy() { if (audio != null) audio.release(); super.onDestroy(); }
}
