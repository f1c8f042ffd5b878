/*
 * Speaks text aloud through the iFlytek speech synthesizer, held by one eagerly created instance.
 * On the first startVoice call the synthesizer does not exist yet, so the text is only stored in
 * pendingText and setVoice is called. setVoice creates the synthesizer and applies its parameters,
 * and once initialization succeeds the init listener speaks the stored text. Later calls speak at
 * once with the existing synthesizer. Playback callbacks reach mTtsListener, which logs each event
 * and records the playing percentage.
 */
package com.solnelor.yiheshangjia.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.solnelor.yiheshangjia.activity.BaseApplication;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.util.ResourceUtil;

public class VoiceUtils {

    private SpeechSynthesizer mTts;
    private String[] cloudVoicersEntries;
    private String[] cloudVoicersValue;
    /**
     * Public and static; setParam uses it as the voice name for both engines, and getResourcePath
     * builds the local voice file name from it. A change takes effect only when setVoice runs
     * again.
     */
    public static String voicerCloud = "xiaoyan";
    private String[] localVoicersEntries;
    private String[] localVoicersValue;
    /**
     * Chooses the branch in setParam: the cloud value selects a network voice, any other value
     * loads voice files from assets.
     */
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;

    /**
     * Created eagerly at class load; the private constructor means getInstance is the only way to
     * reach it.
     */
    private static VoiceUtils instance = new VoiceUtils();
    private final static String TAG = "VoiceUtils";

    private VoiceUtils() {
    }

    /**
     * Holds the latest text so that mTtsInitListener can speak it after initialization finishes.
     */
    private String pendingText = "";

    public static VoiceUtils getInstance() {
        return instance;
    }


    public void startVoice(String text) {
        // Stored before the null check so that, when the synthesizer must first be created, the
        // init callback has the text to speak.
        pendingText = text;
        if (null != mTts) {
            int code = mTts.startSpeaking(text, mTtsListener);
            if (mTts.isSpeaking()) {
                Log.e(TAG, "是在说");
            } else {
                Log.e(TAG, "没有说");
            }
            if (code != ErrorCode.SUCCESS) {
                Log.e(TAG, "语音合成失败,错误码: " + code);
            }
        } else {
            // Speaking does not happen here; it waits for a successful onInit in mTtsInitListener.
            setVoice(BaseApplication.getContext());
        }
    }


    public void setVoice(Context context) {

        // The initialization result is reported to mTtsInitListener, and only a SUCCESS code leads
        // to speaking.
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);

        // Runs right after creation, so setParam can rely on mTts being non-null.
        setParam(context);

    }

    // Speaks the pending text once the synthesizer has finished initializing
    private InitListener mTtsInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d("mainActivity", "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                Log.e("mainActivity", "错误码：" + code);
            } else {
                // Speaks pendingText, the most recent text passed to startVoice before
                // initialization completed.
                int speakCode = mTts.startSpeaking(pendingText, mTtsListener);
                if (mTts.isSpeaking()) {
                    Log.e(TAG, "是在说");
                } else {
                    Log.e(TAG, "没有说");
                }
                if (speakCode != ErrorCode.SUCCESS) {
                    Log.e(TAG, "语音合成失败,错误码: " + speakCode);
                }
            }
        }
    };


    private SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            Log.e("mainActivity", "onSpeakBegin()");
        }

        @Override
        public void onSpeakPaused() {
            Log.e("mainActivity", "onSpeakPaused()");
        }

        @Override
        public void onSpeakResumed() {
            Log.e("mainActivity", "onSpeakResumed()");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            Log.e("mainActivity", "onBufferProgress()");
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // The playing percentage is the only progress value stored; buffering progress is only
            // logged.
            mPercentForPlaying = percent;
            Log.e("mainActivity", "onSpeakProgress()");
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            Log.e("mainActivity", "onCompleted()");
            // A null error means the utterance finished normally; otherwise only its error code is
            // logged.
            if (speechError != null) {
                Log.e("mainActivity", speechError.getErrorCode() + "");
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            Log.e("mainActivity", "onEvent()");
        }
    };

    private void setParam(Context context) {
        // Resets all parameters before the ones below are applied, so values from an earlier
        // synthesizer setup are not kept.
        mTts.setParameter(SpeechConstant.PARAMS, null);
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicerCloud);
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            // The local engine needs the asset paths of both the common resource and the chosen
            // voice.
            mTts.setParameter(ResourceUtil.TTS_RES_PATH, getResourcePath(context));
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicerCloud);
        }
        mTts.setParameter(SpeechConstant.SPEED, "35");
        mTts.setParameter(SpeechConstant.PITCH, "50");
        mTts.setParameter(SpeechConstant.VOLUME, "80");
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The synthesized audio is also written as a wav file to msc/tts.wav under external
        // storage.
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Joins two asset paths with ";", the common resource first; with voicerCloud "xiaoyan" the
     * second path points to tts/xiaoyan.jet.
     */
    private String getResourcePath(Context context) {
        StringBuffer tempBuffer = new StringBuffer();

        tempBuffer.append(ResourceUtil.generateResourcePath(context,
                ResourceUtil.RESOURCE_TYPE.assets, "tts/common.jet"));
        tempBuffer.append(";");
        tempBuffer.append(ResourceUtil.generateResourcePath(context,
                ResourceUtil.RESOURCE_TYPE.assets, "tts/" + voicerCloud + ".jet"));
        return tempBuffer.toString();
    }
}
