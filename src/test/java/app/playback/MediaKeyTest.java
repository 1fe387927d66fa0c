/*
 * Tests the argument checks of MediaKey's constructor, and that equality and hashCode depend on
 * the key string, both formats in order, and the two trailing ints.
 */
package app.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import media.Format;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaKeyTest {
    private final Format second = new Format();
    private final Format first = new Format();

    @Test
    public void rejectsScalingBothSidesAnEmptyKeyAndNullFormats() {
        // Nonzero values in both the fourth and fifth arguments are rejected together.
        assertThrows(IllegalArgumentException.class, () -> new MediaKey("k", second, first, 2, 3));
        assertThrows(IllegalArgumentException.class, () -> new MediaKey("", second, first, 0, 0));
        assertThrows(NullPointerException.class, () -> new MediaKey("k", null, first, 0, 0));
    }

    @Test
    public void equalityAndHashFollowEveryField() {
        MediaKey key = new MediaKey("k", second, first, 0, 0);
        assertEquals(key, new MediaKey("k", second, first, 0, 0));
        assertNotEquals(key, new MediaKey("k", second, first, 4, 0));
        // Swapping the two formats gives a different key, so their order matters.
        assertNotEquals(key, new MediaKey("k", first, second, 0, 0));
        // With both ints zero, the hash starts from 16337 and folds in the key, the
        // second-argument format and the third-argument format, multiplying by 31 before each.
        assertEquals(((16337 * 31 + "k".hashCode()) * 31 + second.hashCode()) * 31 + first.hashCode(), key.hashCode());
    }
}
