// Stand-in for iFlytek's speech SDK (not served): told when the synthesizer is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
