/*
 * Checks where MainActivity's taps and starts lead. The screen field names the current screen, and
 * started activities are taken from the shadow's queue. Robo.next builds a game activity only when
 * the test needs to play it or check its class. Covered here are the shop tab, the name and avatar
 * routes to the profile, the game kinds mapped to activity classes, the scrolled city of worlds
 * and its hit areas, and the memory card heights.
 */
package com.peldeto.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Screens and games that MainActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {
    @Test public void fifthTabOpensTheShop() {
        MainActivity m = Robo.onboarded("Sami");
        Robo.click(m, "الجوائز");
        assertEquals("shop", m.screen);
    }

    @Test public void nameAndAvatarOpenTheProfile() {
        MainActivity m = Robo.onboarded("Sami");
        Robo.click(m, "Sami");
        assertEquals("profile", m.screen);
        // Leaves the profile first, so the next assertion shows that the avatar tap reopened it.
        Robo.click(m, "‹");
        View avatar = Robo.all(m, android.widget.ImageView.class).get(0);
        // Taps the avatar's centre in window coordinates through the root view, so the touch takes
        // normal dispatch rather than a direct click.
        Robo.tap(Robo.root(m), avatar.getWidth() / 2f + loc(avatar)[0], avatar.getHeight() / 2f + loc(avatar)[1]);
        assertEquals("profile", m.screen);
    }

    @Test public void eachGameGoesToItsOwnActivity() {
        MainActivity m = Robo.onboarded("Sami");
        Screens.games(m, 4);
        ((EditText) Robo.all(m, EditText.class).get(0)).setText("Memory pairs");
        Robo.click(m, "1");                       // the level strip
        // Only the class name of the queued intent is checked; the memory activity is never built.
        assertEquals(MiniActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());

        m.startRace("balloon", 1);
        Activity t = Robo.next(m);
        assertTrue(t instanceof TapActivity);
        // The balloon round is played to its end and its result handed back. The result screen's
        // two buttons then queue a replay of the same class and game, and a start at level 2.
        Robo.play(t);
        Robo.back(m, t);
        Robo.click(m, "العب تاني");
        Intent again = shadowOf(m).getNextStartedActivity();
        assertEquals(TapActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("balloon", again.getStringExtra("game"));
        Robo.click(m, "المستوى اللي بعده");
        assertEquals(2, shadowOf(m).getNextStartedActivity().getIntExtra("level", 0));
        // Reaction also opens TapActivity, while clock opens RaceActivity, so the game kind picks
        // the class.
        m.startRace("reaction", 1);
        assertTrue(Robo.next(m) instanceof TapActivity);
        m.startRace("clock", 1);
        assertTrue(Robo.next(m) instanceof RaceActivity);
    }

    @Test public void bottomIslandsCanBeScrolledToAndTapped() {
        MainActivity m = Robo.onboarded("Sami");
        Robo.click(m, "العوالم");
        assertEquals("worlds", m.screen);
        ScrollView sv = Robo.all(m, ScrollView.class).get(0);
        View city = sv.getChildAt(0);
        assertTrue(city instanceof CityView);
        // six rows for twelve worlds
        assertEquals(Ui.dp(m, 40 + 6 * 118), city.getHeight());
        Robo.frames(m, 1);
        // ScrollView clamps the scroll, so asking for the full height lands at the bottom.
        sv.scrollTo(0, city.getHeight());
        Robo.idle(0);
        int[] at = loc(city);
        // the last island: right column, sixth row
        Robo.tap(Robo.root(m), at[0] + city.getWidth() * 0.7f, at[1] + Ui.dp(m, 62 + 5 * 118));
        assertEquals("games", m.screen);
        assertTrue(Robo.texts(m).contains("حول العالم"));
    }

    @Test public void memoryCardsFillTheirRows() {
        MainActivity m = Robo.onboarded("Sami");
        m.startPairs("pairs", 1);
        MiniActivity p = (MiniActivity) Robo.next(m);
        for (View c : p.cells) {
            assertTrue(c.getHeight() > Ui.dp(p, 40));
        }
    }

    /**
     * Window coordinates, the same frame that touches dispatched through the root view use.
     */
    static int[] loc(View v) { int[] at = new int[2]; v.getLocationInWindow(at); return at; }
}
