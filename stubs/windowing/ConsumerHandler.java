// Stand-in for androidx.window's consumer adapter: the proxy handler that hands each accepted value to the callback.
package windowing;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class ConsumerHandler implements InvocationHandler {
    private final kotlin.reflect.KClass type;
    private final callbacks.LayoutCallback callback;

    public ConsumerHandler(kotlin.reflect.KClass type, callbacks.LayoutCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Matches on the method name alone, where androidx.window also requires exactly one
        // argument for accept and equals.
        switch (method.getName()) {
            case "accept":
                callback.accept(kotlin.jvm.JvmClassMappingKt.getJavaClass(type).cast(args[0]));
                return null;
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return callback.toString();
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
