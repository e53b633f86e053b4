/*
 * Nothing is sent anywhere, unlike the real SDK, which reports to its service; activation and each
 * resumed activity are only written to the log.
 */
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics SDK (a service with a placeholder key, not served here): it keeps
 * the configuration and logs the activation and each activity that auto tracking sees.
 */
public class YandexMetrica {
    private static final String TAG = "YandexMetrica";
    private static YandexMetricaConfig config;

    public static void activate(Context context, YandexMetricaConfig config) {
        YandexMetrica.config = config;
        Log.i(TAG, "Activated with key " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                Log.i(TAG, "Activity " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
