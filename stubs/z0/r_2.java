// Stand-in for Media3's ExtractorsFactory.
package z0;

public interface r_2 {
    n_2[] e();
}
