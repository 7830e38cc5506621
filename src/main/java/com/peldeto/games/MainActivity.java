/*
 * Builds every screen of the app in code inside one FrameLayout and swaps them through set(): a
 * splash, a first-run form that creates a child profile, and a home screen with the daily
 * challenge, an adventure button, a world grid and a bottom tab bar. All screens read and change
 * the shared state in st, and save() writes it back through Store. Each game starts as a separate
 * activity through startRace and launch. When it returns, onActivityResult reloads the state from
 * Store, because the game activity saved its own copy, and then shows a result screen with replay,
 * next-level and home buttons. Text is picked per language by t().
 */
package com.peldeto.games;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Entry activity. Routes between the splash, onboarding and home screens, and
 * starts game levels in separate activities via startActivityForResult.
 */
public class MainActivity extends Activity {
    /**
     * Shared profile and settings state. onActivityResult replaces the whole object, so code
     * should always read it through this field and never keep an older reference.
     */
    Model.State st;
    Audio au;
    FrameLayout root;
    /**
     * set() stores the name of the screen it shows here.
     */
    String screen = "splash";
    /**
     * Assigned in onCreate to the activity being created, so it refers to the most recently
     * created instance.
     */
    public static MainActivity instance;

    protected void onCreate(Bundle b) {
        super.onCreate(b);
        instance = this;
        // Fullscreen, no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Loaded before anything else because Audio, the setup check and every screen read st.
        st = Store.load(this);
        au = new Audio(this, st.settings);
        root = new FrameLayout(this);
        root.setBackground(Ui.bg(this));
        setContentView(root);
        // A returning user with setup done and at least one child skips the splash and goes
        // straight to home.
        if (st.setup && !st.kids.isEmpty()) home(); else splash();
        // Welcome voice shortly after start, then an update check.
        new Handler().postDelayed(new Runnable() { public void run() { au.voice("v_welcome"); } }, 1400);
        new Handler().postDelayed(new Runnable() { public void run() { Update.check(MainActivity.this); } }, 2500);
    }

    /**
     * Reapplies st.settings to the audio on every resume, so settings changed on other screens
     * take effect when the user returns.
     */
    protected void onResume() { super.onResume(); if (au != null) au.configure(st.settings); }
    protected void onDestroy() { if (au != null) au.release(); super.onDestroy(); }

    void save() { Store.save(this, st); }
    /**
     * True for any language other than "en", including a null language, because "en".equals(null)
     * is false.
     */
    boolean ar() { return !"en".equals(st.lang); }
    /**
     * Picks the Arabic or English variant. For example, a language of "fr" still gets the Arabic
     * text.
     */
    String t(String ar, String en) { return ar() ? ar : en; }
    void toast(String m) { Toast.makeText(this, m, Toast.LENGTH_SHORT).show(); }

