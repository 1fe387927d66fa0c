// Stand-in for Media3's AudioRendererEventListener.EventDispatcher: events are posted to its handler (null: dropped).
package dispatch;

import android.os.Handler;

public class EventDispatcher {
    public Handler handler;
}
