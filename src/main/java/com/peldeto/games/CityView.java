/*
 * Draws the home screen as floating islands, one per entry of Content.WORLDS in two columns, and
 * turns taps into world choices. onMeasure sets a height from the row count, so the view can be
 * taller than the screen. onDraw paints the sky, fixed stars and clouds, then each island, greying
 * out worlds with no entry in Content.GAMES and recording each island's hit rectangle.
 * onTouchEvent only checks those rectangles, so taps do nothing before the first draw.
 */
package com.peldeto.games;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

/** City home screen: a floating-sky town of islands, two per row. Tap an island to open its world. */
public class CityView extends View {
    /**
     * Receives the world's id, not its index in Content.WORLDS.
     */
    public interface OnWorld { void onWorld(int id); }

    private final String lang;
    private final OnWorld worldListener;
    private final Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tp = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Hit areas indexed like Content.WORLDS; they stay null until onDraw runs and are rebuilt on
     * every draw.
     */
    private final RectF[] rects = new RectF[Content.WORLDS.length];

    public CityView(Context ctx, String lang, OnWorld wl){
        super(ctx); this.lang = lang; this.worldListener = wl;
        tp.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        tp.setTextAlign(Paint.Align.CENTER);
        setBackgroundColor(0xFF1B1145);
    }

    @Override protected void onMeasure(int wSpec, int hSpec){
        int w = MeasureSpec.getSize(wSpec);
        // One row for every two worlds: 40 + rows*118 dp.
        int h = Ui.dp(getContext(), 40 + rows()*118);
        setMeasuredDimension(w, h);
    }
    /**
     * Rounds up, so an odd count leaves the last row with only a left-column island.
     */
    private int rows(){ return (Content.WORLDS.length + 1) / 2; }

    /**
     * Row centres start 62 dp down and step by 118 dp, the same step onMeasure sizes by.
     */
    private float islandY(int row){ return Ui.dp(getContext(), 62 + row*118); }
    private float islandX(int idx){
        int col = idx % 2;
        float w = getWidth();
        // Even indices sit at 30% of the width and odd ones at 70%.
        return col==0 ? w*0.30f : w*0.70f;
    }

    @Override protected void onDraw(Canvas c){
        int w = getWidth(), h = getHeight();
        // night sky gradient
        p.setShader(new LinearGradient(0,0,0,h, new int[]{0xFF1B1145,0xFF2B3E8C,0xFF3E6FC4}, null, Shader.TileMode.CLAMP));
        // The shader is cleared so later fills use plain colours.
        c.drawRect(0,0,w,h, p); p.setShader(null);
        // stars
        p.setColor(0x55FFFFFF);
        for (int i=0;i<40;i++){
            // Positions come from index multiples wrapped by the view size, so the stars hold
            // still from frame to frame with no random state; star 3 sits at (291 mod w, 183 mod
            // h).
            float sx = (i*97)%w, sy=(i*61)%h;
            c.drawCircle(sx, sy, 1f + (i%3), p);
        }
        // clouds
        p.setColor(0x22FFFFFF);
        for (int i=0;i<6;i++){
            float cx = (i*173)%w, cy = 40 + (i*211)%h;
            c.drawCircle(cx, cy, Ui.dp(getContext(),16f), p);
            c.drawCircle(cx+Ui.dp(getContext(),14f), cy+4, Ui.dp(getContext(),11f), p);
            c.drawCircle(cx-Ui.dp(getContext(),12f), cy+5, Ui.dp(getContext(),9f), p);
        }
        // islands
        for (int i=0;i<Content.WORLDS.length;i++){
            Content.World world = Content.WORLDS[i];
            float cx = islandX(i), cy = islandY(i/2);
            // Ready means at least one game names this world; otherwise the island uses the grey
            // palette and gets a "soon" caption.
            boolean ready = hasGames(world.id);
            drawIsland(c, cx, cy, world, ready);
            // The top edge meets the roof tip, 40 + 14 dp above centre, while the label pill,
            // which starts 48 dp below centre, lies mostly under the bottom edge.
            rects[i] = new RectF(cx - Ui.dp(getContext(), 68f), cy - Ui.dp(getContext(),54f),
                                 cx + Ui.dp(getContext(), 68f), cy + Ui.dp(getContext(),50f));
        }
    }

    private boolean hasGames(int worldId){
        for (Content.Game g : Content.GAMES) if (g.world == worldId) return true;
        return false;
    }

