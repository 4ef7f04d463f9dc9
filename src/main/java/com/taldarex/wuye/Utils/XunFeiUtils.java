/*
 * Runs one voice recognition at a time with the platform SpeechRecognizer. getXunFeiResult drops
 * any session still open, then starts a new free-form listen in Chinese. The best match of the
 * final result goes to the callback. The recognizer is destroyed after a result or an error, so
 * the single instance holds none between uses.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;

/**
 * Voice input: listens once and hands the recognised text to the callback (through the system
 * speech recognizer).
 */
public class XunFeiUtils {

    private static XunFeiUtils instance;
    /**
     * Non-null only while a listen is in progress.
     */
    private SpeechRecognizer mRecognizer;

    public interface XunFeiCallBack {
        /** isLast is true for the final text of an utterance. */
        void printResult(String result, boolean isLast);
    }

    public static synchronized XunFeiUtils getInstance() {
        if (instance == null) {
            instance = new XunFeiUtils();
        }
        return instance;
    }

    public void getXunFeiResult(Context context, final XunFeiCallBack callBack) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            CommonToast.getInstance("当前设备不支持语音输入").show();
            return;
        }
        if (mRecognizer != null) {
            // A second call before the first ends replaces it, and the first callback then gets
            // nothing.
            mRecognizer.destroy();
        }
        // SpeechRecognizer must be created and used from the main thread.
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(context);
        mRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                CommonToast.getInstance("请说话...").show();
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onError(int error) {
                // Every error code, including no speech heard, shows the same retry message.
                CommonToast.getInstance("没有听清，请重试").show();
                releaseRecognizer();
            }

            @Override
            public void onResults(Bundle results) {
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                // Only the first, highest-ranked candidate is passed on, always flagged as final,
                // since partial results are ignored. An empty result still releases the recognizer
                // below.
                if (texts != null && !texts.isEmpty()) {
                    callBack.printResult(texts.get(0), true);
                }
                releaseRecognizer();
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Sets the recognition language to Chinese as used in China.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        mRecognizer.startListening(intent);
    }

    private void releaseRecognizer() {
        if (mRecognizer != null) {
            mRecognizer.destroy();
            mRecognizer = null;
        }
    }
}
