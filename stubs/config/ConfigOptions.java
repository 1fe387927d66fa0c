// Stand-in for an outside library's options class: only its DEFAULT instance is read.
package config;

public final class ConfigOptions {
    public static final ConfigOptions DEFAULT = new ConfigOptions();
}
