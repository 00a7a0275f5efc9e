/*
 * Speaks a text through the platform TextToSpeech engine, which is created on the first play and
 * reused afterwards. play toggles: while speech is playing it stops and reports stopped, otherwise
 * it speaks the new text and flushes anything queued. The first call keeps the text until the
 * engine reports it is ready. Completion and errors arrive on the engine's thread and are reposted
 * to the main looper before the listener hears them.
 */
package core.weather.app.common.voice;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Reads a weather text aloud with TextToSpeech; listener hears start and stop on the main thread.
 */
public class VoicePlayer {

    public interface Listener {
        void onStart();

        void onPlayStopped();
    }

    public TextToSpeech tts;
    public MediaPlayer mediaPlayer;
    public Listener listener;
    /**
     * Text waiting for the engine to initialise; it is set only by the call that creates the
     * engine and is cleared once spoken.
     */
    private String pending;

    public VoicePlayer(Listener listener) {
        this.listener = listener;
    }

    /**
     * A second tap while speaking stops the broadcast.
     */
    public void play(Context context, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (tts != null && tts.isSpeaking()) {
            tts.stop();
            if (listener != null) {
                listener.onPlayStopped();
            }
            return;
        }
        if (tts == null) {
            pending = text;
            // The application context keeps the engine from holding on to an activity.
            tts = new TextToSpeech(context.getApplicationContext(), status -> {
                // If initialisation does not succeed, nothing is spoken and the listener is not
                // called.
                if (status == TextToSpeech.SUCCESS && pending != null) {
                    tts.setLanguage(Locale.CHINA);
                    speak(pending);
                    pending = null;
                }
            });
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    notifyStopped();
                }

                @Override
                public void onError(String utteranceId) {
                    notifyStopped();
                }
            });
        } else {
            speak(text);
        }
    }

    private void speak(String text) {
        // QUEUE_FLUSH drops anything still queued. listener.onStart fires right after the request,
        // not from the engine's own onStart, which is left empty.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "weather_voice");
        if (listener != null) {
            listener.onStart();
        }
    }

    private void notifyStopped() {
        if (listener != null) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(listener::onPlayStopped);
        }
    }
}
