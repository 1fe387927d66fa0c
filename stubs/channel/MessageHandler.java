// Stand-in for the Flutter embedding: BinaryMessenger.BinaryMessageHandler, here taking the decoded
// method and arguments instead of bytes.
package channel;

import reply.MethodResult;

public interface MessageHandler {
    void onMessage(String method, Object args, MethodResult result);
}
