package com.peldeto.games.race;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

/** The race's view: each drawn frame advances the race, like TapActivity's Board. */
public class RaceView extends View {
    final RaceGame game;
    final RaceRenderer renderer;
    long lastNanos;
    boolean paused, running = true;

    public RaceView(Context c, RaceGame g, RaceRenderer.Host h) {
        super(c);
        game = g;
        renderer = new RaceRenderer(c, g, h);
    }

    @Override protected void onDraw(Canvas c) {
        renderer.draw(c, getWidth(), getHeight());
        if (paused || !running) return;
        long now = System.nanoTime();
        // The first frame assumes 16 ms; a stall counts as 80 ms at most.
        float dt = lastNanos == 0 ? 0.016f : Math.min(0.08f, (now - lastNanos) / 1e9f);
        lastNanos = now;
        running = renderer.step(dt);
        if (running) postInvalidateOnAnimation();
    }

    /** One lane left (-1) or right (1). */
    public void move(int d) { game.move(d); invalidate(); }

    public void setPaused(boolean p) {
        paused = p;
        lastNanos = 0;
        if (!p) invalidate();
    }
}
