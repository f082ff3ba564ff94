/*
 * Reads metadata samples from the source, decodes them, and hands each result to the output once
 * playback reaches its timestamp. render reads a buffer only while nothing is pending and decodes
 * it with the decoder built in onStreamChanged. It flattens wrapped entries through decodeEntries
 * and keeps the result as the single pendingMetadata. Delivery is direct, or is posted to
 * handleMessage on the given looper's thread. onPositionReset and onDisabled drop any pending
 * item, and isEnded turns true once input has ended with nothing pending.
 */
package com.google.android.exoplayer2.metadata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import capabilities.Capabilities;

import decoders.MetadataDecoder;

import decoding.DecoderFactory;
import decoding.InputBuffer;
import decoding.MetadataOutput;

import java.util.ArrayList;

import media.BaseRenderer;
import media.ComponentListener;
import media.Format;

public final class MetadataRenderer extends BaseRenderer implements Handler.Callback {
    public final DecoderFactory decoderFactory;
    public final MetadataOutput output;
    public final Handler handler;
    public final InputBuffer buffer;
    /**
     * Built in onStreamChanged from the first format, and render decodes with it, so a stream must
     * be set before render reads a sample.
     */
    public MetadataDecoder decoder;
    public boolean inputStreamEnded;
    public boolean outputStreamEnded;
    public long subsampleOffsetUs;
    public Metadata pendingMetadata;
    public long pendingMetadataTimeUs;

    public MetadataRenderer(ComponentListener output, Looper looper) {
        super(5);
        this.output = output;
        // With no looper there is no handler, and render calls the output directly on its own
        // thread.
        this.handler = looper == null ? null : new Handler(looper, this);
        this.decoderFactory = DecoderFactory.DEFAULT;
        buffer = new InputBuffer(1);
        pendingMetadataTimeUs = -9223372036854775807L;
    }

    @Override
    public int supportsFormat(Format format) {
        if (decoderFactory.supports(format)) {
            // A supported format gets a different first capability value depending on whether
            // cryptoType is zero, while unsupported formats get all zeros.
            return Capabilities.create(format.cryptoType == 0 ? 4 : 2, 0, 0);
        }
        return Capabilities.create(0, 0, 0);
    }

    @Override
    public String getName() {
        return "MetadataRenderer";
    }

    @Override
    public boolean isEnded() {
        return outputStreamEnded;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onDisabled() {
        pendingMetadata = null;
        pendingMetadataTimeUs = -9223372036854775807L;
        decoder = null;
    }

    @Override
    public void onPositionReset(long positionUs, boolean joining) {
        pendingMetadata = null;
        pendingMetadataTimeUs = -9223372036854775807L;
        inputStreamEnded = false;
        outputStreamEnded = false;
    }

    @Override
    public void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) {
        decoder = decoderFactory.createDecoder(formats[0]);
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        boolean readMetadata = true;
        while (readMetadata) {
            // A new buffer is read only when nothing is waiting, so at most one item is held and
            // later samples stay in the source until it is delivered.
            if (!inputStreamEnded && pendingMetadata == null) {
                buffer.clear();
                formatHolder.clear();
                int result = readSource(formatHolder, buffer, 0);
                // -4: a buffer was read; -5: a format was read.
                if (result == -4) {
                    // A buffer carrying flag 4 ends the input and is not decoded.
                    if (buffer.hasFlag(4)) {
                        inputStreamEnded = true;
                    } else {
                        buffer.subsampleOffsetUs = subsampleOffsetUs;
                        buffer.flip();
                        Metadata metadata = decoder.decode(buffer);
                        if (metadata != null) {
                            ArrayList<Metadata.Entry> entries =
                                    new ArrayList<>(metadata.entries.length);
                            // Entries that wrap a supported format are replaced by their decoded
                            // contents, and if the list ends up empty no pending item is set.
                            decodeEntries(metadata, entries);
                            if (!entries.isEmpty()) {
                                pendingMetadata = new Metadata(entries);
                                pendingMetadataTimeUs = buffer.timeUs;
                            }
                        }
                    }
                } else if (result == -5) {
                    subsampleOffsetUs = formatHolder.format.subsampleOffsetUs;
                }
            }
            // Example: an item pending at 1000 with positionUs 900 stays held and the loop exits,
            // while a later call at 1000 or more delivers it and loops to read the next sample.
            if (pendingMetadata != null && pendingMetadataTimeUs <= positionUs) {
                if (handler != null) {
                    handler.obtainMessage(0, pendingMetadata).sendToTarget();
                } else {
                    output.onMetadata(pendingMetadata);
                }
                pendingMetadata = null;
                pendingMetadataTimeUs = -9223372036854775807L;
                readMetadata = true;
            } else {
                readMetadata = false;
            }
            if (inputStreamEnded && pendingMetadata == null) {
                outputStreamEnded = true;
            }
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only message 0, which render sends, is expected, and any other value throws.
        if (message.what != 0) {
            throw new IllegalStateException();
        }
        output.onMetadata((Metadata) message.obj);
        return true;
    }

    /**
     * Recursively flattens entries in order: for example, entries [A, B], where A wraps [C, D],
     * yield [C, D, B]. An entry with a wrapped format the factory supports is decoded with a fresh
     * decoder through the shared input buffer, which is cleared and overwritten. If that decode
     * returns null, the entry adds nothing.
     */
    public void decodeEntries(Metadata metadata, ArrayList<Metadata.Entry> decodedEntries) {
        for (int i = 0; i < metadata.entries.length; i++) {
            Format format = metadata.entries[i].getWrappedMetadataFormat();
            if (format != null && decoderFactory.supports(format)) {
                MetadataDecoder metadataDecoder = decoderFactory.createDecoder(format);
                byte[] wrappedMetadataBytes =
                        metadata.entries[i].getWrappedMetadataBytes();
                buffer.clear();
                buffer.ensureSpaceForWrite(wrappedMetadataBytes.length);
                buffer.data.put(wrappedMetadataBytes);
                buffer.flip();
                Metadata inner = metadataDecoder.decode(buffer);
                if (inner != null) {
                    decodeEntries(inner, decodedEntries);
                }
            } else {
                decodedEntries.add(metadata.entries[i]);
            }
        }
    }
}
