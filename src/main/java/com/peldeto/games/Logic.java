/*
 * Turns a finished round into progress on a Model.Kid and answers the questions screens ask about
 * that progress. apply is the main path: it scores the round with starsFor and adds rewards and
 * daily-mission coins. It then updates the kid, game, level and skill records, opens the next
 * level, and runs checkAch last so achievements see the new counters. levelOpen, nextLevel and
 * recommend only read those records. Day keys from dayKey tie together the daily mission, the
 * streak, the session log kept by addSession, and the daily totals read by todayMs, limitReached
 * and report.
 */
package com.peldeto.games;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/** Game rules, progression, unlocks, achievement checks and report rollups. */
public class Logic {

    public static final int ACH_COINS_FIRST = 50;

    public static class Result {
        public int xp, coins, gems, stars, prevStars, level;
        public boolean levelUp, unlocked, dailyDone;
        public ArrayList<Content.Ach> newAch = new ArrayList<Content.Ach>();
    }

    // ---------- xp curve ----------
    public static int need(int level) { return 60 * (level - 1) * (level - 1); }
    /**
     * Walks up from level 1 while the next threshold is reached, stopping at 99; need gives 0, 60,
     * 240 and 540 for levels 1 to 4, so 250 xp is level 3.
     */
    public static int levelOf(int xp) {
        int l = 1;
        while (l < 99 && need(l + 1) <= xp) l++;
        return l;
    }
    /** fraction (0..1) of way to next level */
    public static double levelProgress(int xp) {
        // Example: 250 xp is level 3, between 240 and 540, giving 10 / 300, about 0.03; the clamp
        // keeps the result within 0..1.
        int l = levelOf(xp);
        int a = need(l), b = need(l + 1);
        if (b <= a) return 1;
        return Math.max(0, Math.min(1, (double)(xp - a) / (b - a)));
    }

    // ---------- stars ----------
    public static int starsFor(int correct, int total, int wrong) {
        // No answers at all earns nothing, which also keeps the division below away from a zero
        // total.
        if (total <= 0) return 0;
        double pct = (double) correct / total;
        // A round with no wrong answers gets 3 stars before the percentage is looked at; otherwise
        // 6 of 8 (0.75) gives 2, 3 of 7 (about 0.43) gives 1, and less than 0.40 gives 0.
        if (wrong == 0 && correct > 0) return 3;
        if (pct >= 0.75) return 2;
        if (pct >= 0.40) return 1;
        return 0;
    }

    /**
     * Record a finished level: mutates the kid in place and returns a summary.
     * Earning stars unlocks level+1 of the same game.
     */
    public static Result apply(Content.Game g, Model.Kid k, int level, int correct,
                               int wrong, int moves, boolean perfectBonus) {
        Result r = new Result();
        r.level = level;
        Model.GameRec gr = k.game(g.id);
        // Kid.game and GameRec.level create records on first use, so a never-played game or level
        // starts closed with zero stars.
        Model.LevelRec lr = gr.level(level);
        // The level's best before this round, kept so callers can compare it with r.stars.
        r.prevStars = lr.stars;

        int total = correct + wrong;
        r.stars = starsFor(correct, total, wrong);

        // rewards
        int xp = correct * 10 + (total >= 5 ? 20 : 0) + r.stars * 10;
        // Example: 8 correct, 0 wrong and the perfect bonus give 3 stars, xp 80 + 20 + 30 = 130,
        // coins 40 + 45 + 25 = 110 and 2 gems.
        int coins = correct * 5 + r.stars * 15 + (perfectBonus ? 25 : 0);
        int gems = r.stars == 3 ? 2 : (r.stars == 2 ? 1 : 0);

        // Today's daily game at today's daily level with a star: done for today, and its coins
        // join the round's.
        Daily d = daily(Content.games());
        // Uses dailyDone(k) rather than the raw flag, so a completion from an earlier day does not
        // block today's; once set for today, the daily coins are not paid again.
        if (r.stars > 0 && g.id.equals(d.gameId) && level == d.level && !dailyDone(k)) {
            k.dailyDone = true; k.dailyDate = d.date; coins += d.coins; r.dailyDone = true;
        }

        // Captured before xp is added, so levelUp below compares against the level the kid had
        // before this round.
        int lvlBefore = levelOf(k.xp);
        k.xp += xp; k.coins += coins; k.earned += coins; k.gems += gems;
        // Only the gain over the level's best counts: replaying a 2-star level for 3 stars adds 1,
        // and a worse replay adds nothing.
        k.stars += Math.max(0, r.stars - lr.stars);
        k.correct += correct; k.wrong += wrong;
        k.gamesPlayed++;
        // levelsDone grows only the first time a level earns any star.
        if (r.stars > 0 && lr.stars == 0) k.levelsDone++;
        if (perfectBonus) k.perfects++;

        gr.plays++; gr.correct += correct; gr.wrong += wrong;
        gr.best = Math.max(gr.best, moves); gr.last = System.currentTimeMillis();
        // A level's best stars never go down.
        lr.stars = Math.max(lr.stars, r.stars);
        lr.best = Math.max(lr.best, moves);

        Model.Skill sk = k.skill(g.skill);
        sk.c += correct; sk.w += wrong;

        // unlock next level in this game
        if (r.stars > 0 && level < g.levels) {
            Model.LevelRec next = gr.level(level + 1);
            if (!next.open) { next.open = true; r.unlocked = true; }
        }

        r.xp = xp; r.coins = coins; r.gems = gems;
        r.levelUp = levelOf(k.xp) > lvlBefore;

        // Achievements are checked after every counter above is updated, so this round can earn
        // them; each new id goes into k.ach so it is not returned again, and its coins are added
        // to the kid and to r.coins.
        r.newAch = checkAch(k);
        for (int i = 0; i < r.newAch.size(); i++) {
            Content.Ach a = r.newAch.get(i);
            k.coins += a.coins; k.earned += a.coins;
            k.ach.add(a.id);
            r.coins += a.coins;
        }
        return r;
    }