    private void drawIsland(Canvas c, float cx, float cy, Content.World world, boolean ready){
        Context ctx = getContext();
        float radius = Ui.dp(ctx, 58f);
        // All shapes below scale from these two sizes, so changing them resizes the whole island.
        float thick = Ui.dp(ctx, 20f);
        // cloud shadow
        p.setColor(0x33000000);
        RectF sh = new RectF(cx-radius*0.9f, cy+1.6f*thick, cx+radius*0.9f, cy+2.4f*thick);
        c.drawOval(sh, p);
        // underside rock
        Path under = new Path();
        under.moveTo(cx-radius, cy+0.3f*thick);
        under.lineTo(cx+radius, cy+0.3f*thick);
        under.lineTo(cx+radius*0.45f, cy+2.1f*thick);
        under.lineTo(cx-radius*0.35f, cy+2.2f*thick);
        under.close();
        p.setColor(ready ? 0xFF6B4A2A : 0xFF4A4058);
        c.drawPath(under, p);
        // top surface
        p.setColor(ready ? 0xFF3FA55E : 0xFF5B5A72);
        RectF top = new RectF(cx-radius, cy-0.7f*thick, cx+radius, cy+0.9f*thick);
        c.drawOval(top, p);
        // small hill
        p.setColor(ready ? 0xFF58C47A : 0xFF757491);
        RectF hill = new RectF(cx-radius*0.92f, cy-0.8f*thick, cx+radius*0.92f, cy+0.5f*thick);
        c.drawOval(hill, p);
        // tower / flag
        int col = ready ? Color.parseColor(world.color) : 0xFF6E6A85;
        float tw = Ui.dp(ctx, 34f), th = Ui.dp(ctx, 40f);
        RectF tower = new RectF(cx-tw/2, cy-th, cx+tw/2, cy - Ui.dp(ctx,2f));
        p.setColor(col);
        c.drawRoundRect(tower, Ui.dp(ctx,6f), Ui.dp(ctx,6f), p);
        p.setColor(0x55000000);
        c.drawRect(tower.left, tower.bottom-Ui.dp(ctx,8f), tower.right, tower.bottom, p);
        // roof
        Path roof = new Path();
        roof.moveTo(cx-tw*0.62f, cy-th);
        roof.lineTo(cx, cy-th-Ui.dp(ctx,14f));
        roof.lineTo(cx+tw*0.62f, cy-th);
        roof.close();
        p.setColor(ready ? 0xFFFF914D : 0xFF8A86A0);
        c.drawPath(roof, p);
        // windows
        p.setColor(0xCCFFFFFF);
        for (int wy=0; wy<2; wy++) for (int wx=0; wx<2; wx++){
            // A 2×2 grid of windows with columns 0.36 tower-widths apart and rows 14 dp apart.
            float fx = cx - tw*0.3f + wx*tw*0.36f, fy = cy - th + Ui.dp(ctx,8f) + wy*Ui.dp(ctx,14f);
            c.drawRect(fx, fy, fx+Ui.dp(ctx,8f), fy+Ui.dp(ctx,9f), p);
        }
        // label pill
        tp.setTextSize(Ui.dp(ctx, 10f));
        String label = world.name(lang);
        // The pill is the text width plus 14 dp of padding, centred under the island.
        float lw = tp.measureText(label) + Ui.dp(ctx,14f);
        RectF pill = new RectF(cx-lw/2, cy+2.4f*thick, cx+lw/2, cy+2.4f*thick + Ui.dp(ctx,17f));
        p.setColor(ready ? 0xF2FFFFFF : 0x99FFFFFF);
        c.drawRoundRect(pill, Ui.dp(ctx,8f), Ui.dp(ctx,8f), p);
        tp.setColor(ready ? 0xFF2A1B5E : 0xFF6A6580);
        c.drawText(label, cx, pill.bottom - Ui.dp(ctx,4.5f), tp);
        if (!ready){
            tp.setTextSize(Ui.dp(ctx, 9f));
            tp.setColor(0xFFEDE6FF);
            // The caption sits 20 dp above the top of the tower body.
            c.drawText(Str.s("soon", lang), cx, cy - th - Ui.dp(ctx,20f), tp);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent e){
        // Claiming ACTION_DOWN is what makes the matching ACTION_UP arrive here.
        if (e.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (e.getAction() == MotionEvent.ACTION_UP){
            float x = e.getX(), y = e.getY();
            for (int i=0;i<rects.length;i++){
                RectF r = rects[i]; if (r == null) continue;
                // If rectangles overlap, the lowest index wins.
                if (r.contains(x,y)){
                    if (worldListener != null) worldListener.onWorld(Content.WORLDS[i].id);
                    return true;
                }
            }
        }
        // Taps that miss every island, and other actions, get default handling.
        return super.onTouchEvent(e);
    }
}
