/*
 * Plays short effects and recorded voice clips through one SoundPool, plus Arabic text-to-speech,
 * all gated by the shared settings object. The constructor loads effects from raw resources and
 * every clip under assets/voices, keyed by file name without extension, then starts TTS, which
 * becomes usable only once onInit reports success. configure swaps in new settings, and release
 * frees the pool and shuts TTS down.
 */
package com.peldeto.games;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Locale;

/** SFX via SoundPool (from res/raw) + recorded voices via SoundPool (assets/voices/<id>.mp3|ogg|wav) + Arabic TTS. */
public class Audio implements TextToSpeech.OnInitListener {
    private final Context ctx;
    private SoundPool pool;
    private final HashMap<String, Integer> ids = new HashMap<>();
    private final HashMap<String, Integer> voices = new HashMap<>();
    private TextToSpeech tts;
    private boolean ttsReady = false;
    private Model.Settings settings;

    public Audio(Context ctx, Model.Settings settings) {
        this.ctx = ctx; this.settings = settings;
        AudioAttributes attrs = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        // At most six clips sound at once.
        pool = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(attrs).build();
        String[] names = {"click","correct","wrong","coin","star","pop","win","levelup","flip","gate"};
        for (String n : names) {
            // getIdentifier returns 0 for a name with no raw resource, so that effect is skipped
            // and sfx later ignores it.
            int resId = ctx.getResources().getIdentifier(n, "raw", ctx.getPackageName());
            // load returns an id at once while decoding continues, so a play issued too early may
            // produce no sound.
            if (resId != 0) ids.put(n, pool.load(ctx, resId, 1));
        }
        loadVoices();
        tts = new TextToSpeech(ctx, this);
    }

    private void loadVoices() {
        try {
            String[] files = ctx.getAssets().list("voices");
            if (files == null) return;
            for (String f : files) {
                if (!(f.endsWith(".mp3") || f.endsWith(".ogg") || f.endsWith(".wav"))) continue;
                try {
                    AssetFileDescriptor afd = ctx.getAssets().openFd("voices/"+f);
                    int sid = pool.load(afd, 1);
                    // "hello.mp3" is keyed as "hello"; if two files share a base name, the later
                    // one in the listing replaces the earlier.
                    voices.put(f.substring(0, f.lastIndexOf('.')), sid);
                    // A failing clip, such as one openFd cannot open, is skipped by the inner
                    // catch without stopping the rest.
                    afd.close();
                } catch (Exception ignore) { }
            }
        } catch (Exception ignore) { }
    }

    /** Play a word's recorded voice. Returns false only if voice is on and the clip is missing or fails to play. */
    public boolean voice(String id) {
        // Null settings count as muted.
        if (settings == null || !settings.voice || settings.quiet) return true;
        Integer sid = voices.get(id);
        if (sid == null) return false;
        // play returns 0 when it could not start a stream, which is reported as false.
        try { return pool.play(sid, 0.9f, 0.9f, 1, 0, 1f) != 0; } catch (Exception e) { return false; }
    }

    /**
     * Unlike the other methods, this one needs non-null settings.
     */
    public void configure(Model.Settings s) { this.settings = s; if (!s.voice) stopSpeak(); }

    @Override public void onInit(int status) {
        // On failure ttsReady stays false, so speak stays a no-op.
        if (status != TextToSpeech.SUCCESS) return;
        ttsReady = true;
        try {
            Locale ar = new Locale("ar","EG");
            int r = tts.setLanguage(ar);
            // Falls back from Egyptian Arabic to generic Arabic; the fallback's result is not
            // checked, and ttsReady is already true.
            if (r == TextToSpeech.LANG_MISSING_DATA || r == TextToSpeech.LANG_NOT_SUPPORTED)
                tts.setLanguage(Locale.forLanguageTag("ar"));
        } catch (Exception ignore) { }
    }

    public void sfx(String name) {
        if (settings == null || !settings.sfx || settings.quiet) return;
        Integer id = ids.get(name);
        if (id == null) return;
        try { pool.play(id, 0.7f, 0.7f, 1, 0, 1f); } catch (Exception ignore) { }
    }

    public void speak(String text) {
        if (settings == null || !settings.voice || settings.quiet) return;
        if (text == null || text.length() == 0) return;
        // Text arriving before initialisation finishes is dropped, not queued.
        if (!ttsReady) return;
        try {
            tts.setSpeechRate(settings.rate);
            // QUEUE_FLUSH cuts off any utterance still playing.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "selo");
        } catch (Exception ignore) { }
    }

    public void stopSpeak() { try { if (tts != null) tts.stop(); } catch (Exception ignore) { } }

    public void release() {
        try { if (pool != null) pool.release(); } catch (Exception ignore) { }
        try { if (tts != null) { tts.stop(); tts.shutdown(); } } catch (Exception ignore) { }
    }
}
