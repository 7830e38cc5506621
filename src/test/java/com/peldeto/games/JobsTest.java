package com.peldeto.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jobs that run on the first commit's screens and games, from the start. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    @Test public void home() {
        MainActivity m = Robo.onboarded("Sami");
        Model.Kid k = m.st.kid();
        k.gems = 4;
        m.home();
        assertTrue(Robo.texts(m).containsAll(java.util.Arrays.asList("Sami", "المستوى 1", "60", "4", "مغامرة اليوم",
                Content.game(Logic.daily(Content.games()).gameId).name("ar"))));
        Robo.click(m, "ابدأ المغامرة");
        Intent i = shadowOf(m).getNextStartedActivity();
        assertEquals(Logic.recommend(k, Content.games()).id, i.getStringExtra("game"));
        assertEquals(RaceActivity.class.getName(), i.getComponent().getClassName());
        // nine world tiles; one opens its world's games
        for (int w = 0; w < 9; w++) Robo.find(m, Content.WORLDS[w].name("ar"));
        Robo.click(m, Content.WORLDS[1].name("ar"));
        assertEquals("games", m.screen);
        assertTrue(Robo.texts(m).contains(Content.WORLDS[1].name("ar")));
    }

    @Test public void gamesListFiltersSearchesAndPlaysNextLevel() {
        MainActivity m = Robo.onboarded("Sami");
        m.st.kid().age = 3;
        Screens.games(m, 2);
        java.util.List<String> t = Robo.texts(m);
        assertTrue(t.contains("تحدي الطرح"));          // world 2, ages 5+
        assertFalse(t.contains("جدول الضرب"));         // ages 6+: too old for 3
        assertFalse(t.contains("سباق الجمع"));         // world 1
        EditText search = Robo.all(m, EditText.class).get(0);
        search.setText("Subtraction");
        assertEquals(java.util.Arrays.asList("تحدي الطرح"), shown(m, "مقارنة الأعداد", "تحدي الطرح"));
        search.setText("");
        assertEquals(2, shown(m, "مقارنة الأعداد", "تحدي الطرح").size());
        m.st.kid().game("subtract").level(1).stars = 2;
        Screens.games(m, 2);
        Robo.click(m, "العب مستوى 2");
        assertEquals(2, shadowOf(m).getNextStartedActivity().getIntExtra("level", 0));
    }
    static java.util.List<String> shown(Activity a, String... names) {
        java.util.List<String> out = new java.util.ArrayList<String>();
        for (TextView v : Robo.all(a, TextView.class)) for (String n : names) if (v.isShown() && n.contentEquals(v.getText())) out.add(n);
        return out;
    }

    @Test public void memoryPairs() {
        MainActivity m = Robo.onboarded("Sami");
        m.startPairs("pairs", 1);
        MiniActivity p = (MiniActivity) Robo.next(m);
        int a = 0, b = 1;
        while (p.game.face[a].equals(p.game.face[b])) b++;
        p.cells[a].performClick();
        p.cells[b].performClick();
        assertTrue(p.game.up[a] && p.game.up[b]);
        assertEquals("1", p.movesTxt.getText().toString());
        Robo.idle(750);
        assertFalse(p.game.up[a] || p.game.up[b]);
        Robo.play(p);
        Intent out = shadowOf(p).getResultIntent();
        assertEquals(3, out.getIntExtra("stars", 0));
        Robo.back(m, p);
        Model.Kid k = m.st.kid();
        // the record follows Logic's rule: the one mismatch counts as wrong
        assertEquals(Logic.starsFor(8, 9, 1), Logic.levelStars(k, "pairs", 1));
        assertEquals(out.getIntExtra("xp", -1), k.xp);
        assertEquals(60 + out.getIntExtra("coins", -1), k.coins);
        // level 3 earns the memory badge
        m.startPairs("pairs", 3);
        p = (MiniActivity) Robo.next(m);
        Robo.play(p);
        Robo.back(m, p);
        assertTrue(m.st.kid().ach.contains("mem3"));
    }

    @Test public void balloonPopAndStarCatch() {
        MainActivity m = Robo.onboarded("Sami");
        for (String g : new String[]{"balloon", "reaction"}) {
            m.startTap(g, 1);
            TapActivity t = (TapActivity) Robo.next(m);
            Robo.play(t);
            assertEquals(t.starMode ? "10" : "12", t.scoreTxt.getText().toString());
            assertEquals(3, shadowOf(t).getResultIntent().getIntExtra("stars", 0));
            Robo.back(m, t);
            assertTrue(Robo.texts(m).contains("★★★"));
        }
        // level 3 earns the balloon badge
        m.startTap("balloon", 3);
        Activity b = Robo.next(m);
        Robo.play(b);
        Robo.back(m, b);
        assertTrue(m.st.kid().ach.contains("bal3"));
        // balloons left to fly away earn nothing
        m.startTap("balloon", 2);
        TapActivity t = (TapActivity) Robo.next(m);
        Robo.frames(t, 1000);
        assertEquals(0, shadowOf(t).getResultIntent().getIntExtra("stars", -1));
        assertEquals(12, shadowOf(t).getResultIntent().getIntExtra("wrong", -1));
    }

    @Test public void resultButtonsAndBadges() {
        MainActivity m = Robo.onboarded("Sami");
        m.startRace("raceAdd", 1);
        Activity r = Robo.next(m);
        Robo.play(r);
        Robo.back(m, r);
        Robo.click(m, "العب تاني");
        assertEquals(1, Robo.next(m).getIntent().getIntExtra("level", 0));
        Robo.click(m, "المستوى اللي بعده");
        assertEquals(2, Robo.next(m).getIntent().getIntExtra("level", 0));
        Robo.click(m, "الرئيسية");
        assertEquals("home", m.screen);
        Robo.click(m, "التحديات");
        Robo.find(m, "الأوسمة  3/" + Content.ACHS.length);     // first game, 3 stars, no mistakes
        assertEquals(1f, card(m, "أول لعبة").getAlpha(), 0);
        assertEquals(0.6f, card(m, "10 ألعاب").getAlpha(), 0.001);
    }
    static View card(Activity a, String title) {
        View v = Robo.find(a, title);
        for (int i = 0; i < 3; i++) v = (View) v.getParent();
        return v;
    }

    @Test public void shop() {
        MainActivity m = Robo.onboarded("Sami");
        Screens.shop(m);
        Robo.click(m, "80");                      // hat_star costs 80 of 60
        assertEquals("مش كفاية عملات", ShadowToast.getTextOfLatestToast());
        Robo.click(m, "60");                      // col_purple
        assertEquals(0, m.st.kid().coins);
        assertTrue(Store.load(m).kid().items.contains("col_purple"));
        Robo.find(m, "عملاتك: 0");
        Robo.find(m, "معاك");
    }

    @Test public void profilePicksAndFigures() {
        MainActivity m = Robo.onboarded("Sami");
        Model.Kid k = m.st.kid();
        k.correct = 3; k.wrong = 1; k.gamesPlayed = 2;
        Screens.profile(m);
        Robo.find(m, "دقة 75%");
        Robo.find(m, "2");
        below(m, "الشكل", 2).getChildAt(2).performClick();      // the icon row
        assertEquals("rocket", Store.load(m).kid().eqIcon);
        below(m, "الشكل", 4).getChildAt(1).performClick();      // the colour row
        assertEquals("#FF914D", Store.load(m).kid().eqColor);
    }

    /** The view n places below the text's in their column. */
    static android.view.ViewGroup below(Activity a, String text, int n) {
        View t = Robo.find(a, text);
        android.view.ViewGroup col = (android.view.ViewGroup) t.getParent();
        return (android.view.ViewGroup) col.getChildAt(col.indexOfChild(t) + n);
    }

    @Test public void parentGateAndArea() {
        MainActivity m = Robo.onboarded("Sami");
        m.st.kid().coins = 500;
        Screens.profile(m);
        Robo.click(m, "منطقة ولي الأمر");
        assertEquals("parentgate", m.screen);
        String[] q = null;
        for (String t : Robo.texts(m)) if (t.contains("×")) q = t.split(" ");
        EditText ans = Robo.all(m, EditText.class).get(0);
        ans.setText("0");
        Robo.click(m, "دخول");
        assertEquals("الإجابة غلط", ShadowToast.getTextOfLatestToast());
        assertEquals("parentgate", m.screen);
        ans.setText(String.valueOf(Integer.parseInt(q[0].trim()) * Integer.parseInt(q[2].trim())));
        Robo.click(m, "دخول");
        assertEquals("parent", m.screen);
        Robo.find(m, Logic.today());
        Robo.click(m, "30");
        assertEquals(30, Store.load(m).limitMinutes);
        Robo.click(m, "شغال");                     // Sound off
        assertFalse(Store.load(m).settings.sfx);
        Robo.click(m, "تصفير تقدّم الطفل");
        Model.Kid k = Store.load(m).kid();
        assertEquals("Sami", k.name);
        assertEquals(60, k.coins);
    }

    @Test public void settings() {
        MainActivity m = Robo.onboarded("Sami");
        Screens.settings(m);
        float plain = Robo.find(m, "أصوات اللعب").getTextSize();
        Robo.click(m, "English");
        assertEquals("en", Store.load(m).lang);
        Robo.find(m, "Game sounds");
        String[] keys = {"Game sounds", "Read questions", "Quiet mode", "Big text"};
        for (String key : keys) {
            TextView row = Robo.find(m, key);
            android.view.ViewGroup r = (android.view.ViewGroup) row.getParent();
            r.getChildAt(1).performClick();
            Robo.idle(0);
        }
        Model.Settings s = Store.load(m).settings;
        assertFalse(s.sfx);
        assertFalse(s.voice);
        assertTrue(s.quiet);
        assertTrue(s.big);
        assertEquals(plain * 1.2f, Robo.find(m, "Game sounds").getTextSize(), 0.5f);
        // a restart keeps the language
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.find(again, "Start the adventure");
    }
}
