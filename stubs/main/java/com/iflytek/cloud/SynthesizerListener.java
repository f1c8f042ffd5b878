// Stand-in for iFlytek's speech SDK (not served): the callbacks of one spoken text.
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError speechError);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