    /** Check unlocks against an achievement set; returns newly earned ones. */
    public static ArrayList<Content.Ach> checkAch(Model.Kid k) {
        ArrayList<Content.Ach> out = new ArrayList<Content.Ach>();
        for (int i = 0; i < Content.ACHS.length; i++) {
            Content.Ach a = Content.ACHS[i];
            // Ids the kid already owns are skipped, so each achievement is returned at most once
            // once apply has recorded it.
            if (k.ach.contains(a.id)) continue;
            if (test(a.id, k)) out.add(a);
        }
        return out;
    }

    /**
     * Unknown ids return false; "star3" scans every level of every game for a 3-star result, and
     * the game-named checks look only at level 3 of that game.
     */
    public static boolean test(String id, Model.Kid k) {
        if (id.equals("first"))  return k.gamesPlayed >= 1;
        if (id.equals("ten"))    return k.gamesPlayed >= 10;
        if (id.equals("c50"))    return k.correct >= 50;
        if (id.equals("c200"))   return k.correct >= 200;
        if (id.equals("star3")) {
            for (Model.GameRec gr : k.games.values())
                for (Model.LevelRec lr : gr.levels.values())
                    if (lr.stars == 3) return true;
            return false;
        }
        if (id.equals("lvl5"))   return k.levelsDone >= 5;
        if (id.equals("mem3"))   return levelStars(k, "pairs", 3) > 0;
        if (id.equals("perfect"))return k.perfects >= 1;
        if (id.equals("race3"))  return levelStars(k, "raceHarakat", 3) > 0;
        if (id.equals("shape3")) return levelStars(k, "shapes", 3) > 0;
        if (id.equals("bal3"))   return levelStars(k, "balloon", 3) > 0;
        if (id.equals("coin1k")) return k.earned >= 1000;
        return false;
    }

    public static int levelStars(Model.Kid k, String gid, int level) {
        Model.GameRec gr = k.games.get(gid);
        if (gr == null) return 0;
        Model.LevelRec lr = gr.levels.get(level);
        return lr == null ? 0 : lr.stars;
    }

    // ---------- unlocks / navigation ----------
    public static boolean levelOpen(Model.Kid k, Content.Game g, int level) {
        // Level 1 and below are always open; any other level is open when marked open, already
        // starred, or when the level before it has a star.
        if (level <= 1) return true;
        Model.GameRec gr = k.games.get(g.id);
        if (gr == null) return false;
        Model.LevelRec lr = gr.levels.get(level);
        if (lr != null && (lr.open || lr.stars > 0)) return true;
        Model.LevelRec prev = gr.levels.get(level - 1);
        return prev != null && prev.stars > 0;
    }

    /** Lowest level without any stars, for "continue". */
    public static int nextLevel(Model.Kid k, Content.Game g) {
        Model.GameRec gr = k.games.get(g.id);
        if (gr == null) return 1;
        // When every level has a star the loop finishes and the last level is returned.
        for (int l = 1; l <= g.levels; l++) {
            Model.LevelRec lr = gr.levels.get(l);
            if (lr == null || lr.stars == 0) return l;
        }
        return g.levels;
    }

