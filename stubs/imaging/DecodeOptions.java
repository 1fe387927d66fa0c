// Stand-in for Flutter's image decode options (passed to AudioSinkBridge.decode, not read).
package imaging;

public class DecodeOptions {
}