    /**
     * Removes every child first, so only one screen is ever in the tree and the previous screen's
     * views and listeners are dropped.
     */
    void set(View v, String screenName) {
        screen = screenName;
        root.removeAllViews();
        root.addView(v, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    // ---------- Splash ----------
    void splash() {
        LinearLayout c = Ui.col(this); c.setGravity(Gravity.CENTER);
        ImageView lg = new ImageView(this); lg.setImageResource(R.drawable.logo);
        lg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        c.addView(lg, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Ui.dp(this, 260)));
        TextView t = Ui.txt(this, "SELO GAMES", 26, 0xFFFFC83D, true); t.setGravity(Gravity.CENTER);
        c.addView(t);
        TextView s = Ui.sub(this, t("سيلو جيمز — تعلّم باللعب", "Selo Games — learn by playing"));
        s.setGravity(Gravity.CENTER); c.addView(s);
        set(c, "splash");
        // The setup check runs again when the delay ends, so a first run moves on to onboarding
        // and a set-up profile goes home.
        new Handler().postDelayed(new Runnable() { public void run() {
            if (st.setup && !st.kids.isEmpty()) home(); else onboarding();
        } }, 1300);
    }

    // ---------- Onboarding: name + age + character ----------
    void onboarding() {
        ScrollView sv = new ScrollView(this);
        LinearLayout c = Ui.col(this);
        c.setPadding(Ui.dp(this, 18), Ui.dp(this, 26), Ui.dp(this, 18), Ui.dp(this, 26));
        c.addView(Ui.h1(this, t("أهلاً بيك في سيلو", "Welcome to Selo")));
        c.addView(Ui.sub(this, t("اكتب اسم الطفل واختار السن والشخصية.", "Enter the child's name, age and character.")));
        c.addView(Ui.gap(this, 10));
        final EditText name = new EditText(this);
        name.setHint(t("اسم الطفل", "Child name"));
        name.setTextColor(0xFFFFFFFF); name.setHintTextColor(0xFFB9AEDC);
        name.setInputType(InputType.TYPE_CLASS_TEXT);
        name.setBackground(Ui.roundStroke(0x22FFFFFF, 14, 0x33FFFFFF, 1, this));
        name.setPadding(Ui.dp(this, 12), Ui.dp(this, 10), Ui.dp(this, 12), Ui.dp(this, 10));
        c.addView(name);
        c.addView(Ui.gap(this, 12));
        c.addView(Ui.txt(this, t("السن", "Age"), 14, 0xFFB9AEDC, true));
        // A one-element array lets the anonymous listeners change the value, since captured locals
        // must be effectively final. The default of 6 matches the button drawn in teal below.
        final int[] age = {6};
        LinearLayout ages = Ui.row(this);
        // Ages 3 to 10 inclusive give eight equal-weight buttons in one row.
        for (int a = 3; a <= 10; a++) {
            final int av = a;
            TextView ab = Ui.btn(this, String.valueOf(a), a == 6 ? "teal" : "ghost");
            LinearLayout.LayoutParams lp = Ui.lpW(1); lp.setMargins(Ui.dp(this, 2), 0, Ui.dp(this, 2), 0);
            ab.setLayoutParams(lp);
            ab.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
                age[0] = av;
                // Restyles every sibling in the row: the tapped button gets the filled teal look
                // and all others the outlined look. The cast to TextView holds because only
                // buttons are added to this row.
                ViewGroup row = (ViewGroup) v.getParent();
                for (int i = 0; i < row.getChildCount(); i++) {
                    TextView b = (TextView) row.getChildAt(i); boolean on = (b == v);
                    b.setBackground(on ? Ui.round(0xFF16D9C4, 14, MainActivity.this) : Ui.roundStroke(0x22FFFFFF, 14, 0x33FFFFFF, 1, MainActivity.this));
                    b.setTextColor(on ? 0xFF1A1035 : 0xFFFFFFFF);
                }
            } });
            ages.addView(ab);
        }
        c.addView(ages);
        c.addView(Ui.gap(this, 12));
        c.addView(Ui.txt(this, t("الشخصية", "Character"), 14, 0xFFB9AEDC, true));
        // Defaults to "asil". Both cards start at full opacity until one is tapped.
        final String[] chosen = {"asil"};
        LinearLayout chars = Ui.row(this);
        String[][] choices = { {"asil", "أسيل"}, {"aysel", "أيسل"} };
        for (final String[] ch : choices) {
            LinearLayout card = Ui.card(this);
            card.setPadding(Ui.dp(this, 8), Ui.dp(this, 8), Ui.dp(this, 8), Ui.dp(this, 8));
            // Any id other than "aysel" shows the asil image.
            ImageView im = new ImageView(this); im.setImageResource("aysel".equals(ch[0]) ? R.drawable.aysel : R.drawable.asil);
            im.setScaleType(ImageView.ScaleType.CENTER_CROP);
            card.addView(im, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Ui.dp(this, 120)));
            TextView nm = Ui.txt(this, ch[1], 14, 0xFFFFFFFF, true); nm.setGravity(Gravity.CENTER);
            card.addView(nm);
            LinearLayout.LayoutParams cp = Ui.lpW(1); cp.setMargins(Ui.dp(this, 4), 0, Ui.dp(this, 4), 0);
            card.setLayoutParams(cp);
            card.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
                chosen[0] = ch[0];
                ViewGroup parent = (ViewGroup) v.getParent();
                // The tapped card stays fully opaque and every other card drops to 0.55 alpha to
                // mark the choice.
                for (int i = 0; i < parent.getChildCount(); i++) parent.getChildAt(i).setAlpha(parent.getChildAt(i) == v ? 1f : .55f);
            } });
            chars.addView(card);
        }
        c.addView(chars);
        c.addView(Ui.gap(this, 16));
        TextView start = Ui.btn(this, t("يلا نبدأ", "Let's start"), "teal");
        start.setGravity(Gravity.CENTER);
        start.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            // A name that is empty after trimming is replaced by a default localized hero name.
            String nm = name.getText().toString().trim();
            if (nm.length() == 0) nm = t("بطل سيلو", "Selo Hero");
            // The id is "k" followed by the millisecond clock value at creation.
            Model.Kid k = new Model.Kid(); k.id = "k" + System.currentTimeMillis();
            // Each new child starts with 60 coins.
            k.name = nm; k.age = age[0]; k.character = chosen[0]; k.coins = 60;
            // The new child is appended and made active by its index, which is the last one. Setup
            // is flagged and saved before home() runs, so a restart goes straight to home.
            st.kids.add(k); st.active = st.kids.size() - 1; st.setup = true; save();
            au.sfx("win"); home();
        } });
        c.addView(start);
        sv.addView(c);
        set(sv, "onboarding");
    }

    // ---------- Home ----------
    void home() {
        Model.Kid k = st.kid();
        // Without an active child, home cannot draw its top bar, so it falls back to onboarding.
        if (k == null) { onboarding(); return; }
        LinearLayout wrap = Ui.col(this);
        // top bar: avatar, name, level, currencies
        LinearLayout top = Ui.row(this); top.setPadding(Ui.dp(this, 14), Ui.dp(this, 12), Ui.dp(this, 14), Ui.dp(this, 6)); top.setGravity(Gravity.CENTER_VERTICAL);
        FrameLayout av = new FrameLayout(this);
        ImageView ai = new ImageView(this); ai.setImageResource("aysel".equals(k.character) ? R.drawable.aysel : R.drawable.asil);
        ai.setScaleType(ImageView.ScaleType.CENTER_CROP);
        av.addView(ai, new FrameLayout.LayoutParams(Ui.dp(this, 46), Ui.dp(this, 46)));
        av.setBackground(Ui.roundStroke(0x55FFC83D, 40, 0xFFFFC83D, 2, this));
        // Clipping to an oval outline sized from the view's current width and height makes the
        // 46dp avatar a circle.
        av.setClipToOutline(true);
        av.setOutlineProvider(new ViewOutlineProvider() { public void getOutline(View v, Outline o) { o.setOval(0, 0, v.getWidth(), v.getHeight()); } });
        top.addView(av, new LinearLayout.LayoutParams(Ui.dp(this, 46), Ui.dp(this, 46)));
        LinearLayout who = Ui.col(this); who.setPadding(Ui.dp(this, 10), 0, 0, 0);
        who.addView(Ui.txt(this, k.name, 16, 0xFFFFFFFF, true));
        // The displayed level comes from Logic.levelOf applied to the child's xp.
        TextView lvl = Ui.txt(this, t("المستوى ", "Level ") + Logic.levelOf(k.xp), 11, 0xFFFFC83D, true);
        lvl.setBackground(Ui.roundStroke(0x33FFC83D, 10, 0x66FFC83D, 1, this));
        lvl.setPadding(Ui.dp(this, 8), Ui.dp(this, 2), Ui.dp(this, 8), Ui.dp(this, 2));
        who.addView(lvl);
        top.addView(who, Ui.lpW(1));
        // The avatar and the name column share one listener, so tapping either opens the profile.
        View.OnClickListener me = new View.OnClickListener() { public void onClick(View v) { Screens.profile(MainActivity.this); } };
        av.setOnClickListener(me); who.setOnClickListener(me);
        top.addView(Ui.pill(this, "coin", String.valueOf(k.coins), 0xFFFFC83D));
        top.addView(Ui.gap(this, 6));
        top.addView(Ui.pill(this, "gem", String.valueOf(k.gems), 0xFF42B9FF));
        wrap.addView(top);

        // scroll body
        ScrollView sv = new ScrollView(this);
        LinearLayout c = Ui.col(this);
        c.setPadding(Ui.dp(this, 14), Ui.dp(this, 6), Ui.dp(this, 14), Ui.dp(this, 14));

        // Daily challenge hero card
        final Logic.Daily daily = Logic.daily(Content.games());
        final Content.Game dg = Content.game(daily.gameId);
        LinearLayout hero = Ui.col(this);
        hero.setBackground(Ui.gradient(0xFF4B2FA8, 0xFF241657, 20, this));
        hero.setPadding(Ui.dp(this, 14), Ui.dp(this, 12), Ui.dp(this, 14), Ui.dp(this, 12));
        LinearLayout hr = Ui.row(this); hr.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout hText = Ui.col(this);
        TextView badge = Ui.txt(this, t("مغامرة اليوم", "Today's adventure"), 11, 0xFF1A1035, true);
        badge.setBackground(Ui.round(0xFFFFC83D, 8, this)); badge.setPadding(Ui.dp(this, 8), Ui.dp(this, 2), Ui.dp(this, 8), Ui.dp(this, 2));
        hText.addView(badge);
        hText.addView(Ui.gap(this, 6));
        hText.addView(Ui.txt(this, dg == null ? "" : dg.name(st.lang), 18, 0xFFFFFFFF, true));
        hText.addView(Ui.txt(this, dg == null ? "" : dg.desc(st.lang), 11.5f, 0xFFB9AEDC, false));
        hr.addView(hText, Ui.lpW(1));
        // The hero picture is the asil image whichever character the child chose.
        ImageView hi = new ImageView(this); hi.setImageResource(R.drawable.asil);
        hi.setScaleType(ImageView.ScaleType.CENTER_CROP);
        FrameLayout hp = new FrameLayout(this);
        hp.addView(hi, new FrameLayout.LayoutParams(Ui.dp(this, 78), Ui.dp(this, 78)));
        hp.setBackground(Ui.round(0x33FFFFFF, 40, this)); hp.setClipToOutline(true);
        hp.setOutlineProvider(new ViewOutlineProvider() { public void getOutline(View v, Outline o) { o.setOval(0, 0, v.getWidth(), v.getHeight()); } });
        hr.addView(hp, new LinearLayout.LayoutParams(Ui.dp(this, 78), Ui.dp(this, 78)));
        hero.addView(hr);
        hero.addView(Ui.gap(this, 10));
        // dailyDone is checked twice. When it is true, the button shows the done label and gets no
        // listener, so tapping it does nothing.
        TextView go = Ui.btn(this, Logic.dailyDone(k) ? t("خلصت النهاردة", "Done today") : t("العب الآن", "Play now"), "teal");
        go.setGravity(Gravity.CENTER);
        // The daily challenge starts at the level chosen by Logic.daily, not the child's progress
        // level.
        if (!Logic.dailyDone(k)) go.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { au.voice("v_daily"); startRace(daily.gameId, daily.level); } });
        hero.addView(go);
        c.addView(hero);

        // main adventure button
        c.addView(Ui.gap(this, 10));
        TextView adv = Ui.btn(this, t("ابدأ المغامرة", "Start the adventure"), "gold");
        adv.setGravity(Gravity.CENTER); adv.setTextSize(16); adv.setPadding(0, Ui.dp(this, 14), 0, Ui.dp(this, 14));
        adv.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            // startRace picks the activity by game id. With no recommendation, it opens the
            // games list with 0 instead.
            Content.Game rec = Logic.recommend(st.kid(), Content.games());
            if (rec == null) { Screens.games(MainActivity.this, 0); return; }
            // Looks up the child again at tap time and starts the recommended game at the level
            // given by Logic.nextLevel.
            startRace(rec.id, Logic.nextLevel(st.kid(), rec));
        } });
        c.addView(adv);

        // world grid (3 rows of 3 tiles)
        c.addView(Ui.gap(this, 14));
        c.addView(Ui.txt(this, t("اختار عالم", "Pick a world"), 16, 0xFFFFFFFF, true));
        c.addView(Ui.gap(this, 8));
        // idx keeps counting across rows, giving nine slots in total. Slots past the end of WORLDS
        // become blank tiles with no listener, so the grid keeps its 3x3 spacing. Worlds beyond
        // the ninth are not shown.
        int idx = 0;
        for (int rowI = 0; rowI < 3; rowI++) {
            LinearLayout row = Ui.row(this);
            for (int col = 0; col < 3; col++, idx++) {
                final Content.World w = idx < Content.WORLDS.length ? Content.WORLDS[idx] : null;
                LinearLayout tile = Ui.col(this);
                tile.setGravity(Gravity.CENTER);
                if (w != null) {
                    // Color.parseColor throws IllegalArgumentException if the world's color string
                    // cannot be parsed.
                    int color = Color.parseColor(w.color);
                    // Each tile fades from the world colour to that colour darkened to 55%.
                    tile.setBackground(Ui.gradient(color, darken(color, 0.55f), 18, this));
                    tile.addView(Ui.ico(this, w.icon, 0xFFFFFFFF, 30));
                    TextView nm = Ui.txt(this, w.name(st.lang), 11.5f, 0xFFFFFFFF, true); nm.setGravity(Gravity.CENTER); nm.setMaxLines(2);
                    tile.addView(nm);
                    tile.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { au.sfx("tap"); Screens.games(MainActivity.this, w.id); } });
                }
                LinearLayout.LayoutParams lp = Ui.lpW(1); lp.height = Ui.dp(this, 92);
                lp.setMargins(Ui.dp(this, 4), Ui.dp(this, 4), Ui.dp(this, 4), Ui.dp(this, 4));
                tile.setLayoutParams(lp);
                row.addView(tile);
            }
            c.addView(row);
        }
        sv.addView(c);
        // A height of 0 with weight 1 lets the scroll body fill the space left between the top bar
        // and the bottom nav.
        wrap.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        wrap.addView(nav(0));
        set(wrap, "home");
    }

    /**
     * Scales each RGB channel by f, truncates it and forces full alpha. For example, 0x4080C0 at
     * 0.55 gives red 64*0.55=35.2→35, green 128*0.55=70.4→70 and blue 192*0.55=105.6→105.
     */
    static int darken(int c, float f) { int r = (int) (Color.red(c) * f), g = (int) (Color.green(c) * f), b = (int) (Color.blue(c) * f); return Color.rgb(r, g, b) | 0xFF000000; }

    // ---------- Bottom nav (5 tabs) ----------
    LinearLayout nav(int active) {
        LinearLayout bar = Ui.row(this);
        bar.setBackground(Ui.round(0xFF1A1035, 0, this));
        bar.setPadding(0, Ui.dp(this, 6), 0, Ui.dp(this, 8));
        String[] ids = {"home", "games", "map", "challenges", "shop"};
        String[] arl = {"الرئيسية", "الألعاب", "العوالم", "التحديات", "الجوائز"};
        String[] enl = {"Home", "Games", "Worlds", "Quests", "Awards"};
        for (int i = 0; i < 5; i++) {
            final int idx = i;
            LinearLayout it = Ui.col(this); it.setGravity(Gravity.CENTER);
            it.addView(Ui.ico(this, ids[i], i == active ? 0xFFFFC83D : 0xFFB9AEDC, 22));
            TextView lab = Ui.txt(this, ar() ? arl[i] : enl[i], 10.5f, i == active ? 0xFFFFC83D : 0xFFB9AEDC, i == active);
            lab.setGravity(Gravity.CENTER); it.addView(lab);
            it.setLayoutParams(Ui.lpW(1));
            it.setPadding(0, Ui.dp(this, 6), 0, Ui.dp(this, 6));
            it.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
                // Tab 0 rebuilds home in place. The games and worlds tabs open with 0 as their
                // argument, the same value the adventure button uses when nothing is recommended.
                if (idx == 0) home(); else if (idx == 1) Screens.games(MainActivity.this, 0);
                else if (idx == 2) Screens.worlds(MainActivity.this, 0);
                else if (idx == 3) Screens.challenges(MainActivity.this); else Screens.shop(MainActivity.this);
            } });
            bar.addView(it);
        }
        return bar;
    }

    // ---------- Game launch ----------
    void startTap(String game, int level) { launch(TapActivity.class, game, level); }
    void startPairs(String game, int level) { launch(MiniActivity.class, game, level); }
    /** Any game: pairs, balloon and reaction go to the activities that play them. */
    void startRace(String game, int level) {
        // Every id not named here, including null, goes to RaceActivity.
        if ("pairs".equals(game)) startPairs(game, level);
        else if ("balloon".equals(game) || "reaction".equals(game)) startTap(game, level);
        else launch(RaceActivity.class, game, level);
    }
    /** Starts nothing while the parent's daily limit is reached. */
    void launch(Class<?> c, String game, int level) {
        // The daily time limit is checked before any intent is built. When it is reached, only a
        // localized toast is shown and nothing starts.
        if (Logic.limitReached(st)) { toast(Str.s("timeUp", st.lang)); return; }
        // Request code 7 is the value onActivityResult matches. The game id and level travel as
        // extras.
        Intent i = new Intent(this, c); i.putExtra("game", game); i.putExtra("level", level); startActivityForResult(i, 7);
    }

    /**
     * Only results for request code 7 are handled here. Any other request code only reaches the
     * superclass call.
     */
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        // A result screen appears only for RESULT_OK with data. Otherwise the branch below reloads
        // the state and returns home.
        if (req == 7 && res == RESULT_OK && data != null) {
            st = Store.load(this);   // reload state saved by the game activity
            final String gid = data.getStringExtra("game");
            // Missing extras default to level 1 and to 0 for stars, coins, xp, correct and wrong.
            final int lvl = data.getIntExtra("level", 1);
            int stars = data.getIntExtra("stars", 0), coins = data.getIntExtra("coins", 0), xp = data.getIntExtra("xp", 0);
            int correct = data.getIntExtra("correct", 0), wrong = data.getIntExtra("wrong", 0);
            LinearLayout c = Ui.col(this); c.setGravity(Gravity.CENTER);
            c.setPadding(Ui.dp(this, 22), Ui.dp(this, 22), Ui.dp(this, 22), Ui.dp(this, 22));
            // Two or more stars show the "Great!" headline. Fewer show "Level done".
            c.addView(Ui.h1(this, t(stars >= 2 ? "ممتاز!" : "خلصت المستوى", stars >= 2 ? "Great!" : "Level done")));
            c.addView(Ui.gap(this, 10));
            TextView str = Ui.txt(this, stars(stars), 40, 0xFFFFC83D, true); str.setGravity(Gravity.CENTER); c.addView(str);
            c.addView(Ui.gap(this, 8));
            c.addView(Ui.txt(this, t("صح ", "Correct ") + correct + " • " + t("غلط ", "Wrong ") + wrong, 14, 0xFFFFFFFF, false));
            c.addView(Ui.txt(this, "+" + coins + " " + t("عملة", "coins") + "   +" + xp + " XP", 15, 0xFFFFC83D, true));
            c.addView(Ui.gap(this, 20));
            TextView again = Ui.btn(this, t("العب تاني", "Play again"), "teal"); again.setGravity(Gravity.CENTER);
            // The game id and level are captured as finals, so replay goes back through startRace
            // and gets the limit check again.
            again.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { startRace(gid, lvl); } });
            c.addView(again);
            c.addView(Ui.gap(this, 10));
            TextView nx = Ui.btn(this, t("المستوى اللي بعده", "Next level"), "gold"); nx.setGravity(Gravity.CENTER);
            // The next level is lvl + 1 passed straight to startRace. For example, finishing level
            // 3 starts level 4.
            nx.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { startRace(gid, lvl + 1); } });
            c.addView(nx);
            c.addView(Ui.gap(this, 10));
            TextView home = Ui.btn(this, t("الرئيسية", "Home"), "ghost"); home.setGravity(Gravity.CENTER);
            home.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { home(); } });
            c.addView(home);
            set(c, "result");
        } else if (req == 7) {
            // Returning without an OK result with data still reloads, because the game activity
            // may have saved changes before it closed.
            st = Store.load(this);
            home();
        }
    }
    /**
     * Always returns three symbols: filled while i < n and empty after. n=2 gives ★★☆, n of 0 or
     * below gives all empty, and n of 3 or more gives all filled.
     */
    String stars(int n) { String s = ""; for (int i = 0; i < 3; i++) s += i < n ? "★" : "☆"; return s; }
}
