/*
 * Holds a 16-cell memory-pairs board and its rules without any UI. Callers pass taps to flip, call
 * hideMismatch after a mismatch, and read the public arrays to draw.
 */
package com.peldeto.games;

import java.util.ArrayList;
import java.util.Random;

/** Mini game: memory pairs. Pure logic, no UI. */
public class Pairs {

    public static final int N = 16;
    public static final String[] FACES =
        {"star", "car", "rocket", "crown", "puzzle", "target", "heart", "balloon"};

    public final String[] face = new String[N];   // symbol per cell
    public final boolean[] up = new boolean[N];   // currently revealed
    public final boolean[] done = new boolean[N]; // matched & locked
    public int first = -1;
    public int moves = 0, matched = 0;
    public boolean finished = false;

    public Pairs(long seed) {
        ArrayList<String> deck = new ArrayList<String>();
        // Each of the 8 faces is added twice to fill 16 cells, then a Fisher-Yates shuffle runs;
        // the same seed gives the same layout.
        for (int i = 0; i < FACES.length; i++) { deck.add(FACES[i]); deck.add(FACES[i]); }
        Random rng = new Random(seed);
        for (int i = deck.size() - 1; i > 0; i--) {
            int j = rng.nextInt(i + 1);
            String t = deck.get(i); deck.set(i, deck.get(j)); deck.set(j, t);
        }
        for (int i = 0; i < N; i++) face[i] = deck.get(i);
    }

    /** 0 = ignored, 1 = first pick, 2 = second pick resolved (match or mismatch). */
    public int flip(int i) {
        if (i < 0 || i >= N || done[i] || up[i] || finished) return 0;
        up[i] = true;
        if (first < 0) { first = i; return 1; }
        // moves counts pairs turned, not single taps.
        moves++;
        if (face[first].equals(face[i])) {
            done[first] = true; done[i] = true;
            matched++; first = -1;
            // All 8 pairs matched ends the round.
            if (matched == FACES.length) finished = true;
            return 2;
        }
        // mismatch: caller should call hideMismatch() after a short delay
        return 2;
    }

    public void hideMismatch() {
        if (first < 0) return;
        up[first] = false;
        // Turns down every unmatched face-up cell along with the first pick.
        for (int i = 0; i < N; i++) if (up[i] && !done[i] && i != first) up[i] = false;
        first = -1;
    }

    public int stars() {
        if (!finished) return 0;
        // 12 moves means at most 4 misses for 3 stars; up to 18 gives 2.
        if (moves <= 12) return 3;
        if (moves <= 18) return 2;
        return 1;
    }
}
