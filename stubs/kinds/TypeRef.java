// Stand-in for Kotlin's KClass as androidx.window passes it: the class of the values the consumer accepts.
package kinds;

public class TypeRef {
    public final Class type;

    public TypeRef(Class type) {
        this.type = type;
    }
}
