/*
 * Installs an APK by reading the whole file into memory and streaming it into a package-installer
 * session. The session is then committed with a broadcast intent that carries the outcome.
 */
package install;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.io.FilesKt;

/** Hands an APK file to the system package installer. */
public final class ApkInstaller {
    private ApkInstaller() {
    }

    /**
     * Copies the file into a new full-install session and commits it; the result is broadcast to
     * this app. A missing file throws before any session is created.
     */
    public static void install(Context context, String path) throws IOException {
        byte[] apk = FilesKt.readBytes(new File(path));
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int sessionId = installer.createSession(
                new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL));
        try (PackageInstaller.Session session = installer.openSession(sessionId)) {
            // The stream must be closed before commit.
            try (OutputStream out = session.openWrite("base.apk", 0, apk.length)) {
                out.write(apk);
                // fsync makes the written bytes durable before the commit.
                session.fsync(out);
            }
            // The action is built from this app's package name, and setPackage limits delivery to
            // this app.
            Intent status = new Intent(context.getPackageName() + ".INSTALL_STATUS").setPackage(context.getPackageName());
            // Using the session id as the request code gives each session its own PendingIntent.
            // The mutable flag lets the installer add its status extras.
            session.commit(PendingIntent.getBroadcast(context, sessionId, status, PendingIntent.FLAG_MUTABLE)
                    .getIntentSender());
        }
    }
}
