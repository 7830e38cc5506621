/*
 * Plain data classes that make up the saved state: app-wide settings and daily time limit, a list
 * of kids with the active one chosen by index, and a shared log of sessions. Each kid holds
 * counters plus the per-skill, per-game and per-level records that Logic updates. The lookup
 * helpers create missing records on demand.
 */
package com.peldeto.games;

import java.util.ArrayList;
import java.util.HashMap;

/** Persistent data model: state, kids, progress, settings. */
public class Model {

    public static class Settings {
        public boolean sfx = true;
        public boolean voice = true;
        public boolean music = false;
        public boolean motion = true;
        public boolean haptics = true;
        public boolean big = false;
        public boolean quiet = false;
        public float rate = 0.95f;
    }

    public static class Avatar {
        public String icon = "star";
        public String color = "#16D9C4";
        public String hat = null;
    }

    /** Per-skill answer counts; accuracy drives game recommendations. */
    public static class Skill {
        public int c, w;
        public double acc() {
            int t = c + w;
            // With no answers accuracy reads 0, the same as all wrong; Logic.recommend checks for
            // that case before calling this.
            return t == 0 ? 0 : (double) c / t;
        }
    }

    public static class LevelRec { public int stars; public int best; public boolean open; }

    public static class GameRec {
        public int plays, correct, wrong, best;
        public long last;
        public boolean fav;
        public HashMap<Integer, LevelRec> levels = new HashMap<Integer, LevelRec>();
        /**
         * Creates and stores a closed, zero-star record on first request, so callers never get
         * null; reading levels.get directly creates nothing.
         */
        public LevelRec level(int n) {
            LevelRec r = levels.get(n);
            if (r == null) { r = new LevelRec(); levels.put(n, r); }
            return r;
        }
    }

    public static class Kid {
        public String id = "", name = "";
        public int age = 6;
        public String grade = "";
        public String character = "asil";
        public Avatar avatar = new Avatar();
        public int xp, stars, gems, coins, earned, gamesPlayed;
        public int correct, wrong, levelsDone, perfects;
        public long totalMs;
        public int streakN;
        public String streakLast = "";
        public String dailyDate = "";
        public boolean dailyDone;

        public HashMap<String, Skill> skills = new HashMap<String, Skill>();
        public HashMap<String, GameRec> games = new HashMap<String, GameRec>();
        public ArrayList<String> ach = new ArrayList<String>();
        public ArrayList<String> items = new ArrayList<String>();
        public String eqHat = null, eqColor = "#16D9C4", eqIcon = "star";

        /**
         * game and skill create and store an empty record on first use, the same way GameRec.level
         * does.
         */
        public GameRec game(String gid) {
            GameRec g = games.get(gid);
            if (g == null) { g = new GameRec(); games.put(gid, g); }
            return g;
        }
        public Skill skill(String s) {
            Skill k = skills.get(s);
            if (k == null) { k = new Skill(); skills.put(s, k); }
            return k;
        }
    }

    /** One completed game round, kept for daily reports. */
    public static class Session {
        public String d = "";    // yyyy-MM-dd
        public String g = "";
        public long ms;
        public int c, w;
    }

    public static class State {
        public int v = 1;
        public String lang = "ar";
        public boolean setup = false;
        /**
         * Index into kids of the kid in play.
         */
        public int active = 0;
        public ArrayList<Kid> kids = new ArrayList<Kid>();
        public Settings settings = new Settings();
        public int limitMinutes = 0;             // daily limit in minutes, 0 = off
        public ArrayList<String> hidden = new ArrayList<String>();
        public ArrayList<Session> sessions = new ArrayList<Session>();

        public Kid kid() {
            if (kids.isEmpty()) return null;
            // An out-of-range index is reset to 0 here, which changes the state; with no kids the
            // result is null.
            if (active < 0 || active >= kids.size()) active = 0;
            return kids.get(active);
        }
    }
}
