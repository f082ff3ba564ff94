/*
 * Holds decoded metadata as an array of entries copied from the given list. An entry can also
 * offer a wrapped format and bytes, and both are null unless the entry overrides them.
 */
package com.google.android.exoplayer2.metadata;

import java.util.List;

import media.Format;

public final class Metadata {
    public final Entry[] entries;

    public Metadata(List<? extends Entry> entries) {
        this.entries = entries.toArray(new Entry[0]);
    }

    public interface Entry {
        default Format getWrappedMetadataFormat() {
            return null;
        }

        default byte[] getWrappedMetadataBytes() {
            return null;
        }
    }
}
