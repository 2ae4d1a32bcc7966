/*
 * Runtime retention lets reflection read tag and intEncoding, and intEncoding falls back to
 * DEFAULT when omitted.
 */
package m5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Protobuf properties of one encoded field: its tag and integer encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
    int tag();

    IntEncoding intEncoding() default IntEncoding.DEFAULT;
}