    /** Game to recommend: weakest skill accuracy. */
    public static Content.Game recommend(Model.Kid k, List<Content.Game> games) {
        // worst starts above any accuracy (0..1), so the first played game always becomes best;
        // ties keep the earlier game.
        Content.Game best = null; double worst = 2.0;
        for (int i = 0; i < games.size(); i++) {
            Content.Game g = games.get(i);
            Model.Skill s = k.skills.get(g.skill);
            // A game whose skill has no answers is returned at once, before later games are
            // compared.
            if (s == null || s.c + s.w == 0) return g; // unplayed wins
            double a = s.acc();
            if (a < worst) { worst = a; best = g; }
        }
        return best == null ? games.get(0) : best;
    }

    /** A dailyDone from an earlier day reads as not done. */
    public static boolean dailyDone(Model.Kid k) { return k.dailyDone && today().equals(k.dailyDate); }

    /** Today's daily mission, deterministic from the date. */
    public static class Daily { public String gameId; public int level, target, coins; public String date; }
    public static Daily daily(List<Content.Game> games) {
        Calendar c = Calendar.getInstance();
        // The seed is the same for every call on one day and changes from day to day; seed % 2
        // picks level 1 or 2, seed % 4 picks a target of 60, 80, 100 or 120, and an empty game
        // list makes the modulo throw ArithmeticException.
        int seed = c.get(Calendar.YEAR) * 372 + (c.get(Calendar.MONTH) + 1) * 31 + c.get(Calendar.DAY_OF_MONTH);
        Content.Game g = games.get(seed % games.size());
        Daily d = new Daily();
        d.gameId = g.id;
        d.level = 1 + (seed % 2);
        d.target = 60 + (seed % 4) * 20;
        d.coins = 60;
        d.date = today();
        return d;
    }

    // ---------- time & reports ----------
    public static String today() { return dayKey(System.currentTimeMillis()); }
    public static String dayKey(long ms) {
        Calendar c = Calendar.getInstance(); c.setTimeInMillis(ms);
        // Zero padding gives one fixed-width key per local day, so equal days compare equal as
        // strings and keys sort by date.
        return String.format("%04d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public static void addSession(Model.State st, String gameId, long ms, int correct, int wrong) {
        Model.Kid k = st.kid(); if (k == null) return;
        Model.Session s = new Model.Session();
        s.d = today(); s.g = gameId; s.ms = Math.max(0, ms); s.c = correct; s.w = wrong;
        st.sessions.add(s);
        while (st.sessions.size() > 600) st.sessions.remove(0);
        k.totalMs += s.ms;
        // streak
        if (!k.streakLast.equals(s.d)) {
            Calendar c = Calendar.getInstance(); c.add(Calendar.DAY_OF_MONTH, -1);
            String yest = dayKey(c.getTimeInMillis());
            k.streakN = k.streakLast.equals(yest) ? k.streakN + 1 : 1;
            k.streakLast = s.d;
        }
    }

    public static long todayMs(Model.State st) {
        String d = today(); long ms = 0;
        for (int i = 0; i < st.sessions.size(); i++) {
            Model.Session s = st.sessions.get(i);
            if (d.equals(s.d)) ms += s.ms;
        }
        return ms;
    }

    public static boolean limitReached(Model.State st) {
        // The L suffix makes the product a long; 30 minutes is 1,800,000 ms, and 0 turns the limit
        // off.
        return st.limitMinutes > 0 && todayMs(st) >= st.limitMinutes * 60000L;
    }

    public static class DayRow { public String d; public long ms; public int games, c, w; }
    public static ArrayList<DayRow> report(Model.State st, int days) {
        ArrayList<DayRow> rows = new ArrayList<DayRow>();
        HashMap<String, DayRow> map = new HashMap<String, DayRow>();
        // Rows run oldest first with today last, one per calendar day back from today.
        for (int i = days - 1; i >= 0; i--) {
            // For days = 7, i runs 6 down to 0; days of 0 or less gives an empty list.
            DayRow r = new DayRow();
            Calendar c = Calendar.getInstance(); c.add(Calendar.DAY_OF_MONTH, -i);
            r.d = dayKey(c.getTimeInMillis());
            rows.add(r);
            map.put(r.d, r);
        }
        for (int i = 0; i < st.sessions.size(); i++) {
            Model.Session s = st.sessions.get(i);
            DayRow r = map.get(s.d);
            // Sessions whose day falls outside the window are ignored.
            if (r != null) {
                r.ms += s.ms; r.games++; r.c += s.c; r.w += s.w;
            }
        }
        return rows;
    }
}
