// Stand-in for androidx.window's window-layout callback: receives each window layout info.
package callbacks;

public interface LayoutCallback {
    void accept(Object info);
}
