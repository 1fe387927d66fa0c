// Stand-in for Media3's Consumer.
package a0;

public interface r_2 {
    void accept(Object value);
}
