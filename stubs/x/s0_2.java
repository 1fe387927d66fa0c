// Stand-in for Media3's Player interface.
package x;

public interface s0_2 {
    int getPlaybackState();

    long getCurrentPosition();
}
