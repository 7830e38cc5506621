/*
 * Models one balloon-pop round in normalized coordinates, apart from any drawing. The constructor
 * seeds the random source and launches three balloons. Each update raises the live balloons, marks
 * those past the top as escaped, and tops play back up to three until total have spawned. tap pops
 * a hit balloon; finished turns true once everything has spawned and nothing is alive, and stars
 * grades the round.
 */
package com.peldeto.games;

import java.util.ArrayList;
import java.util.Random;

/** Balloon Pop session model (gravity-free: balloons rise upward). */
public class Balloons {
    public static class Balloon {
        public float x, y;        // normalized screen coordinates
        public float vy;          // rise speed
        public int color;
        public boolean alive = true, popped = false;
    }
    public final ArrayList<Balloon> list = new ArrayList<>();
    public int popped = 0, escaped = 0, spawned = 0;
    public int total = 12;        // balloons this level
    public boolean finished = false;
    final Random rnd;

    static final int[] COLORS = {0xFFFF5A6E, 0xFF16D9C4, 0xFFFFC83D, 0xFF8055E8, 0xFF42B9FF};

    public Balloons(long seed){ rnd = new Random(seed); spawn(3); }

    public void spawn(int k){
        for(int i=0;i<k;i++){
            if (spawned >= total) break;
            Balloon b = new Balloon();
            // x lands in 0.12–0.88, and y starts at 0.92–1.17, at or below the bottom edge.
            b.x = 0.12f + rnd.nextFloat()*0.76f;
            b.y = 0.92f + rnd.nextFloat()*0.25f;
            b.vy = 0.16f + rnd.nextFloat()*0.12f;
            b.color = COLORS[rnd.nextInt(COLORS.length)];
            list.add(b); spawned++;
        }
    }

    public void update(float dt){
        if (finished) return;
        for (int i=0;i<list.size();i++){
            Balloon b = list.get(i); if(!b.alive) continue;
            b.y -= b.vy*dt;
            // A balloon escapes only after clearing the top by 0.12.
            if (b.y < -0.12f){ b.alive=false; escaped++; }
        }
        int alive = 0; for(int i=0;i<list.size();i++) if(list.get(i).alive) alive++;
        // Dead balloons stay in the list, so it only grows, up to total entries.
        if (alive < 3) spawn(3 - alive);
        if (spawned >= total && alive == 0) finished = true;
    }

    public boolean tap(float x, float y){
        // Searches newest first, so where balloons overlap the one added last is popped.
        for (int i=list.size()-1;i>=0;i--){
            Balloon b = list.get(i); if(!b.alive) continue;
            float dx = b.x - x, dy = (b.y - y)*1.6f; // aspect adjust
            // The radius is about 0.087 horizontally; scaling dy by 1.6 shrinks vertical reach to
            // about 0.054.
            if (dx*dx + dy*dy < 0.0075f){ b.alive=false; b.popped=true; popped++; return true; }
        }
        return false;
    }

    public int stars(){
        if (popped >= total) return 3;
        // Integer division: with total 12, eight pops earn two stars.
        if (popped >= total*2/3) return 2;
        if (popped > 0) return 1;
        return 0;
    }
}
