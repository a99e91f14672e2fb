/*
 * Runs a launch callback from inside a dedicated FragmentActivity and hands its result back. A
 * caller stores a ResultCallback in resultCallbacks under an int id and starts ResultActivity with
 * that id as the "uuid" extra; the activity looks the callback up, calls launch, reports through
 * onResult and removes the entry when destroyed.
 */
package dev.utils.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.Map;

public final class ActivityUtils {

    // 以 Intent 中的 "uuid" 为 key 保存回调
    public static final Map<Integer, ResultCallback> resultCallbacks = new HashMap<>();

    public interface ResultCallback {

        boolean launch(Activity activity);

        void onResult(boolean success, int resultCode, Intent data);
    }

    public static class ResultActivity extends FragmentActivity {
        public static final String TAG = ResultActivity.class.getSimpleName();

        public Integer uuid;
        public ResultCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            boolean launchSuccess = false;
            try {
                uuid = getIntent().getIntExtra("uuid", -1);
                callback = resultCallbacks.get(uuid);
                // With no extra the id is -1; if no callback is stored or launch throws, the
                // exception is caught and launchSuccess stays false.
                launchSuccess = callback.launch(this);
            } catch (Exception ignored) {
            }

            if (!launchSuccess) {
                if (callback != null) {
                    callback.onResult(false, 0, null);
                }
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (callback != null) {
                // success is true only for RESULT_OK, so a cancelled launch reports false.
                callback.onResult(resultCode == Activity.RESULT_OK, resultCode, data);
            }
            finish();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            resultCallbacks.remove(uuid);
        }

    }
}
