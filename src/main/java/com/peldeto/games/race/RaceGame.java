package com.peldeto.games.race;

import com.peldeto.games.Content;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/** One race round: its questions, the car's lane, counts, score, streak and hearts. */
public class RaceGame {
    public final String gameId;
    public final int level;
    /** This round's questions, options shuffled so the answer's lane changes. */
    public final Content.Q[] qs;
    public int index, lane, correct, wrong, score, streak, hearts = 3;
    public boolean finished;

    public RaceGame(String gameId, int level, int age) {
        this.gameId = gameId; this.level = level;
        Random rnd = new Random(System.nanoTime());
        ArrayList<Content.Q> all = new ArrayList<Content.Q>();
        Collections.addAll(all, Content.questions(gameId, level));
        Collections.shuffle(all, rnd);
        // The youngest get shorter rounds.
        int n = Math.min(all.size(), age <= 5 ? 6 : age <= 8 ? 8 : 10);
        qs = new Content.Q[n];
        for (int i = 0; i < n; i++) {
            // A copy, so the cached banks keep their order.
            Content.Q q = all.get(i);
            ArrayList<Integer> order = new ArrayList<Integer>();
            for (int j = 0; j < q.options.length; j++) order.add(j);
            Collections.shuffle(order, rnd);
            String[] o = new String[order.size()];
            for (int j = 0; j < o.length; j++) o[j] = q.options[order.get(j)];
            int ans = order.indexOf(q.answer);
            qs[i] = new Content.Q(q.id, q.prompt, q.speak, q.big, o, ans, q.hint, q.why, q.skill);
        }
        lane = lanes() / 2;
        finished = n == 0;
    }

    public Content.Q current() { return index < qs.length ? qs[index] : null; }
    public int lanes() { Content.Q q = current(); return q == null ? 1 : q.options.length; }

    /** One lane left (-1) or right (1), staying on the road. */
    public void move(int d) { lane = Math.max(0, Math.min(lanes() - 1, lane + d)); }

    /** The gate row reached the car: its lane is the answer. A wrong one costs a heart and the streak. */
    public boolean answer() {
        Content.Q q = current();
        if (finished || q == null) return false;
        boolean ok = lane == q.answer;
        if (ok) { correct++; streak++; score += 10 + 2 * Math.min(streak, 5); }
        else { wrong++; streak = 0; hearts--; }
        index++;
        if (hearts <= 0 || index >= qs.length) finished = true;
        lane = Math.min(lane, lanes() - 1);
        return ok;
    }

    /** Every question answered and none wrong. */
    public boolean won() { return finished && wrong == 0 && correct == qs.length; }
}
