package com.peldeto.games;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/** The start, onboarding, and storage. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test public void onboardingReachesHome() {
        MainActivity m = Robo.start();
        assertEquals("onboarding", m.screen);
        ((android.widget.EditText) Robo.all(m, android.widget.EditText.class).get(0)).setText("Mona");
        Robo.click(m, "8");
        Robo.click(m, "أيسل");
        Robo.click(m, "يلا نبدأ");
        assertEquals("home", m.screen);
        Model.Kid k = m.st.kid();
        assertEquals("Mona", k.name);
        assertEquals(8, k.age);
        assertEquals("aysel", k.character);
        assertTrue(Robo.texts(m).contains("Mona"));
        assertTrue(Robo.texts(m).contains("المستوى 1"));
        assertTrue(Robo.texts(m).contains("60"));
        // saved: a new start goes straight home with the same kid
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("home", again.screen);
        assertEquals("Mona", again.st.kid().name);
    }

    @Test public void blankNameBecomesSeloHero() {
        assertEquals("بطل سيلو", Robo.onboarded("   ").st.kid().name);
    }

    @Test public void storeSavesLoadsAndFallsBackToBackup() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Model.State s = new Model.State();
        Model.Kid k = new Model.Kid(); k.name = "Ali"; k.coins = 10; k.game("raceAdd").level(2).stars = 3;
        s.kids.add(k); s.lang = "en"; s.settings.big = true;
        Store.save(c, s);
        Model.State l = Store.load(c);
        assertEquals("Ali", l.kid().name);
        assertEquals(3, Logic.levelStars(l.kid(), "raceAdd", 2));
        assertTrue(l.settings.big);
        assertEquals("en", l.lang);
        k.coins = 20;
        Store.save(c, s);                 // store.bak.json now holds coins 10
        FileOutputStream out = new FileOutputStream(Store.main(c));
        out.write("{ broken".getBytes());
        out.close();
        assertEquals(10, Store.load(c).kid().coins);
        Store.bak(c).delete();
        assertTrue(Store.load(c).kids.isEmpty());
    }
}
