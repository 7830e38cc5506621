/*
 * Persists the whole app state as one JSON document in a "selo" folder under the app's files dir.
 * load tries the main file, then the backup, then a fresh Model.State, because parse returns null
 * for missing, blank or malformed text. save builds JSON through toJson and kidToJson, writes it
 * to a temp file, then rotates the files. toJson/kidToJson and parse/parseKid mirror each other
 * key by key, and parsing fills any absent key with a default, so partial documents still load.
 */
package com.peldeto.games;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Local storage. One JSON document in the app's files dir.
 * Write: we write to a temp file, fsync, then rename the previous
 * file to .bak before swapping in - so a crash mid-save still leaves
 * a readable copy to load from.
 */
public class Store {

    /**
     * Creates the folder on demand, so the file helpers below always point into it whether or not
     * anything was saved before.
     */
    static File dir(Context c) {
        File d = new File(c.getFilesDir(), "selo");
        if (!d.exists()) d.mkdirs();
        return d;
    }
    /**
     * All three files share one directory, so the renames in save stay within a single folder.
     */
    static File main(Context c) { return new File(dir(c), "store.json"); }
    static File bak(Context c)  { return new File(dir(c), "store.bak.json"); }
    static File tmp(Context c)  { return new File(dir(c), "store.tmp.json"); }

    /**
     * Never returns null; a corrupt main file is treated like a missing one, so a damaged
     * store.json silently falls back to the backup, and to a default state if that fails too.
     */
    public static Model.State load(Context c) {
        Model.State s = parse(read(main(c)));
        if (s == null) s = parse(read(bak(c)));
        if (s == null) s = new Model.State();
        return s;
    }

