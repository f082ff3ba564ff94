/*
 * Defines how a renderer pulls formats and samples from its source, one read per call.
 */
package source;

import decoding.InputBuffer;

/** The player's source: -5 puts a format in formatHolder, -4 a sample in buffer, -3 reads none. */
public interface SampleStream {
    int readData(FormatHolder formatHolder, InputBuffer buffer, int readFlags);
}
