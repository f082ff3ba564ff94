/*
 * A MetadataOutput under another name, with no methods of its own.
 */
package media;

import decoding.MetadataOutput;

public interface ComponentListener extends MetadataOutput {}
