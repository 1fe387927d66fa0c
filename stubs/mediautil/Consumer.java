// Stand-in for Media3's Consumer.
package mediautil;

public interface Consumer {
    void accept(Object value);
}
