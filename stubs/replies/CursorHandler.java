// Stand-in for Flutter's MouseCursorChannel.MouseCursorMethodHandler.
package replies;

public interface CursorHandler {
    void activateSystemCursor(String kind);
}
