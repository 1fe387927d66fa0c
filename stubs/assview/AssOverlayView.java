// Stand-in for the ASS library's overlay view: a plain view over the handler.
package assview;

import android.content.Context;
import android.view.View;

public final class AssOverlayView extends View {
    public final ass.AssHandler handler;

    public AssOverlayView(Context context, ass.AssHandler handler) {
        super(context);
        this.handler = handler;
    }
}
