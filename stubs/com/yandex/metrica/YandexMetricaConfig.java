package com.yandex.metrica;

/**
 * Stand-in for the analytics SDK's configuration (a service with a placeholder key, not served
 * here): it keeps the API key.
 */
public class YandexMetricaConfig {
    final String apiKey;

    YandexMetricaConfig(String apiKey) {
        this.apiKey = apiKey;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(apiKey);
        }
    }
}
