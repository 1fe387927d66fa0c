/*
 * Supplies a value chosen by kind: 0 throws, which serves as DoubleCheckedSupplier's sentinel, and
 * 1 builds a new BufferLoadControl on a fresh Allocator on each call. Kind 2 returns a fresh
 * random token, and any other kind returns the DefaultVideoFrameProcessor.Factory.Builder class
 * object.
 */
package functional;

import android.util.Base64;

import androidx.media3.effect.DefaultVideoFrameProcessor;

import exoplayer.BufferLoadControl;

import effects.EffectsSupport;

import security.RandomHolder;

import upstream.Allocator;

public final class ValueSupplier implements Supplier {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                throw new IllegalStateException();
            case 1:
                return new BufferLoadControl(new Allocator(), 2000, -1);
            case 2:
                // Twelve bytes encode to exactly 16 Base64 characters with no padding, since 12 is
                // a multiple of 3. URL_SAFE avoids '+' and '/', and NO_WRAP omits line breaks.
                byte[] bytes = new byte[12];
                RandomHolder.random.nextBytes(bytes);
                return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP);
            default:
                Supplier effectsSupplier = EffectsSupport.supplier;
                return DefaultVideoFrameProcessor.Factory.Builder.class;
        }
    }
}
