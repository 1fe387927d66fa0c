// Stand-in for an outside library's options class (shrunk name u4.o_2): only its DEFAULT instance is read.
package u4;

public final class o_2 {
    public static final o_2 DEFAULT = new o_2();
}
