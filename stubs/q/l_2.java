// Stand-in for androidx.core's ViewCompat: the reflected field it caches (read, never used, by ScheduledTask).
package q;

import java.lang.reflect.Field;

public class l_2 {
    public static Field a;
}
