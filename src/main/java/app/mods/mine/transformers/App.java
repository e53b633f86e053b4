/*
 * Application subclass that, at each process start, activates the Yandex AppMetrica SDK from a
 * config built around an API key, turns on automatic activity tracking, and keeps the application
 * context in a static field.
 */
package app.mods.mine.transformers;

import android.app.Application;
import android.content.Context;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class App extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        YandexMetricaConfig.Builder builder = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY");
        YandexMetrica.activate(getApplicationContext(), builder.build());
        YandexMetrica.enableActivityAutoTracking(this);

        appContext = getApplicationContext();
    }
}
