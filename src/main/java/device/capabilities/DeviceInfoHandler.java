/*
 * Answers method-channel calls from the activity, and the handlerId fixed at construction picks
 * the call set. Id 0 serves only "installApk", and any other id serves device queries: decoder
 * MIME types, TV detection, a build description, per-type maximum decode heights, and display HDR
 * types. Every path that completes replies through the MethodResult with success, error or
 * notImplemented, then returns. The two codec queries catch Throwable and turn any failure into an
 * error reply, so callers get a reply instead of an exception.
 */
package device.capabilities;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import call.MethodCall;

import channel.CallHandler;

import cz.petruzalekr.amber.MainActivity;

import install.ApkInstaller;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeSet;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import reply.MethodResult;

public final class DeviceInfoHandler implements CallHandler {
    public final int handlerId;
    public final MainActivity activity;

    public DeviceInfoHandler(MainActivity activity, int handlerId) {
        this.handlerId = handlerId;
        this.activity = activity;
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResult result) {
        // Stays null unless displayHdrTypes finds a default display whose HDR capabilities are
        // non-null.
        Display.HdrCapabilities capabilities = null;
        Context context = this.activity;
        switch (handlerId) {
            case 0: {
                if (call.method.equals("installApk")) {
                    try {
                        Object path = call.argument("path");
                        // A missing path throws NullPointerException here, and a non-String path
                        // fails the cast below. Both are caught and reported as install_failed
                        // with the exception's message.
                        Objects.requireNonNull(path);
                        ApkInstaller.install(context, (String) path);
                        result.success(null);
                    } catch (Exception e) {
                        result.error("install_failed", e.getMessage(), null);
                    }
                } else {
                    result.notImplemented();
                }
                return;
            }
            default: {
                String method = call.method;
                // Defaults to an empty list, so videoDecoderMimes and displayHdrTypes reply with
                // an empty list rather than null when nothing is found.
                List values = CollectionsKt.emptyList();
                // Starts true, and describe clears it only when every emulator check passes.
                boolean emulator = true;
                switch (method) {
                    case "videoDecoderMimes":
                        try {
                            // Codecs listed only under ALL_CODECS are left out.
                            MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
                            // The TreeSet drops duplicates offered by several decoders and keeps
                            // types sorted. Lowercasing with Locale.ROOT merges case variants
                            // independently of the device's default locale.
                            TreeSet<String> mimes = new TreeSet<>();
                            for (MediaCodecInfo info : codecList.getCodecInfos()) {
                                if (!info.isEncoder()) {
                                    for (String type : info.getSupportedTypes()) {
                                        if (type.startsWith("video/")) {
                                            mimes.add(type.toLowerCase(Locale.ROOT));
                                        }
                                    }
                                }
                            }
                            // A size of 0 keeps the empty list, a size of 1 uses a singleton list,
                            // and anything larger copies the set in sorted order. For example, two
                            // decoders offering video/avc and one offering video/hevc reply
                            // ["video/avc","video/hevc"].
                            int size = mimes.size();
                            if (size != 0) {
                                if (size != 1) {
                                    values = new ArrayList<>(mimes);
                                } else {
                                    values = CollectionsKt.listOf(mimes.iterator().next());
                                }
                            }
                            result.success(values);
                            return;
                        } catch (Throwable e) {
                            result.error("codec_query_failed", e.getMessage(), null);
                            return;
                        }
                    case "isTelevision": {
                        Object systemService = context.getSystemService("uimode");
                        // Reports a television when either the current UI mode is television or
                        // the leanback feature is present, so a leanback device in another mode
                        // still counts.
                        result.success(((UiModeManager) systemService).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
                                || context.getPackageManager().hasSystemFeature("android.software.leanback"));
                        return;
                    }
                    case "describe": {
                        String model = Build.MODEL;
                        Pair modelPair = new Pair("model", model);
                        Pair manufacturerPair = new Pair("manufacturer", Build.MANUFACTURER);
                        Pair releasePair = new Pair("release", Build.VERSION.RELEASE);
                        Pair sdkPair = new Pair("sdk", Build.VERSION.SDK_INT);
                        String fingerprint = Build.FINGERPRINT;
                        // Any one match keeps emulator true: a fingerprint containing "generic" or
                        // starting with "unknown", an emulator-style model, an sdk_gphone product,
                        // or goldfish/ranchu hardware. Passing false to contains makes each check
                        // case-sensitive.
                        if (!StringsKt.contains(fingerprint, "generic", false) && !fingerprint.startsWith("unknown")) {
                            if (!StringsKt.contains(model, "Emulator", false)
                                    && !StringsKt.contains(model, "Android SDK built for", false)) {
                                String product = Build.PRODUCT;
                                if (!StringsKt.contains(product, "sdk_gphone", false)) {
                                    String hardware = Build.HARDWARE;
                                    if (!StringsKt.contains(hardware, "goldfish", false)
                                            && !StringsKt.contains(hardware, "ranchu", false)) {
                                        emulator = false;
                                    }
                                }
                            }
                        }
                        // Kotlin's mapOf keeps the entries in the order given. sdk is boxed as an
                        // Integer and emulator as a Boolean.
                        Pair[] pairs = new Pair[5];
                        pairs[0] = modelPair;
                        pairs[1] = manufacturerPair;
                        pairs[2] = releasePair;
                        pairs[3] = sdkPair;
                        pairs[4] = new Pair("emulator", emulator);
                        result.success(MapsKt.mapOf(pairs));
                        return;
                    }
                    case "maxDecodeHeights":
                        try {
                            MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
                            // Maps each lowercased video MIME type to the largest supported-height
                            // upper bound across all its decoders. The LinkedHashMap keeps
                            // first-seen order.
                            LinkedHashMap<String, Integer> heights = new LinkedHashMap<>();
                            for (MediaCodecInfo info : codecList.getCodecInfos()) {
                                if (info.isEncoder()) {
                                    continue;
                                }
                                for (String type : info.getSupportedTypes()) {
                                    if (!type.startsWith("video/")) {
                                        continue;
                                    }
                                    // Codecs that fail to report capabilities are skipped
                                    MediaCodecInfo.VideoCapabilities videoCapabilities = null;
                                    // A type whose capabilities cannot be read is skipped rather
                                    // than failing the whole query.
                                    try {
                                        videoCapabilities = info.getCapabilitiesForType(type).getVideoCapabilities();
                                    } catch (Throwable ignored) {
                                    }
                                    if (videoCapabilities == null) {
                                        continue;
                                    }
                                    Integer maxHeight = null;
                                    try {
                                        maxHeight = videoCapabilities.getSupportedHeights().getUpper();
                                    } catch (Throwable ignored) {
                                    }
                                    if (maxHeight != null) {
                                        String key = type.toLowerCase(Locale.ROOT);
                                        Integer current = heights.get(key);
                                        // A missing entry counts as 0, so the first positive
                                        // height is stored. With decoders reporting 1080 and then
                                        // 2160 for video/avc, 2160 is kept, and a later 720 is
                                        // ignored.
                                        if (maxHeight > (current != null ? current : 0)) {
                                            heights.put(key, maxHeight);
                                        }
                                    }
                                }
                            }
                            result.success(heights);
                            return;
                        } catch (Throwable e) {
                            result.error("decode_height_query_failed", e.getMessage(), null);
                            return;
                        }
                    case "displayHdrTypes": {
                        Object systemService = context.getSystemService("window");
                        Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
                        // The null check keeps a missing display from failing the call, and the
                        // reply is then an empty list.
                        if (defaultDisplay != null) {
                            capabilities = defaultDisplay.getHdrCapabilities();
                        }
                        if (capabilities != null) {
                            int[] supportedHdrTypes = capabilities.getSupportedHdrTypes();
                            if (supportedHdrTypes != null) {
                                // HDR types arrive as int constants and are boxed into a list in
                                // the order the display reports them.
                                values = ArraysKt.toList(supportedHdrTypes);
                            }
                        }
                        result.success(values);
                        return;
                    }
                    default:
                        break;
                }
                // Any method name not matched above ends here.
                result.notImplemented();
                return;
            }
        }
    }
}
