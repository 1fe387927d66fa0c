/*
 * Pairs a config source with the default options, rejecting a null source with a
 * NullPointerException before either field is set.
 */
package app.media;

import config.ConfigOptions;

public final class ConfigHolder {
    public final ConfigOptions options;
    public final config.ConfigSource source;

    public ConfigHolder(config.ConfigSource source) {
        source.getClass();
        this.options = ConfigOptions.DEFAULT;
        this.source = source;
    }
}
