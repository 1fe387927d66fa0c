package app.media;

import u4.o_2;

public final class ConfigHolder {
    public final o_2 options;
    public final u4.f_2 source;

    public ConfigHolder(u4.f_2 source) {
        // getClass() throws NullPointerException on a null source before any field is set.
        source.getClass();
        this.options = o_2.DEFAULT;
        this.source = source;
    }
}
