/*
 * Implements the annotation interface directly, so a Protobuf value can be built without
 * annotating a field. annotationType reports Protobuf, so the object is treated as that
 * annotation.
 */
package m5;

import java.lang.annotation.Annotation;

/** A {@link Protobuf} value built at run time for a field descriptor. */
public final class ProtobufImpl implements Protobuf {
    private final int tag;
    private final IntEncoding intEncoding;

    public ProtobufImpl(int tag, IntEncoding intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public IntEncoding intEncoding() {
        return intEncoding;
    }
}
