package com.peldeto.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Play time, the parent's daily limit, and the daily challenge. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /** A round of the game that lasts the given minutes. */
    static void round(MainActivity m, String game, int minutes) {
        m.startRace(game, 1);
        Activity a = Robo.next(m);
        Robo.idle(minutes * 60000L);
        Robo.play(a);
        Robo.back(m, a);
    }

    @Test public void roundsRecordTheirPlayTime() {
        MainActivity m = Robo.onboarded("Sami");
        round(m, "pairs", 3);
        round(m, "balloon", 2);
        Model.Session s = m.st.sessions.get(0);
        assertTrue(s.ms >= 180000 && s.ms < 240000);
        assertTrue(m.st.kid().totalMs >= 300000);
        Screens.parentArea(m);
        assertTrue(Robo.texts(m).contains("وقت اللعب النهاردة: 5 دقيقة"));
    }

    @Test public void dailyLimitStopsPlay() {
        MainActivity m = Robo.onboarded("Sami");
        Screens.parentArea(m);
        Robo.click(m, "15");
        assertEquals(15, Store.load(m).limitMinutes);
        round(m, "pairs", 10);
        m.home();
        Robo.click(m, "ابدأ المغامرة");
        assertNotNull(shadowOf(m).getNextStartedActivity());
        round(m, "pairs", 6);
        Robo.click(m, "العب تاني");
        assertNull(shadowOf(m).getNextStartedActivity());
        assertEquals("وقت اللعب خلص النهارده", ShadowToast.getTextOfLatestToast());
    }

    @Test public void todaysDailyPaysOnceAndShowsDone() {
        MainActivity m = Robo.onboarded("Sami");
        Logic.Daily d = Logic.daily(Content.games());
        m.st.kid().game(d.gameId).level(d.level).open = true;
        Robo.click(m, "العب الآن");
        Activity a = Robo.next(m);
        Robo.play(a);
        Robo.back(m, a);
        Model.Kid k = m.st.kid();
        assertEquals(Logic.today(), k.dailyDate);
        assertTrue(k.dailyDone);
        assertTrue(Robo.texts(m).contains("+" + (k.coins - 60) + " عملة   +" + k.xp + " XP"));
        Robo.click(m, "الرئيسية");
        assertTrue(Robo.texts(m).contains("خلصت النهاردة"));
        Screens.challenges(m);
        assertTrue(Robo.texts(m).contains("خلصت النهاردة"));
        // done on an earlier day reads as not done
        k.dailyDate = "2000-01-01";
        m.home();
        assertTrue(Robo.texts(m).contains("العب الآن"));
    }

    /** Daily coins come once a day, with a star, at today's game and level only. */
    @Test public void dailyRules() {
        Logic.Daily d = Logic.daily(Content.games());
        Content.Game g = Content.game(d.gameId);
        Model.Kid k = new Model.Kid();
        assertFalse(Logic.apply(g, k, d.level, 0, 5, 0, false).dailyDone);
        assertFalse(Logic.apply(g, k, d.level + 1, 5, 0, 5, false).dailyDone);
        Logic.Result first = Logic.apply(g, k, d.level, 5, 0, 5, false);
        Logic.Result again = Logic.apply(g, k, d.level, 5, 0, 5, false);
        assertTrue(first.dailyDone);
        assertFalse(again.dailyDone);
        assertEquals(base(again) + d.coins, base(first));
    }
    static int base(Logic.Result r) { int c = r.coins; for (Content.Ach a : r.newAch) c -= a.coins; return c; }
}
