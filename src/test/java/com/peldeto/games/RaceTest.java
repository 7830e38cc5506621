/*
 * Drives the race game end to end under Robolectric. MainActivity is onboarded and a race is
 * started, either from the games list or directly with startRace; Robo.next builds the
 * RaceActivity from the intent MainActivity started for a result. Robo.frames and Robo.drive run
 * the frame loop and steer the lane. The finished round is read from the shadow's result intent
 * and then passed back with Robo.back, so the result screen and the stored kid record can be
 * checked against the same numbers.
 */
package com.peldeto.games;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The race, through RaceActivity as MainActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class RaceTest {
    @Test public void roundFromGamesListToResult() {
        MainActivity m = Robo.onboarded("Sami");
        Screens.games(m, 1);
        ((EditText) Robo.all(m, EditText.class).get(0)).setText("سباق الحركات");
        Robo.click(m, "العب مستوى 1");
        // The id check confirms that the typed search text picked the harakat race before level 1
        // was started.
        RaceActivity r = (RaceActivity) Robo.next(m);
        assertEquals("raceHarakat", r.def.id);
        // One frame is drawn before the current question is read.
        Robo.frames(r, 1);
        Content.Q q = r.game.current();
        // the harakat letter shows only in big
        assertEquals(q.prompt + (q.big.isEmpty() ? "" : "\n" + q.big), r.qText.getText().toString());
        // With zero wrong answers, drive steers every gate to q.answer until the activity
        // finishes, so the round must end as a win.
        Robo.drive(r, 0);
        assertTrue(r.game.won());
        Intent out = shadowOf(r).getResultIntent();
        assertEquals(r.game.qs.length, out.getIntExtra("correct", -1));
        assertEquals(3, out.getIntExtra("stars", -1));
        Robo.back(m, r);
        assertEquals("result", m.screen);
        assertTrue(Robo.texts(m).contains("★★★"));
        Model.Kid k = Store.load(m).kid();
        assertEquals(3, Logic.levelStars(k, "raceHarakat", 1));
        assertEquals(60 + out.getIntExtra("coins", 0), k.coins);
        assertEquals(out.getIntExtra("xp", 0), k.xp);
        // The result line is built from the intent's coins and the stored xp, so a gap between
        // screen and store fails here.
        assertTrue(Robo.texts(m).contains("+" + out.getIntExtra("coins", 0) + " عملة   +" + k.xp + " XP"));
    }

    @Test public void wrongAnswersCostHeartsAndTheWin() {
        MainActivity m = Robo.onboarded("Sami");
        m.startRace("subtract", 1);
        RaceActivity r = (RaceActivity) Robo.next(m);
        int n = r.game.qs.length;
        Robo.frames(r, 1);
        Content.Q q = r.game.current();
        // one wrong: a heart and the streak lost, the right option shown; then all right
        if (r.game.lane == q.answer) Robo.click(r, r.game.lane > 0 ? "\u25C0" : "\u25B6");
        // Capped at 300 frames, so a gate that never arrives fails at the assertion below instead
        // of hanging.
        for (int i = 0; i < 300 && r.game.index == 0; i++) Robo.frames(r, 1);
        assertEquals("غلط — " + q.options[q.answer], r.feedback.getText().toString());
        assertEquals("\u2665\u2665\u2661", r.heartsTxt.getText().toString());
        // Runs the same 12-frame pause that drive takes after each gate, before handing over to
        // drive.
        Robo.frames(r, 12);
        Robo.drive(r, 0);
        assertEquals(1, r.game.wrong);
        assertEquals(n - 1, r.game.correct);
        assertEquals(2, r.game.hearts);
        assertFalse(r.game.won());
        assertEquals(Logic.starsFor(n - 1, n, 1), shadowOf(r).getResultIntent().getIntExtra("stars", -1));

        m.startRace("subtract", 1);
        r = (RaceActivity) Robo.next(m);
        // The first three gates are steered to (answer + 1) % options.length. For example, answer
        // 2 of 3 options gives lane 0, so each of these gates is wrong.
        Robo.drive(r, 3);
        // the hearts ran out after three questions
        assertEquals(3, r.game.index);
        assertEquals(0, r.game.hearts);
        assertEquals("\u2661\u2661\u2661", r.heartsTxt.getText().toString());
        assertEquals(0, shadowOf(r).getResultIntent().getIntExtra("correct", -1));
        assertEquals(0, shadowOf(r).getResultIntent().getIntExtra("stars", -1));
    }
}
