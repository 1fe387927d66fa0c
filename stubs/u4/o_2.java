// Stand-in for an outside library's options class (shrunk name u4.o_2): only its default instance a_3 is read.
package u4;

public final class o_2 {
    public static final o_2 a_3 = new o_2();
}
