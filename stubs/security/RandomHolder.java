// Stand-in for a library's shared SecureRandom.
package security;

import java.security.SecureRandom;

public final class RandomHolder {
    public static final SecureRandom random = new SecureRandom();
}
