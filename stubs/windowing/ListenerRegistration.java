// Stand-in for androidx.window's subscription: the remove method, the component and the proxy to unregister.
package windowing;

import java.lang.reflect.Method;

public class ListenerRegistration {
    public final Method removeMethod;
    public final Object component;
    public final Object consumer;

    public ListenerRegistration(Method removeMethod, Object component, Object consumer) {
        this.removeMethod = removeMethod;
        this.component = component;
        this.consumer = consumer;
    }
}
