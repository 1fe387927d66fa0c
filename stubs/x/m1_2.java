// Stand-in for Media3's VideoSize: a width, b height.
package x;

public final class m1_2 {
    public final int a;
    public final int b;

    public m1_2(int width, int height) {
        this.a = width;
        this.b = height;
    }
}
