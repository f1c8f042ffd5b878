// Stand-in for iFlytek's speech SDK (not served): speaks through Android's own TextToSpeech and
// keeps the last text it was asked to speak (getLastText) so a test can read it.
package com.iflytek.cloud;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

/**
 * createSynthesizer starts Android's TextToSpeech. Text that arrives before the engine is ready
 * waits in pending, and engineReady then either speaks it or reports the failure. speak applies
 * only the stored speed, pitch, volume and stream parameters.
 */
public class SpeechSynthesizer {

    private static String lastText;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private TextToSpeech tts;
    private boolean ready;
    private String pending;
    private SynthesizerListener listener;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        synthesizer.tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synthesizer.engineReady(status);
            }
        });
        synthesizer.tts.setOnUtteranceProgressListener(synthesizer.progress);
        synthesizer.handler.post(new Runnable() {
            @Override
            public void run() {
                // Reports success whatever the TextToSpeech engine later returns, unlike iFlytek's
                // SDK, whose init callback carries the real result code.
                initListener.onInit(ErrorCode.SUCCESS);
            }
        });
        return synthesizer;
    }

    public static String getLastText() {
        return lastText;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        lastText = text;
        this.listener = listener;
        if (!ready) {
            pending = text;
            return ErrorCode.SUCCESS;
        }
        return speak(text);
    }

    public boolean isSpeaking() {
        return pending != null || tts.isSpeaking();
    }

    private void engineReady(int status) {
        String text = pending;
        pending = null;
        if (status == TextToSpeech.SUCCESS) {
            ready = true;
            if (text != null) {
                speak(text);
            }
        } else if (text != null) {
            listener.onCompleted(new SpeechError(status));
        }
    }

    private int speak(String text) {
        tts.setSpeechRate(number(SpeechConstant.SPEED, 50) / 50f);
        tts.setPitch(number(SpeechConstant.PITCH, 50) / 50f);
        Bundle bundle = new Bundle();
        bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(SpeechConstant.VOLUME, 100) / 100f);
        bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, number(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC));
        return tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, text);
    }

    private int number(String key, int def) {
        String value = params.get(key);
        return value == null ? def : Integer.parseInt(value);
    }

    private final UtteranceProgressListener progress = new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakBegin();
                }
            });
        }

        @Override
        public void onDone(final String utteranceId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Sends a single 100 percent progress report at the end, where iFlytek's SDK
                    // reports progress while it speaks.
                    listener.onSpeakProgress(100, 0, utteranceId.length());
                    listener.onCompleted(null);
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            onError(utteranceId, TextToSpeech.ERROR);
        }

        @Override
        public void onError(String utteranceId, final int errorCode) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(errorCode));
                }
            });
        }
    };
}
