// Stand-in for androidx.core's ViewCompat: the reflected field it caches (cachedField; read, never used, by ScheduledTask).
package androidx.core.view;

import java.lang.reflect.Field;

public class ViewCompat {
    public static Field cachedField;
}
