// Stand-in for Media3's DefaultVideoFrameProcessor.Factory.Builder, named as the shrunk app refers to it.
package androidx.media3.effect;

public class DefaultVideoFrameProcessor$Factory$Builder {
}
