// Stand-in for Media3's Player interface.
package media;

public interface Player {
    int getPlaybackState();

    long getCurrentPosition();
}
