// Stand-in for an outside library's source type that app.media.ConfigHolder wraps.
package config;

public interface ConfigSource {
}
