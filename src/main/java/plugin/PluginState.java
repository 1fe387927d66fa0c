package plugin;

/**
 * One app class in several roles, chosen by kind: 0 a splitter's separator matcher, 1 the
 * mouse-cursor channel's handler holder, 2 the retriever's media-period callback.
 */
public final class PluginState {
    public final int kind;
    public final Object target;
    public Object matcher;
    public Object handler;

    public PluginState(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public PluginState(functional.CharIsMatcher matcher) {
        this(0, matcher);
        this.matcher = matcher;
    }

    public PluginState(replies.CursorHandler handler) {
        this(1, handler);
        this.handler = handler;
    }
}
