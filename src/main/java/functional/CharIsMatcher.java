/*
 * Predicate that matches one fixed char. apply unboxes a Character argument and compares it, and
 * toString prints the char as a four-digit uppercase hex escape.
 */
package functional;

public final class CharIsMatcher implements Predicate {
    public final char character;

    public CharIsMatcher(char c) {
        this.character = c;
    }

    public final boolean matches(char c) {
        return c == this.character;
    }

    @Override
    public final boolean apply(Object obj) {
        // A non-Character argument throws ClassCastException.
        return matches(((Character) obj).charValue());
    }

    @Override
    public final String toString() {
        // Renders the character as a \\uXXXX escape
        char[] escaped = {'\\', 'u', 0, 0, 0, 0};
        char c = this.character;
        for (int i = 0; i < 4; i++) {
            escaped[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            c >>= 4;
        }
        StringBuilder sb = new StringBuilder("CharMatcher.is('");
        sb.append(String.copyValueOf(escaped));
        sb.append("')");
        return sb.toString();
    }
}
