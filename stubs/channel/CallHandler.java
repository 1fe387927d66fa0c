// Stand-in for the Flutter embedding: MethodChannel.MethodCallHandler.
package channel;

import call.MethodCall;
import reply.MethodResult;

public interface CallHandler {
    void onMethodCall(MethodCall call, MethodResult result);
}
