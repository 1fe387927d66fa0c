// Stand-in for Media3's DefaultVideoFrameProcessor: only its nested Factory.Builder class is referred to.
package androidx.media3.effect;

public class DefaultVideoFrameProcessor {
    public static class Factory {
        public static class Builder {
        }
    }
}
