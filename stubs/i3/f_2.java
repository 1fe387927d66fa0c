// Stand-in for the crypto library's secret bytes: a() gives them.
package i3;

public interface f_2 {
    byte[] a();
}
