// Stand-in for the Flutter embedding: MethodChannel.Result, the one answer to a method call.
package reply;

public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
