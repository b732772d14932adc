/*
 * Holds one int config value. current is a shared instance that starts at 0 and can be replaced.
 */
package com.garbeno.abssstations;

/**
 * The app's build configuration value.
 */
public class AppConfig {

    public static AppConfig current = new AppConfig(0);

    private final int configValue;

    public AppConfig(int configValue) {
        this.configValue = configValue;
    }

    public int getConfigValue() {
        return configValue;
    }
}
