// Stand-in for Media3's VideoSize: a width, b height.
package media;

public final class VideoSize {
    public final int a;
    public final int b;

    public VideoSize(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