    /**
     * Returns null when the file is absent or any read fails, which parse then turns into null as
     * well. The whole file is buffered and decoded as UTF-8 in one go, so multibyte characters
     * split across 8 KB chunks still decode correctly.
     */
    static String read(File f) {
        if (!f.exists()) return null;
        try {
            FileInputStream fis = new FileInputStream(f);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = fis.read(buf)) > 0) bos.write(buf, 0, n);
            fis.close();
            return bos.toString("UTF-8");
        } catch (Exception e) { return null; }
    }

    /**
     * Any exception is swallowed and the caller gets no signal; since only the temp file is
     * written before the renames, a failure while serializing or writing leaves the previous main
     * and backup files untouched.
     */
    public static void save(Context c, Model.State s) {
        try {
            String json = toJson(s).toString();
            File t = tmp(c);
            FileOutputStream fos = new FileOutputStream(t);
            fos.write(json.getBytes("UTF-8"));
            fos.flush();
            // Forces the bytes to storage before the rename, so the renamed file is not left
            // holding data that is still only in OS buffers.
            fos.getFD().sync();
            fos.close();
            File m = main(c);
            File b = bak(c);
            if (m.exists()) {
                // The old backup is removed first so the rename has a free target name.
                if (b.exists()) b.delete();
                m.renameTo(b);   // previous -> backup
            }
            // Between the two renames there is briefly no main file; load then falls back to the
            // backup, which holds the previous save.
            t.renameTo(m);       // temp -> main
        } catch (Exception e) { /* keep existing file */ }
    }

    // --- serialization ---

    public static JSONObject toJson(Model.State s) throws Exception {
        JSONObject o = new JSONObject();
        o.put("v", 1);
        o.put("lang", s.lang);
        o.put("setup", s.setup);
        o.put("active", s.active);
        // The field limitMinutes is stored under the key "limit", which parse reads back into the
        // same field.
        o.put("limit", s.limitMinutes);
        JSONObject st = new JSONObject();
        st.put("sfx", s.settings.sfx); st.put("voice", s.settings.voice);
        st.put("music", s.settings.music); st.put("motion", s.settings.motion);
        st.put("haptics", s.settings.haptics); st.put("big", s.settings.big);
        st.put("quiet", s.settings.quiet); st.put("rate", s.settings.rate);
        o.put("settings", st);
        // Hidden entries are kept as a plain string array in list order.
        JSONArray hid = new JSONArray();
        for (String a : s.hidden) hid.put(a);
        o.put("hidden", hid);

        JSONArray ks = new JSONArray();
        for (Model.Kid k : s.kids) ks.put(kidToJson(k));
        o.put("kids", ks);

        JSONArray sess = new JSONArray();
        // Each session uses short keys identical to its field names: d, g, ms, c, w.
        for (Model.Session se : s.sessions) {
            JSONObject x = new JSONObject();
            x.put("d", se.d); x.put("g", se.g); x.put("ms", se.ms);
            x.put("c", se.c); x.put("w", se.w); sess.put(x);
        }
        o.put("sessions", sess);
        return o;
    }

    /**
     * Writes one kid as flat scalars plus nested parts: an avatar object, ach and items string
     * arrays, and skills and games objects keyed by their map keys.
     */
    static JSONObject kidToJson(Model.Kid k) throws Exception {
        JSONObject x = new JSONObject();
        x.put("id", k.id); x.put("name", k.name); x.put("age", k.age);
        x.put("grade", k.grade); x.put("character", k.character);
        x.put("xp", k.xp); x.put("stars", k.stars); x.put("gems", k.gems);
        x.put("coins", k.coins); x.put("earned", k.earned);
        x.put("gamesPlayed", k.gamesPlayed); x.put("correct", k.correct);
        x.put("wrong", k.wrong); x.put("levelsDone", k.levelsDone);
        x.put("perfects", k.perfects); x.put("totalMs", k.totalMs);
        x.put("streakN", k.streakN); x.put("streakLast", k.streakLast);
        x.put("dailyDate", k.dailyDate); x.put("dailyDone", k.dailyDone);
        // A null hat is written as "" because putting null into a JSONObject removes the key;
        // parseKid maps "" back to null.
        x.put("eqHat", k.eqHat == null ? "" : k.eqHat);
        x.put("eqColor", k.eqColor); x.put("eqIcon", k.eqIcon);

        JSONObject av = new JSONObject();
        av.put("icon", k.avatar.icon); av.put("color", k.avatar.color);
        av.put("hat", k.avatar.hat == null ? "" : k.avatar.hat);
        x.put("avatar", av);

        JSONArray ach = new JSONArray();
        for (String a : k.ach) ach.put(a);
        x.put("ach", ach);
        JSONArray items = new JSONArray();
        for (String a : k.items) items.put(a);
        x.put("items", items);

        JSONObject skills = new JSONObject();
        for (String s : k.skills.keySet()) {
            JSONObject sk = new JSONObject();
            sk.put("c", k.skills.get(s).c); sk.put("w", k.skills.get(s).w);
            skills.put(s, sk);
        }
        x.put("skills", skills);

        JSONObject games = new JSONObject();
        for (String g : k.games.keySet()) {
            Model.GameRec gr = k.games.get(g);
            JSONObject x2 = new JSONObject();
            x2.put("plays", gr.plays); x2.put("correct", gr.correct);
            x2.put("wrong", gr.wrong); x2.put("best", gr.best);
            x2.put("last", gr.last); x2.put("fav", gr.fav);
            JSONObject lv = new JSONObject();
            // JSON object keys must be strings, so level 3 is written as "3" and parseKid turns it
            // back into the integer 3.
            for (Integer l : gr.levels.keySet()) {
                JSONObject lr = new JSONObject();
                lr.put("stars", gr.levels.get(l).stars);
                lr.put("best", gr.levels.get(l).best);
                lr.put("open", gr.levels.get(l).open);
                lv.put(String.valueOf(l), lr);
            }
            x2.put("levels", lv);
            games.put(g, x2);
        }
        x.put("games", games);
        return x;
    }

    /**
     * Returns null for null or blank text and for any JSON or type error, which is what lets load
     * move on to the next source.
     */
    public static Model.State parse(String txt) {
        if (txt == null || txt.trim().length() == 0) return null;
        try {
            JSONObject o = new JSONObject(txt);
            Model.State s = new Model.State();
            s.lang = o.optString("lang", "ar");
            s.setup = o.optBoolean("setup", false);
            s.active = o.optInt("active", 0);
            s.limitMinutes = o.optInt("limit", 0);
            // When the settings object is absent, s.settings keeps the values from new
            // Model.State(); when present, each missing flag gets the default written here.
            JSONObject st = o.optJSONObject("settings");
            if (st != null) {
                s.settings.sfx = st.optBoolean("sfx", true);
                s.settings.voice = st.optBoolean("voice", true);
                s.settings.music = st.optBoolean("music", false);
                s.settings.motion = st.optBoolean("motion", true);
                s.settings.haptics = st.optBoolean("haptics", true);
                s.settings.big = st.optBoolean("big", false);
                s.settings.quiet = st.optBoolean("quiet", false);
                s.settings.rate = (float) st.optDouble("rate", 0.95);
            }
            JSONArray hid = o.optJSONArray("hidden");
            if (hid != null) for (int i = 0; i < hid.length(); i++) s.hidden.add(hid.getString(i));

            JSONArray ks = o.optJSONArray("kids");
            // getJSONObject throws if an entry is not an object, so one bad kid makes the whole
            // parse return null and load falls back to the backup.
            if (ks != null) for (int i = 0; i < ks.length(); i++) s.kids.add(parseKid(ks.getJSONObject(i)));

            JSONArray sess = o.optJSONArray("sessions");
            if (sess != null) for (int i = 0; i < sess.length(); i++) {
                JSONObject x = sess.getJSONObject(i);
                Model.Session se = new Model.Session();
                se.d = x.optString("d", ""); se.g = x.optString("g", "");
                se.ms = x.optLong("ms", 0); se.c = x.optInt("c", 0); se.w = x.optInt("w", 0);
                s.sessions.add(se);
            }
            // Keeps the active index inside the kid list, e.g. active 2 with only two kids becomes
            // 0; with no kids it becomes 0 as well.
            if (s.active >= s.kids.size()) s.active = 0;
            return s;
        } catch (Exception e) { return null; }
    }

    static Model.Kid parseKid(JSONObject x) throws Exception {
        Model.Kid k = new Model.Kid();
        // A kid without an id gets "k" plus System.nanoTime(), so an id-less entry receives a
        // different id on each load until it is saved.
        k.id = x.optString("id", "k" + System.nanoTime()); k.name = x.optString("name", "");
        k.age = x.optInt("age", 6); k.grade = x.optString("grade", ""); k.character = x.optString("character", "asil");
        k.xp = x.optInt("xp", 0); k.stars = x.optInt("stars", 0); k.gems = x.optInt("gems", 0); k.coins = x.optInt("coins", 0);
        k.earned = x.optInt("earned", 0); k.gamesPlayed = x.optInt("gamesPlayed", 0);
        k.correct = x.optInt("correct", 0); k.wrong = x.optInt("wrong", 0);
        k.levelsDone = x.optInt("levelsDone", 0); k.perfects = x.optInt("perfects", 0);
        k.totalMs = x.optLong("totalMs", 0); k.streakN = x.optInt("streakN", 0);
        k.streakLast = x.optString("streakLast", ""); k.dailyDate = x.optString("dailyDate", "");
        k.dailyDone = x.optBoolean("dailyDone", false);
        // Same "" to null mapping as the avatar hat, undoing what kidToJson wrote.
        k.eqHat = x.optString("eqHat", ""); if (k.eqHat.length() == 0) k.eqHat = null;
        k.eqColor = x.optString("eqColor", "#16D9C4"); k.eqIcon = x.optString("eqIcon", "star");

        JSONObject av = x.optJSONObject("avatar");
        if (av != null) {
            k.avatar.icon = av.optString("icon", "star"); k.avatar.color = av.optString("color", "#16D9C4");
            String h = av.optString("hat", ""); k.avatar.hat = h.length() == 0 ? null : h;
        }
        JSONArray ach = x.optJSONArray("ach");
        if (ach != null) for (int i = 0; i < ach.length(); i++) k.ach.add(ach.getString(i));
        JSONArray items = x.optJSONArray("items");
        if (items != null) for (int i = 0; i < items.length(); i++) k.items.add(items.getString(i));
        // A kid always ends up owning at least one item: a missing or empty list becomes
        // ["col_teal"].
        if (k.items.isEmpty()) k.items.add("col_teal");

        JSONObject skills = x.optJSONObject("skills");
        if (skills != null) {
            Iterator<String> it = skills.keys();
            while (it.hasNext()) {
                String s = it.next();
                // A skill value that is not an object throws and fails the whole parse.
                JSONObject sk = skills.getJSONObject(s);
                Model.Skill sr = new Model.Skill();
                sr.c = sk.optInt("c", 0); sr.w = sk.optInt("w", 0);
                k.skills.put(s, sr);
            }
        }
        JSONObject games = x.optJSONObject("games");
        if (games != null) {
            Iterator<String> it = games.keys();
            while (it.hasNext()) {
                String g = it.next();
                JSONObject x2 = games.getJSONObject(g);
                Model.GameRec gr = new Model.GameRec();
                gr.plays = x2.optInt("plays", 0); gr.correct = x2.optInt("correct", 0);
                gr.wrong = x2.optInt("wrong", 0); gr.best = x2.optInt("best", 0);
                gr.last = x2.optLong("last", 0); gr.fav = x2.optBoolean("fav", false);
                JSONObject lv = x2.optJSONObject("levels");
                if (lv != null) {
                    Iterator<String> lit = lv.keys();
                    while (lit.hasNext()) {
                        String l = lit.next();
                        JSONObject lr = lv.getJSONObject(l);
                        Model.LevelRec lrec = new Model.LevelRec();
                        lrec.stars = lr.optInt("stars", 0); lrec.best = lr.optInt("best", 0);
                        lrec.open = lr.optBoolean("open", false);
                        // A level key that is not an integer is skipped alone, e.g. "x" is dropped
                        // while "3" is kept, and the rest of the kid still loads.
                        try { gr.levels.put(Integer.parseInt(l), lrec); } catch (Exception ignore) {}
                    }
                }
                k.games.put(g, gr);
            }
        }
        return k;
    }
}
