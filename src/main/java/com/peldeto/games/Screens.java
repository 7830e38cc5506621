/*
 * Builds each screen of the app in code as Android view trees and hands every finished tree to
 * MainActivity.set with a screen tag. Each screen method reads the active child through a.st.kid()
 * and settings through a.st, usually builds a header with page, then fills a weighted ScrollView.
 * Click handlers do one of two things: start a level through a.startRace, or change state, call
 * a.save and then call the same screen method again so the screen is rebuilt with the new values.
 * The class keeps no fields of its own; all shared state lives on the MainActivity instance (st,
 * au). Navigation runs worlds to games to a level, result back to a level or home, and profile to
 * settings or through parentGate to parentArea.
 */
package com.peldeto.games;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

/** التنقل والشاشات: عوالم، ألعاب، تحديات، متجر، ملف، ولي أمر. */
public class Screens {

    // ---------- عناصر مشتركة ----------
    static LinearLayout page(final MainActivity a, String title, boolean back) {
        // Returns a column whose only child is the header row, and callers add their content under
        // it. The header has an optional back button, then the title, which takes the remaining
        // width.
        LinearLayout root = Ui.col(a);
        LinearLayout head = Ui.row(a);
        head.setGravity(Gravity.CENTER_VERTICAL);
        head.setPadding(Ui.dp(a, 14), Ui.dp(a, 14), Ui.dp(a, 14), Ui.dp(a, 8));
        if (back) {
            // The back button appears only when back is true. parentGate and result build their
            // own root without page, so those screens have no back button in the header.
            TextView bk = Ui.btn(a, "‹", "ghost");
            bk.setPadding(Ui.dp(a, 14), Ui.dp(a, 4), Ui.dp(a, 14), Ui.dp(a, 4));
            bk.setOnClickListener(new View.OnClickListener() {
                // Back goes through the static MainActivity.instance, not the activity passed in.
                public void onClick(View v) { MainActivity.instance.home(); }
            });
            head.addView(bk);
            head.addView(Ui.gap(a, 8));
        }
        // Weight 1 lets the title take the rest of the row, so it stays beside the back button
        // instead of pushing it off.
        head.addView(Ui.h1(a, title), Ui.lpW(1));
        root.addView(head);
        return root;
    }

    // ---------- العوالم ----------
    static void worlds(final MainActivity a, int cpath) {
        LinearLayout root = page(a, a.t("عوالم سيلو", "Selo worlds"), true);
        // Tapping a world plays the tap sound and opens the game list filtered to that world's id.
        CityView city = new CityView(a, a.st.lang, new CityView.OnWorld() {
            public void onWorld(int world) {
                a.au.sfx("tap");
                games(a, world);
            }
        });
        // Height 0 with weight 1 makes the scrolling city fill the space under the header.
        ScrollView sv = new ScrollView(a);
        sv.addView(city);
        root.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        a.set(root, "worlds");
    }

