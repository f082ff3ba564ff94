/*
 * Turns the bytes of an ICY sample into a Metadata with exactly one entry. It decodes the bytes as
 * UTF-8, collects every key='value'; pair, and keeps only StreamTitle and StreamUrl.
 */
package decoders;

import com.google.android.exoplayer2.metadata.Metadata;

import decoding.InputBuffer;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Decodes ICY stream metadata: UTF-8 text of key='value'; pairs. */
public final class IcyDecoder implements MetadataDecoder {
    @Override
    public Metadata decode(InputBuffer buffer) {
        HashMap<String, String> values = new HashMap<>();
        // Decoding reads from the buffer's position to its limit, so the buffer must already be
        // flipped.
        String text = StandardCharsets.UTF_8.decode(buffer.data).toString();
        Matcher pair = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL).matcher(text);
        while (pair.find()) {
            // A repeated key keeps its last value; a key that is absent later gives null.
            values.put(pair.group(1), pair.group(2));
        }
        IcyInfo info = new IcyInfo(values.get("StreamTitle"), values.get("StreamUrl"));
        return new Metadata(List.of(info));
    }
}
