/*
 * Tests the platform-channel handlers behind "myanime/device" and "myanime/install". Each test
 * starts MainActivity under Robolectric and sends calls through its engine's messenger. Device
 * facts are set up beforehand through Robolectric shadows: build fields, UI mode, package
 * features, display HDR and a fake codec list. The tests then check each reply, or the error code
 * and the broadcasts for the install path.
 */
package device.capabilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Looper;
import android.view.Display;

import cz.petruzalekr.amber.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaCodecList;

import reply.MethodResult;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoHandlerTest {
    private MainActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The reply to a call: its value, "error <code>" or "notImplemented". */
    private Object call(String channel, String method, Object args) {
        // A one-slot array lets the anonymous callback store the reply. The slot is read right
        // after send, so "none" is returned only if no reply arrived during the call.
        Object[] reply = {"none"};
        activity.engine.messenger.send(channel, method, args, new MethodResult() {
            public void success(Object result) {
                reply[0] = result;
            }

            public void error(String code, String message, Object details) {
                reply[0] = "error " + code;
            }

            public void notImplemented() {
                reply[0] = "notImplemented";
            }
        });
        return reply[0];
    }

    private static void addCodec(String name, boolean encoder, String mime, int height) {
        // The check ignores case, so "video/AVC" is also set up as a video codec.
        boolean video = mime.toLowerCase().startsWith("video/");
        // Video codecs get a 1920-wide format with the given height; audio codecs get 48000 Hz
        // stereo. Only video codecs are given a color format.
        MediaCodecInfoBuilder.CodecCapabilitiesBuilder caps = MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(video ? MediaFormat.createVideoFormat(mime, 1920, height) : MediaFormat.createAudioFormat(mime, 48000, 2))
                .setIsEncoder(encoder).setProfileLevels(new CodecProfileLevel[0]);
        if (video) {
            caps.setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible});
        }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(encoder)
                .setCapabilities(caps.build()).build());
    }

    @Test
    public void describeAnswersTheBuildWithoutEmulatorMarkers() {
        ShadowBuild.setModel("Pixel 8");
        Map reply = (Map) call("myanime/device", "describe", null);
        // keySet is compared as a list, so the reply map must keep its keys in this order.
        assertEquals(Arrays.asList("model", "manufacturer", "release", "sdk", "emulator"), List.copyOf(reply.keySet()));
        assertEquals("Pixel 8", reply.get("model"));
        assertEquals(Build.VERSION.SDK_INT, reply.get("sdk"));
        assertEquals(false, reply.get("emulator"));
    }

    @Test
    public void anyOneEmulatorMarkerMakesAnEmulator() {
        Runnable[] markers = {() -> ShadowBuild.setFingerprint("google/generic_x86/x"), () -> ShadowBuild.setFingerprint("unknown/x"),
                () -> ShadowBuild.setModel("Emulator"), () -> ShadowBuild.setModel("Android SDK built for x86"),
                () -> ShadowBuild.setProduct("sdk_gphone64_arm64"), () -> ShadowBuild.setHardware("goldfish"),
                () -> ShadowBuild.setHardware("ranchu")};
        for (Runnable marker : markers) {
            // Resetting before each marker means every marker alone must be enough to mark an
            // emulator.
            ShadowBuild.reset();
            marker.run();
            assertEquals(true, ((Map) call("myanime/device", "describe", null)).get("emulator"));
        }
    }

    @Test
    public void isTelevisionByUiModeOrLeanback() {
        assertEquals(false, call("myanime/device", "isTelevision", null));
        UiModeManager uiMode = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        // Mode type 4 is Configuration.UI_MODE_TYPE_TELEVISION; 1, set below, is the normal type.
        shadowOf(uiMode).setCurrentModeType(4);
        assertEquals(true, call("myanime/device", "isTelevision", null));
        shadowOf(uiMode).setCurrentModeType(1);
        // With the normal UI mode, the leanback feature alone still gives true.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.leanback", true);
        assertEquals(true, call("myanime/device", "isTelevision", null));
    }

    /** The codec list is read once and kept until reset. */
    @Test
    public void videoDecoderMimesSkipsEncodersAndAudioAndMergesCase() {
        // No codecs have been added yet, so the reply is an empty list.
        assertEquals(Collections.emptyList(), call("myanime/device", "videoDecoderMimes", null));
        ShadowMediaCodecList.reset();
        addCodec("hevc", false, "video/hevc", 2160);
        assertEquals(List.of("video/hevc"), call("myanime/device", "videoDecoderMimes", null));
        ShadowMediaCodecList.reset();
        addCodec("hevc", false, "video/hevc", 2160);
        addCodec("avc.hw", false, "video/avc", 2160);
        // "video/AVC" merges with "video/avc" into one lowercase entry.
        addCodec("avc.sw", false, "video/AVC", 1080);
        addCodec("vp9.enc", true, "video/x-vnd.on2.vp9", 1080);
        addCodec("aac", false, "audio/mp4a-latm", 0);
        // The encoder and the audio decoder are left out, and avc comes before hevc even though
        // hevc was added first.
        assertEquals(List.of("video/avc", "video/hevc"), call("myanime/device", "videoDecoderMimes", null));
    }

    @Test
    public void maxDecodeHeightsKeepsTheLargestPerMime() {
        addCodec("avc.sw", false, "video/avc", 1088);
        addCodec("avc.hw", false, "video/AVC", 2160);
        addCodec("avc.old", false, "video/avc", 720);
        addCodec("hevc.enc", true, "video/hevc", 4320);
        addCodec("aac", false, "audio/mp4a-latm", 0);
        // The largest of 1088, 2160 and 720 across both spellings is kept. The 4320 HEVC entry is
        // an encoder and is ignored, so no hevc key appears.
        assertEquals(Map.of("video/avc", 2160), call("myanime/device", "maxDecodeHeights", null));
    }

    @Test
    public void displayHdrTypesListsTheDisplaysTypes() {
        assertEquals(Collections.emptyList(), call("myanime/device", "displayHdrTypes", null));
        // Only HDR10 and HLG are set on the default display.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setDisplayHdrCapabilities(Display.DEFAULT_DISPLAY, 1000f, 500f, 0.1f,
                Display.HdrCapabilities.HDR_TYPE_HDR10, Display.HdrCapabilities.HDR_TYPE_HLG);
        // The reply holds the Display.HdrCapabilities values of the two types, 2 for HDR10 and 3
        // for HLG.
        assertEquals(List.of(2, 3), call("myanime/device", "displayHdrTypes", null));
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        assertEquals("notImplemented", call("myanime/device", "batteryLevel", null));
        // A method known on one channel is still not implemented on another.
        assertEquals("notImplemented", call("myanime/install", "describe", null));
    }

    @Test
    public void installApkCommitsASession() throws Exception {
        File apk = File.createTempFile("app", ".apk");
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});
        // A file that exists is enough for installApk to reply with a null success.
        assertEquals(null, call("myanime/install", "installApk", Map.of("path", apk.getPath())));
        // Runs the main looper so that the status broadcast posted during the install is
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("cz.petruzalekr.amber.INSTALL_STATUS", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void installApkWithoutPathOrFileFails() {
        assertEquals("error install_failed", call("myanime/install", "installApk", Collections.emptyMap()));
        assertEquals("error install_failed", call("myanime/install", "installApk", Map.of("path", "/no/such.apk")));
        // A failed call leaves no install session open.
        assertEquals(0, activity.getPackageManager().getPackageInstaller().getAllSessions().size());
    }
}
