/*
 * Inflates zlib-compressed dialogue in subtitle samples just before their metadata is passed on.
 * sampleMetadata reads the extractor's pending sample buffer by reflection and finds the payload
 * after the second comma. When that payload begins with a zlib header, it replaces the rest of the
 * buffer with the inflated bytes. A reflection failure, a short sample, a missing payload or a
 * failed inflate leave the sample untouched, and the delegate receives the metadata in every case.
 */
package app.media;

import mediautil.ParsableByteArray;

import android.util.Log;

import media.Format;

import extractor.CryptoData;
import extractor.TrackOutput;

/**
 * Forwards every call to the delegate. Only sampleMetadata() first rewrites the pending sample buffer of
 * assStore.
 */
public final class ZlibAssTrackOutput implements TrackOutput {
    public final TrackOutput delegate;
    public final AssAwareExtractor assStore;

    public ZlibAssTrackOutput(TrackOutput delegate, AssAwareExtractor assStore) {
        this.delegate = delegate;
        this.assStore = assStore;
    }

    @Override
    public final int sampleData(media.DataReader input, int length, boolean allowEndOfInput) {
        input.getClass();
        return this.delegate.sampleData(input, length, allowEndOfInput);
    }

    @Override
    public final void sampleData(ParsableByteArray data, int length, int flags) {
        data.getClass();
        this.delegate.sampleData(data, length, flags);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        ParsableByteArray sample;
        // When the buffer cannot be read, the metadata is forwarded unchanged and no rewriting is
        // tried.
        try {
            Object obj = ass.AssMatroskaExtractor.subtitleSampleField.get(this.assStore);
            obj.getClass();
            sample = (ParsableByteArray) obj;
        } catch (Throwable unused) {
            this.delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
            return;
        }
        byte[] data = sample.data;
        data.getClass();
        int limit = sample.limit;
        // Samples of two bytes or fewer are passed on without scanning.
        if (limit > 2) {
            // the dialogue payload starts after the second comma
            int payloadStart = -1;
            int index = 0;
            int commas = 0;
            while (true) {
                if (index >= limit) {
                    break;
                }
                if (data[index] == 44) {
                    commas++;
                    if (commas == 2) {
                        payloadStart = index + 1;
                        break;
                    }
                }
                index++;
            }
            // 0x78 is the first byte of a zlib stream
            if (1 <= payloadStart && payloadStart < limit && data[payloadStart] == 120) {
                byte[] inflated;
                try {
                    inflated = util.BitUtil.inflate(data, payloadStart, limit - payloadStart);
                } catch (Throwable unused) {
                    inflated = null;
                }
                // A null result means inflation threw; the buffer then stays as it was.
                if (inflated != null) {
                    // The prefix up to the payload is kept and the inflated bytes follow it: a
                    // payloadStart of 20 and 100 inflated bytes give a 120-byte buffer.
                    int newLength = inflated.length + payloadStart;
                    byte[] replaced = new byte[newLength];
                    System.arraycopy(data, 0, replaced, 0, payloadStart);
                    System.arraycopy(inflated, 0, replaced, payloadStart, inflated.length);
                    sample.reset(replaced, newLength);
                    // The static flag keeps this to one log line across all instances.
                    if (!AssAwareExtractor.zlibWarningLogged) {
                        AssAwareExtractor.zlibWarningLogged = true;
                        Log.i("AmberAss", "inflated zlib-compressed ASS dialogue (Media3 issue 2361)");
                    }
                }
            }
        }
        this.delegate.sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }

    @Override
    public final void format(Format format) {
        format.getClass();
        this.delegate.format(format);
    }
}
