// Stand-in for Media3's C.UUID_NIL.
package common;

import java.util.UUID;

public final class UuidConstants {
    public static final UUID NIL = new UUID(0L, 0L);
}