    // ---------- الألعاب ----------
    static void games(final MainActivity a, int world) {
        // A world of zero or below means no world filter: every game for the child's age is listed
        // under the generic "Games" title.
        Model.Kid k = a.st.kid();
        String title = a.t("الألعاب", "Games");
        if (world > 0) {
            // Linear lookup of the world's display name. If no world has this id, the title stays
            // "Games", but the filter below still drops every game, so the empty-list message is
            // shown.
            for (int i = 0; i < Content.WORLDS.length; i++) {
                if (Content.WORLDS[i].id == world) title = Content.WORLDS[i].name(a.st.lang);
            }
        }
        LinearLayout root = page(a, title, true);

        // بحث
        final EditText search = new EditText(a);
        search.setHint(a.t("دوّر على لعبة", "Search games"));
        search.setTextColor(0xFFFFFFFF);
        search.setHintTextColor(0xFFB9AEDC);
        search.setSingleLine(true);
        search.setBackground(Ui.roundStroke(0x22FFFFFF, 12, 0x33FFFFFF, 1, a));
        search.setPadding(Ui.dp(a, 12), Ui.dp(a, 8), Ui.dp(a, 12), Ui.dp(a, 8));
        LinearLayout sbox = Ui.col(a);
        sbox.setPadding(Ui.dp(a, 14), 0, Ui.dp(a, 14), Ui.dp(a, 8));
        sbox.addView(search);
        root.addView(sbox);

        // Parallel lists in which keys.get(i) is the lowercase search text for cards.get(i). The
        // search watcher depends on this match, so both lists are added to together, once per
        // card.
        final ArrayList<View> cards = new ArrayList<View>();
        final ArrayList<String> keys = new ArrayList<String>();

        ScrollView sv = new ScrollView(a);
        LinearLayout col = Ui.col(a);
        col.setPadding(Ui.dp(a, 14), 0, Ui.dp(a, 14), Ui.dp(a, 20));
        for (int i = 0; i < Content.GAMES.length; i++) {
            final Content.Game g = Content.GAMES[i];
            if (world > 0 && g.world != world) continue;
            // Age window: a game is shown when its ageMax is at least the child's age and its
            // ageMin is at most two years above it. For a child of 5, a 6–8 game shows (6 ≤ 7), an
            // 8–10 game is hidden (8 > 7) and a 3–4 game is hidden (4 < 5).
            if (g.ageMax < k.age || g.ageMin > k.age + 2) continue;
            LinearLayout c = Ui.card(a);
            c.setPadding(Ui.dp(a, 12), Ui.dp(a, 12), Ui.dp(a, 12), Ui.dp(a, 12));
            LinearLayout r = Ui.row(a);
            r.setGravity(Gravity.CENTER_VERTICAL);
            r.addView(Ui.ico(a, g.icon, 0xFFFFC83D, 34));
            LinearLayout mid = Ui.col(a);
            mid.setPadding(Ui.dp(a, 10), 0, 0, 0);
            mid.addView(Ui.txt(a, g.name(a.st.lang), 15, 0xFFFFFFFF, true));
            mid.addView(Ui.txt(a, g.desc(a.st.lang), 12, 0xFFB9AEDC, false));
            r.addView(mid, Ui.lpW(1));
            if (g.d3) r.addView(Ui.pill(a, "rocket", "3D", 0xFF16D9C4));
            c.addView(r);

            // عدد المستويات اللي فيها نجوم
            k.game(g.id);
            // Counts the levels with at least one star. Stars of 3, 1, 0, 0 on a four-level game
            // give "Done 2/4".
            int got = 0;
            for (int l = 1; l <= g.levels; l++) if (Logic.levelStars(k, g.id, l) > 0) got++;
            c.addView(Ui.gap(a, 8));
            LinearLayout meta = Ui.row(a);
            meta.setGravity(Gravity.CENTER_VERTICAL);
            meta.addView(Ui.txt(a, a.t("خلصت ", "Done ") + got + "/" + g.levels,
                    12, 0xFFB9AEDC, false), Ui.lpW(1));
            // This value only sets the button label when the screen is built. The click handler
            // asks Logic.nextLevel again with a freshly read kid, so the level it launches matches
            // current progress.
            int nextLvl = Logic.nextLevel(k, g);
            TextView play = Ui.btn(a, a.t("العب مستوى ", "Play level ") + nextLvl, "teal");
            play.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // startRace يفتح المكوّن المطلوب للعبة: المطابقة أو السباق أو الرد اللحظي
                    a.startRace(g.id, Logic.nextLevel(a.st.kid(), g));
                }
            });
            meta.addView(play);
            c.addView(meta);

            // صف المستويات: النجوم أو رقم المستوى
            LinearLayout strip = Ui.row(a);
            strip.setPadding(0, Ui.dp(a, 8), 0, 0);
            for (int l = 1; l <= g.levels; l++) {
                int st = Logic.levelStars(k, g.id, l);
                boolean open = Logic.levelOpen(k, g, l);
                String face = st > 0 ? st + "★" : String.valueOf(l);
                TextView lv = Ui.txt(a, face, 12, open ? 0xFFFFFFFF : 0xFFB9AEDC, st > 0);
                lv.setGravity(Gravity.CENTER);
                lv.setPadding(0, Ui.dp(a, 6), 0, Ui.dp(a, 6));
                lv.setBackground(Ui.round(open ? (st > 0 ? 0x33FFC83D : 0x22FFFFFF) : 0x11FFFFFF, 10, a));
                LinearLayout.LayoutParams lp = Ui.lpW(1);
                lp.setMargins(Ui.dp(a, 2), 0, Ui.dp(a, 2), 0);
                lv.setLayoutParams(lp);
                if (open) {
                    // Copy of the loop counter, because the anonymous listener can only capture an
                    // effectively final local.
                    final int fl = l;
                    lv.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) { a.startRace(g.id, fl); }
                    });
                }
                strip.addView(lv);
            }
            c.addView(strip);

            col.addView(c);
            cards.add(c);
            // The search text joins the Arabic name, English name, Arabic description and skill,
            // in lowercase. A query matches a card only if it appears somewhere in that combined
            // string.
            keys.add((g.nameAr + " " + g.nameEn + " " + g.descAr + " " + g.skill).toLowerCase());
            col.addView(Ui.gap(a, 10));
        }
        // Cards and their gaps are added only together, so a child count of zero means no game
        // passed the world and age filters.
        if (col.getChildCount() == 0) {
            col.addView(Ui.sub(a, a.t("مفيش ألعاب للسن ده في العالم ده.", "No games for this age in this world.")));
        }
        search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int st, int c2, int a2) {}
            public void onTextChanged(CharSequence s, int st, int b, int c2) {}
            public void afterTextChanged(Editable s) {
                // Matching is a trimmed, lowercase substring test. An empty query makes every card
                // visible again. Non-matching cards use GONE rather than INVISIBLE, so they take
                // no space in the column.
                String q = s.toString().trim().toLowerCase();
                for (int i = 0; i < cards.size(); i++) {
                    cards.get(i).setVisibility(q.length() == 0
                            || keys.get(i).contains(q) ? View.VISIBLE : View.GONE);
                }
            }
        });
        sv.addView(col);
        root.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        // The "choose" voice prompt plays each time the list is built, including when coming back
        // from another screen.
        a.au.voice("v_choose");
        a.set(root, "games");
    }

    // ---------- التحديات ----------
    static void challenges(final MainActivity a) {
        Model.Kid k = a.st.kid();
        LinearLayout root = page(a, a.t("التحديات", "Challenges"), true);
        ScrollView sv = new ScrollView(a);
        LinearLayout col = Ui.col(a);
        col.setPadding(Ui.dp(a, 14), 0, Ui.dp(a, 14), Ui.dp(a, 20));

        // Logic.daily picks a game id and level from Content.games(). If Content.game finds no
        // game with that id, g is null and the card shows an empty name before the level.
        Logic.Daily dch = Logic.daily(Content.games());
        LinearLayout dc = Ui.card(a);
        dc.setBackground(Ui.gradient(0xFF3A2A86, 0xFF2A1E5C, 18, a));
        dc.setPadding(Ui.dp(a, 14), Ui.dp(a, 14), Ui.dp(a, 14), Ui.dp(a, 14));
        dc.addView(Ui.txt(a, a.t("تحدي اليوم", "Today's challenge"), 16, 0xFFFFC83D, true));
        Content.Game g = Content.game(dch.gameId);
        dc.addView(Ui.txt(a, (g == null ? "" : g.name(a.st.lang)) + " • "
                + a.t("مستوى ", "Level ") + dch.level, 13, 0xFFFFFFFF, false));
        dc.addView(Ui.gap(a, 8));
        // When today's daily is done, the button only shows the finished label and gets no click
        // listener.
        TextView bd = Ui.btn(a, Logic.dailyDone(k) ? a.t("خلصت النهاردة", "Done today")
                : a.t("ابدأ", "Start"), "teal");
        bd.setGravity(Gravity.CENTER);
        // When the daily is not yet done, the click starts the race using the game and level that
        // Logic.daily picks at click time.
        if (!Logic.dailyDone(k)) {
            bd.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    a.au.voice("v_daily");
                    a.startRace(Logic.daily(Content.games()).gameId, Logic.daily(Content.games()).level);
                }
            });
        }
        dc.addView(bd);
        col.addView(dc);

        col.addView(Ui.gap(a, 14));
        // The header shows earned over total, for example "Badges  4/12" when k.ach holds 4 ids
        // and Content.ACHS has 12 entries.
        col.addView(Ui.txt(a, a.t("الأوسمة", "Badges") + "  " + k.ach.size()
                + "/" + Content.ACHS.length, 16, 0xFFFFFFFF, true));
        col.addView(Ui.gap(a, 8));
        for (int i = 0; i < Content.ACHS.length; i++) {
            Content.Ach ac = Content.ACHS[i];
            // A badge counts as earned when its id is in k.ach. Unearned rows get grey icon and
            // title colours and 60% opacity, but still show the coin reward.
            boolean got = k.ach.contains(ac.id);
            LinearLayout row = Ui.card(a);
            row.setPadding(Ui.dp(a, 12), Ui.dp(a, 10), Ui.dp(a, 12), Ui.dp(a, 10));
            LinearLayout r = Ui.row(a);
            r.setGravity(Gravity.CENTER_VERTICAL);
            r.addView(Ui.ico(a, ac.icon, got ? 0xFFFFC83D : 0xFFB9AEDC, 30));
            LinearLayout mid = Ui.col(a);
            mid.setPadding(Ui.dp(a, 10), 0, 0, 0);
            mid.addView(Ui.txt(a, ac.title(a.st.lang), 14, got ? 0xFFFFFFFF : 0xFFB9AEDC, true));
            mid.addView(Ui.txt(a, ac.desc(a.st.lang), 11.5f, 0xFFB9AEDC, false));
            r.addView(mid, Ui.lpW(1));
            r.addView(Ui.pill(a, "coin", "+" + ac.coins, got ? 0xFFFFC83D : 0xFFB9AEDC));
            row.addView(r);
            row.setAlpha(got ? 1f : 0.6f);
            col.addView(row);
            col.addView(Ui.gap(a, 8));
        }
        sv.addView(col);
        root.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        a.set(root, "challenges");
    }

    // ---------- المتجر ----------
    static void shop(final MainActivity a) {
        final Model.Kid k = a.st.kid();
        LinearLayout root = page(a, a.t("المتجر", "Shop"), true);
        ScrollView sv = new ScrollView(a);
        LinearLayout col = Ui.col(a);
        col.setPadding(Ui.dp(a, 14), 0, Ui.dp(a, 14), Ui.dp(a, 20));
        // The coin balance is written into the pill only when the screen is built. After a
        // purchase, shop(a) rebuilds the screen so the new balance appears.
        col.addView(Ui.pill(a, "coin", a.t("عملاتك: ", "Your coins: ") + k.coins, 0xFFFFC83D));
        col.addView(Ui.gap(a, 12));
        for (int i = 0; i < Content.SHOP.length; i++) {
            final Content.ShopItem s = Content.SHOP[i];
            // Ownership is decided when the screen is built. Owned items show an "Owned" ghost
            // button with no click handler, so they cannot be bought again from this screen.
            final boolean owned = k.items.contains(s.id);
            LinearLayout row = Ui.card(a);
            row.setPadding(Ui.dp(a, 12), Ui.dp(a, 10), Ui.dp(a, 12), Ui.dp(a, 10));
            LinearLayout r = Ui.row(a);
            r.setGravity(Gravity.CENTER_VERTICAL);
            // s.color must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws
            // IllegalArgumentException and the shop cannot be built.
            r.addView(Ui.ico(a, s.icon, Color.parseColor(s.color), 32));
            LinearLayout mid = Ui.col(a);
            mid.setPadding(Ui.dp(a, 10), 0, 0, 0);
            mid.addView(Ui.txt(a, a.t("عنصر", "Item") + " " + s.id, 14, 0xFFFFFFFF, true));
            mid.addView(Ui.txt(a, a.t("نوع: ", "kind: ") + s.kind, 11.5f, 0xFFB9AEDC, false));
            r.addView(mid, Ui.lpW(1));
            TextView b = Ui.btn(a, owned ? a.t("معاك", "Owned") : String.valueOf(s.price),
                    owned ? "ghost" : "gold");
            if (!owned) b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Re-reads the active child at click time. With 100 coins and a price of 40,
                    // the balance drops to 60, the item id is added, the state is saved and the
                    // shop is rebuilt. With fewer coins than the price, only the toast is shown
                    // and nothing changes.
                    Model.Kid kk = a.st.kid();
                    if (kk.coins < s.price) {
                        a.toast(a.t("مش كفاية عملات", "Not enough coins"));
                        return;
                    }
                    kk.coins -= s.price;
                    kk.items.add(s.id);
                    // Save before rebuilding, so the purchase is stored even if the app closes
                    // straight after.
                    a.save();
                    a.au.sfx("coin");
                    shop(a);
                }
            });
            r.addView(b);
            row.addView(r);
            col.addView(row);
            col.addView(Ui.gap(a, 8));
        }
        sv.addView(col);
        root.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        a.set(root, "shop");
    }

    // ---------- الملف ----------
    static void profile(final MainActivity a) {
        Model.Kid k = a.st.kid();
        LinearLayout root = page(a, a.t("ملفي", "My profile"), true);
        ScrollView sv = new ScrollView(a);
        LinearLayout col = Ui.col(a);
        col.setPadding(Ui.dp(a, 14), 0, Ui.dp(a, 14), Ui.dp(a, 20));

        LinearLayout c = Ui.card(a);
        c.setPadding(Ui.dp(a, 14), Ui.dp(a, 14), Ui.dp(a, 14), Ui.dp(a, 14));
        LinearLayout r = Ui.row(a);
        r.setGravity(Gravity.CENTER_VERTICAL);
        ImageView av = new ImageView(a);
        // Only the exact string "aysel" picks that drawable. Any other value, including null
        // (which "aysel".equals handles), shows the asil image.
        av.setImageResource("aysel".equals(k.character) ? R.drawable.aysel : R.drawable.asil);
        av.setScaleType(ImageView.ScaleType.CENTER_CROP);
        r.addView(av, new LinearLayout.LayoutParams(Ui.dp(a, 84), Ui.dp(a, 84)));
        LinearLayout mid = Ui.col(a);
        mid.setPadding(Ui.dp(a, 12), 0, 0, 0);
        mid.addView(Ui.txt(a, k.name, 18, 0xFFFFFFFF, true));
        mid.addView(Ui.txt(a, a.t("مستوى ", "Level ") + Logic.levelOf(k.xp)
                + " • " + k.xp + " XP", 12, 0xFFB9AEDC, false));
        // Accuracy is correct over all answers, and zero answers gives 0% rather than dividing by
        // zero. With 7 correct and 3 wrong: 7 / 10 = 0.7, times 100, rounded to 70%.
        mid.addView(Ui.txt(a, a.t("دقة ", "Accuracy ")
                + Math.round((k.correct + k.wrong == 0 ? 0.0
                        : (double) k.correct / (k.correct + k.wrong)) * 100.0) + "%",
                12, 0xFFB9AEDC, false));
        r.addView(mid, Ui.lpW(1));
        c.addView(r);
        col.addView(c);

        // تخصيص الشكل
        col.addView(Ui.gap(a, 12));
        col.addView(Ui.txt(a, a.t("الشكل", "Look"), 15, 0xFFFFFFFF, true));
        col.addView(Ui.gap(a, 8));
        LinearLayout icRow = Ui.row(a);
        for (int i = 0; i < Content.AVATAR_ICONS.length; i++) {
            final String ic = Content.AVATAR_ICONS[i];
            // The icon equal to k.eqIcon is highlighted. Tapping a cell stores that icon on the
            // active child, saves, plays a tap and rebuilds the profile so the highlight moves.
            boolean sel = ic.equals(k.eqIcon);
            LinearLayout cell = Ui.col(a);
            cell.setGravity(Gravity.CENTER);
            cell.setBackground(Ui.round(sel ? 0x33FFC83D : 0x22FFFFFF, 12, a));
            cell.setPadding(0, Ui.dp(a, 8), 0, Ui.dp(a, 8));
            cell.addView(Ui.ico(a, ic, sel ? 0xFFFFC83D : 0xFFB9AEDC, 24));
            cell.setLayoutParams(Ui.lpW(1));
            cell.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { a.st.kid().eqIcon = ic; a.save(); a.au.sfx("tap"); profile(a); }
            });
            icRow.addView(cell);
        }
        col.addView(icRow);
        col.addView(Ui.gap(a, 10));
        LinearLayout coRow = Ui.row(a);
        for (int i = 0; i < Content.AVATAR_COLORS.length; i++) {
            final String hex = Content.AVATAR_COLORS[i];
            View sw = new View(a);
            // Each swatch colour has the same parseColor rule as the shop. The swatch matching
            // k.eqColor (ignoring case) is fully opaque, others are dimmed to 0.55, and tapping
            // stores, saves and rebuilds the same way as the icons.
            sw.setBackground(Ui.round(Color.parseColor(hex), 20, a));
            LinearLayout.LayoutParams lp = Ui.lpW(1);
            lp.height = Ui.dp(a, 30);
            lp.setMargins(Ui.dp(a, 3), 0, Ui.dp(a, 3), 0);
            sw.setLayoutParams(lp);
            if (hex.equalsIgnoreCase(k.eqColor)) sw.setAlpha(1f); else sw.setAlpha(0.55f);
            sw.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { a.st.kid().eqColor = hex; a.save(); a.au.sfx("tap"); profile(a); }
            });
            coRow.addView(sw);
        }
        col.addView(coRow);

        col.addView(Ui.gap(a, 14));
        // Label and value pairs. Each pair becomes one row with the label taking the free width
        // and the value bold on the right, followed by a divider line.
        String[][] rows = {
                {a.t("ألعاب خلصتها", "Games played"), String.valueOf(k.gamesPlayed)},
                {a.t("إجابات صح", "Correct"), String.valueOf(k.correct)},
                {a.t("إجابات غلط", "Wrong"), String.valueOf(k.wrong)},
                {a.t("نجوم", "Stars"), String.valueOf(k.stars)},
                {a.t("أيام متتالية", "Streak"), String.valueOf(k.streakN)}
        };
        for (int i = 0; i < rows.length; i++) {
            LinearLayout sr = Ui.row(a);
            sr.setPadding(0, Ui.dp(a, 6), 0, Ui.dp(a, 6));
            sr.addView(Ui.txt(a, rows[i][0], 13, 0xFFB9AEDC, false), Ui.lpW(1));
            sr.addView(Ui.txt(a, rows[i][1], 13, 0xFFFFFFFF, true));
            col.addView(sr);
            col.addView(Ui.line(a));
        }
        col.addView(Ui.gap(a, 12));
        // The parent area is opened only through parentGate, never directly from this screen.
        TextView pg = Ui.btn(a, a.t("منطقة ولي الأمر", "Parent area"), "ghost");
        pg.setGravity(Gravity.CENTER);
        pg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { parentGate(a); }
        });
        col.addView(pg);
        col.addView(Ui.gap(a, 8));
        TextView st = Ui.btn(a, a.t("الإعدادات", "Settings"), "ghost");
        st.setGravity(Gravity.CENTER);
        st.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { settings(a); }
        });
        col.addView(st);

        sv.addView(col);
        root.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        a.set(root, "profile");
    }

    // ---------- بوابة ولي الأمر (حساب بسيط) ----------
    static void parentGate(final MainActivity a) {
        // x falls in 3..7 and y in 4..7, taken from the clock modulo 5 and modulo 4. At a time
        // whose milliseconds end in 1234: 1234 % 5 = 4 gives x = 7, 1234 % 4 = 2 gives y = 6, and
        // the expected answer is 42.
        final int x = 3 + (int) (System.currentTimeMillis() % 5);
        final int y = 4 + (int) (System.currentTimeMillis() % 4);
        LinearLayout root = Ui.col(a);
        root.setGravity(Gravity.CENTER);
        root.setPadding(Ui.dp(a, 24), Ui.dp(a, 24), Ui.dp(a, 24), Ui.dp(a, 24));
        root.addView(Ui.h1(a, a.t("سؤال لولي الأمر", "Parent check")));
        root.addView(Ui.sub(a, a.t("اكتب الناتج عشان تدخل.", "Enter the answer to continue.")));
        root.addView(Ui.gap(a, 14));
        TextView q = Ui.txt(a, x + " × " + y + " = ?", 30, 0xFFFFC83D, true);
        q.setGravity(Gravity.CENTER);
        root.addView(q);
        root.addView(Ui.gap(a, 12));
        // The numeric keyboard limits what can be typed, but the check below compares trimmed text
        // with String.valueOf(x * y). Because it is a text match, "042" does not equal "42".
        final EditText ansET = new EditText(a);
        ansET.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
        ansET.setTextColor(0xFFFFFFFF);
        ansET.setGravity(Gravity.CENTER);
        ansET.setBackground(Ui.roundStroke(0x22FFFFFF, 14, 0x33FFFFFF, 1, a));
        root.addView(ansET, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(Ui.gap(a, 12));
        TextView go = Ui.btn(a, a.t("دخول", "Enter"), "teal");
        go.setGravity(Gravity.CENTER);
        go.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String t = ansET.getText().toString().trim();
                // x and y are final and captured, so the question stays the same while this screen
                // is shown. A wrong answer only shows a toast and leaves the field as it is.
                if (t.equals(String.valueOf(x * y))) parentArea(a);
                else a.toast(a.t("الإجابة غلط", "Wrong answer"));
            }
        });
        root.addView(go);
        // Built without page, so this screen has no header back button.
        a.set(root, "parentgate");
    }

    // ---------- منطقة ولي الأمر ----------
    static void parentArea(final MainActivity a) {
        LinearLayout root = page(a, a.t("ولي الأمر", "Parent"), true);
        ScrollView sv = new ScrollView(a);
        LinearLayout col = Ui.col(a);
        col.setPadding(Ui.dp(a, 14), 0, Ui.dp(a, 14), Ui.dp(a, 20));

        col.addView(Ui.txt(a, a.t("تقرير آخر 7 أيام", "Last 7 days"), 15, 0xFFFFFFFF, true));
        col.addView(Ui.gap(a, 8));
        // One row per day for the last 7 days: the day label, whole minutes played and correct
        // over total answers. A day with 150000 ms, 8 correct and 2 wrong shows "2 m • 8/10";
        // integer division drops the partial minute.
        ArrayList<Logic.DayRow> rep = Logic.report(a.st, 7);
        for (int i = 0; i < rep.size(); i++) {
            Logic.DayRow d = rep.get(i);
            LinearLayout r = Ui.row(a);
            r.setPadding(0, Ui.dp(a, 5), 0, Ui.dp(a, 5));
            r.addView(Ui.txt(a, d.d, 12, 0xFFB9AEDC, false), Ui.lpW(1));
            r.addView(Ui.txt(a, (d.ms / 60000L) + " " + a.t("د", "m") + " • "
                    + d.c + "/" + (d.c + d.w), 12, 0xFFFFFFFF, false));
            col.addView(r);
            col.addView(Ui.line(a));
        }
        col.addView(Ui.gap(a, 14));
        // Today's play time uses the same whole-minute truncation, so anything under 60000 ms
        // shows as 0.
        col.addView(Ui.txt(a, a.t("وقت اللعب النهاردة: ", "Play time today: ")
                + (Logic.todayMs(a.st) / 60000L) + " " + a.t("دقيقة", "min"), 13, 0xFFFFFFFF, false));

        // حد استخدام يومي
        col.addView(Ui.gap(a, 10));
        col.addView(Ui.txt(a, a.t("حد الاستخدام (دقيقة، 0 = بدون حد)", "Daily limit (min, 0 = none)"),
                13, 0xFFB9AEDC, false));
        LinearLayout lr = Ui.row(a);
        // Daily limit choices in minutes, where 0 means no limit. The current value's button is
        // teal. A tap stores the value, saves and rebuilds the parent area so the highlight moves.
        final int[] opts = {0, 15, 30, 45, 60};
        for (int i = 0; i < opts.length; i++) {
            final int m = opts[i];
            TextView b = Ui.btn(a, String.valueOf(m), a.st.limitMinutes == m ? "teal" : "ghost");
            b.setLayoutParams(Ui.lpW(1));
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) { a.st.limitMinutes = m; a.save(); parentArea(a); }
            });
            lr.addView(b);
        }
        col.addView(lr);

        // إعدادات الصوت والاهتزاز والحركة
        col.addView(Ui.gap(a, 14));
        String[][] tg = {
                {a.t("أصوات", "Sound"), "sfx"},
                {a.t("كلام", "Voice"), "voice"},
                {a.t("اهتزاز", "Haptics"), "haptics"},
                {a.t("حركة", "Motion"), "motion"}
        };
        for (int i = 0; i < tg.length; i++) {
            final String key = tg[i][1];
            // Maps each row key to its settings flag. Any key other than sfx, voice or haptics
            // reads motion, and the click handler flips motion in the same way.
            boolean on = key.equals("sfx") ? a.st.settings.sfx
                    : key.equals("voice") ? a.st.settings.voice
                    : key.equals("haptics") ? a.st.settings.haptics : a.st.settings.motion;
            LinearLayout r = Ui.row(a);
            r.setGravity(Gravity.CENTER_VERTICAL);
            r.setPadding(0, Ui.dp(a, 6), 0, Ui.dp(a, 6));
            r.addView(Ui.txt(a, tg[i][0], 13, 0xFFFFFFFF, false), Ui.lpW(1));
            TextView b = Ui.btn(a, on ? a.t("شغال", "On") : a.t("مقفول", "Off"),
                    on ? "teal" : "ghost");
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Model.Settings s = a.st.settings;
                    if (key.equals("sfx")) s.sfx = !s.sfx;
                    else if (key.equals("voice")) s.voice = !s.voice;
                    else if (key.equals("haptics")) s.haptics = !s.haptics;
                    else s.motion = !s.motion;
                    a.save();
                    // Runs after the flag flips and is saved, so the audio object uses the new
                    // sound, voice and haptic choices right away.
                    a.au.configure(s);
                    parentArea(a);
                }
            });
            r.addView(b);
            col.addView(r);
            col.addView(Ui.line(a));
        }

        col.addView(Ui.gap(a, 16));
        TextView rst = Ui.btn(a, a.t("تصفير تقدّم الطفل", "Reset child progress"), "danger");
        rst.setGravity(Gravity.CENTER);
        rst.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the active child by building a new Kid with the old id, name, age and
                // character, plus 60 coins. Every other field (stars, XP, items, badges, counters)
                // takes whatever the Model.Kid constructor sets.
                Model.Kid kk = a.st.kid();
                String nm = kk.name; int ag = kk.age; String ch = kk.character;
                a.st.kids.remove(a.st.active);
                Model.Kid fresh = new Model.Kid();
                fresh.id = kk.id; fresh.name = nm; fresh.age = ag; fresh.character = ch; fresh.coins = 60;
                // Puts the new record back where the old one was. After the removal, if the active
                // position is now past the end, it is the same as size, so both branches insert at
                // the active position.
                a.st.kids.add(a.st.active < a.st.kids.size() ? a.st.active : a.st.kids.size(), fresh);
                a.save();
                a.toast(a.t("تم التصفير", "Reset done"));
                parentArea(a);
            }
        });
        col.addView(rst);

        sv.addView(col);
        root.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        a.set(root, "parent");
    }

    // ---------- الإعدادات ----------
    static void settings(final MainActivity a) {
        LinearLayout root = page(a, a.t("الإعدادات", "Settings"), true);
        ScrollView sv = new ScrollView(a);
        LinearLayout col = Ui.col(a);
        col.setPadding(Ui.dp(a, 14), 0, Ui.dp(a, 14), Ui.dp(a, 20));

        col.addView(Ui.txt(a, a.t("اللغة", "Language"), 14, 0xFFB9AEDC, true));
        LinearLayout lang = Ui.row(a);
        // Parallel arrays: lv holds the language codes stored in a.st.lang, and ln holds the
        // button labels at the same index.
        String[] lv = {"ar", "en"};
        String[] ln = {"العربية", "English"};
        for (int i = 0; i < lv.length; i++) {
            final String L = lv[i];
            TextView b = Ui.btn(a, ln[i], L.equals(a.st.lang) ? "teal" : "ghost");
            b.setLayoutParams(Ui.lpW(1));
            b.setOnClickListener(new View.OnClickListener() {
                // Saving and rebuilding settings makes every a.t call on the new screen use the
                // chosen language.
                public void onClick(View v) { a.st.lang = L; a.save(); settings(a); }
            });
            lang.addView(b);
        }
        col.addView(lang);

        col.addView(Ui.gap(a, 14));
        String[][] tg = {
                {a.t("أصوات اللعب", "Game sounds"), "sfx"},
                {a.t("قراءة الأسئلة", "Read questions"), "voice"},
                {a.t("وضع هادي", "Quiet mode"), "quiet"},
                {a.t("خط كبير", "Big text"), "big"}
        };
        for (int i = 0; i < tg.length; i++) {
            final String key = tg[i][1];
            // Same toggle pattern as the parent area but with different keys. Any key other than
            // sfx, voice or quiet reads and flips big.
            boolean on = key.equals("sfx") ? a.st.settings.sfx
                    : key.equals("voice") ? a.st.settings.voice
                    : key.equals("quiet") ? a.st.settings.quiet : a.st.settings.big;
            LinearLayout r = Ui.row(a);
            r.setGravity(Gravity.CENTER_VERTICAL);
            r.setPadding(0, Ui.dp(a, 8), 0, Ui.dp(a, 8));
            r.addView(Ui.txt(a, tg[i][0], 13.5f, 0xFFFFFFFF, false), Ui.lpW(1));
            TextView b = Ui.btn(a, on ? a.t("شغال", "On") : a.t("مقفول", "Off"),
                    on ? "teal" : "ghost");
            b.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Model.Settings s = a.st.settings;
                    if (key.equals("sfx")) s.sfx = !s.sfx;
                    else if (key.equals("voice")) s.voice = !s.voice;
                    else if (key.equals("quiet")) s.quiet = !s.quiet;
                    else s.big = !s.big;
                    a.save();
                    // Applies the changed settings to audio before the screen is rebuilt.
                    a.au.configure(s);
                    settings(a);
                }
            });
            r.addView(b);
            col.addView(r);
            col.addView(Ui.line(a));
        }
        col.addView(Ui.gap(a, 18));
        col.addView(Ui.sub(a, "SELO GAMES 1.0.0 (1)"));
        col.addView(Ui.sub(a, a.t("كل المحتوى أصلي. بدون إعلانات. بدون إنترنت.",
                "All content original. No ads. No internet.")));

        sv.addView(col);
        root.addView(sv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        a.set(root, "settings");
    }

    // ---------- شاشة النتيجة ----------
    static void result(final MainActivity a, final String gameId, final int level, Logic.Result r) {
        LinearLayout root = Ui.col(a);
        root.setGravity(Gravity.CENTER);
        root.setPadding(Ui.dp(a, 22), Ui.dp(a, 22), Ui.dp(a, 22), Ui.dp(a, 22));
        // Two or more stars get the "Great!" heading. Fewer stars get the plain "Level done"
        // heading.
        root.addView(Ui.h1(a, r.stars >= 2 ? a.t("ممتاز!", "Great!") : a.t("خلصت المستوى", "Level done")));
        root.addView(Ui.gap(a, 10));
        String starsTxt = "";
        // Always three characters: filled stars up to r.stars, then empty ones. Two stars give
        // "★★☆", a value of 3 or more fills all three, and zero or below leaves all three empty.
        for (int i = 0; i < 3; i++) starsTxt += (i < r.stars ? "★" : "☆");
        TextView st = Ui.txt(a, starsTxt, 40, 0xFFFFC83D, true);
        st.setGravity(Gravity.CENTER);
        root.addView(st);
        root.addView(Ui.gap(a, 10));
        root.addView(Ui.txt(a, "+" + r.coins + " " + a.t("عملة", "coins")
                + "   +" + r.xp + " XP", 15, 0xFFFFFFFF, true));
        // Each badge earned in this run appears as a pill with its icon and its title in the
        // current language.
        if (r.newAch.size() > 0) {
            root.addView(Ui.gap(a, 8));
            for (int i = 0; i < r.newAch.size(); i++) {
                root.addView(Ui.pill(a, r.newAch.get(i).icon,
                        r.newAch.get(i).title(a.st.lang), 0xFFFFC83D));
            }
        }
        root.addView(Ui.gap(a, 22));
        TextView again = Ui.btn(a, a.t("العب تاني", "Play again"), "teal");
        again.setGravity(Gravity.CENTER);
        again.setOnClickListener(new View.OnClickListener() {
            // Replays the same game and level. The next button below passes level + 1 to
            // startRace.
            public void onClick(View v) { a.startRace(gameId, level); }
        });
        root.addView(again);
        root.addView(Ui.gap(a, 10));
        TextView nx = Ui.btn(a, a.t("المستوى اللي بعده", "Next level"), "gold");
        nx.setGravity(Gravity.CENTER);
        nx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { a.startRace(gameId, level + 1); }
        });
        root.addView(nx);
        root.addView(Ui.gap(a, 10));
        TextView hm = Ui.btn(a, a.t("الرئيسية", "Home"), "ghost");
        hm.setGravity(Gravity.CENTER);
        hm.setOnClickListener(new View.OnClickListener() {
            // Home goes through the activity passed in here, not through MainActivity.instance as
            // the header back button does.
            public void onClick(View v) { a.home(); }
        });
        root.addView(hm);
        a.set(root, "result");
    }
}
