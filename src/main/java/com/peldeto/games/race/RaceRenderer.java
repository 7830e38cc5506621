package com.peldeto.games.race;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.peldeto.games.Content;
import com.peldeto.games.Ui;

/** Runs the race (each question's gate row comes toward the car) and draws it with plain shapes. */
public class RaceRenderer {
    /** Told on the UI thread as the race goes. */
    public interface Host {
        void onQuestion(int index, int total, String q, String[] options);
        void onScore(int score, int hearts, int streak);
        void onResolve(boolean ok, String msg);
        void onSfx(String key);
        void onFinish(int correct, int wrong, int score, boolean won);
    }

    static final float PAUSE = 0.7f; // seconds of feedback between questions

    final Context ctx;
    final RaceGame game;
    final Host host;
    /** The gate row's distance from the car: 1 at the horizon, 0 at the car. */
    float dist = 1;
    float wait = -1;
    int asked = -1;
    boolean done;
    final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RaceRenderer(Context c, RaceGame g, Host h) {
        ctx = c; game = g; host = h;
        tp.setTypeface(Typeface.DEFAULT_BOLD);
        tp.setTextAlign(Paint.Align.CENTER);
    }

    /** Gates come faster at higher levels. */
    float speed() { return 0.2f + 0.04f * Math.max(0, game.level - 1); }

    /** Advances the race by dt seconds; false once it has finished. */
    public boolean step(float dt) {
        if (done) return false;
        if (wait >= 0) {
            wait -= dt;
            if (wait >= 0) return true;
        }
        if (game.finished) {
            done = true;
            host.onFinish(game.correct, game.wrong, game.score, game.won());
            return false;
        }
        if (asked != game.index) {
            asked = game.index; dist = 1;
            Content.Q q = game.current();
            String big = q.big == null || q.big.length() == 0 ? "" : "\n" + q.big;
            host.onQuestion(game.index, game.qs.length, q.prompt + big, q.options);
            return true;
        }
        dist -= speed() * dt;
        if (dist <= 0) {
            Content.Q q = game.current();
            boolean ok = game.answer();
            host.onSfx("gate");
            host.onSfx(ok ? "correct" : "wrong");
            if (ok && game.streak % 3 == 0) host.onSfx("star");
            host.onResolve(ok, q.why == null || q.why.length() == 0 ? q.options[q.answer] : q.why);
            host.onScore(game.score, game.hearts, game.streak);
            wait = PAUSE;
        }
        return true;
    }

    public void draw(Canvas c, int w, int h) {
        // The car stays above the HUD's question and buttons.
        float top = h * 0.15f, carY = Math.max(h * 0.3f, Math.min(h * 0.66f, h - Ui.dp(ctx, 240f)));
        float topHalf = w * 0.08f, botHalf = w * 0.46f, cx = w / 2f;
        c.drawColor(0xFF1B1145);
        // grass and road in perspective
        p.setColor(0xFF1F5B3A);
        c.drawRect(0, top, w, h, p);
        Path road = new Path();
        road.moveTo(cx - topHalf, top); road.lineTo(cx + topHalf, top);
        road.lineTo(cx + botHalf * 1.3f, h); road.lineTo(cx - botHalf * 1.3f, h); road.close();
        p.setColor(0xFF3A3550);
        c.drawPath(road, p);
        int n = game.lanes();
        p.setColor(0x88FFFFFF);
        p.setStrokeWidth(Ui.dp(ctx, 2f));
        for (int i = 1; i < n; i++) {
            float f = (float) i / n * 2 - 1;
            c.drawLine(cx + f * topHalf, top, cx + f * botHalf * 1.3f, h, p);
        }
        // the gate row, nearer and wider as dist falls
        Content.Q q = game.current();
        if (q != null && asked == game.index && wait < 0) {
            float t = 1 - Math.max(0, dist);
            float y = top + (carY - top) * t * t;
            float half = topHalf + (botHalf - topHalf) * (y - top) / (carY - top);
            float lw = half * 2 / n, gh = Ui.dp(ctx, 10f) + lw * 0.45f;
            tp.setTextSize(Math.max(Ui.dp(ctx, 6f), lw * 0.22f));
            for (int i = 0; i < n; i++) {
                float l = cx - half + i * lw;
                p.setColor(i % 2 == 0 ? 0xCC8055E8 : 0xCC42B9FF);
                c.drawRect(l + lw * 0.06f, y - gh, l + lw * 0.94f, y, p);
                tp.setColor(0xFFFFFFFF);
                c.drawText(q.options[i], l + lw / 2, y - gh / 2 + tp.getTextSize() / 3, tp);
            }
        }
        // the car in its lane
        float lw = botHalf * 2 / n, carX = cx - botHalf + (game.lane + 0.5f) * lw;
        float cw = Math.min(lw * 0.5f, Ui.dp(ctx, 44f)), ch = cw * 1.4f;
        p.setColor(0xFFFF914D);
        c.drawRoundRect(carX - cw / 2, carY, carX + cw / 2, carY + ch, cw * 0.2f, cw * 0.2f, p);
        p.setColor(0xFF1A1035);
        c.drawRect(carX - cw * 0.35f, carY + ch * 0.2f, carX + cw * 0.35f, carY + ch * 0.42f, p);
    }
}
