/*
 * Holds one stateless ObjectEncoder; its static block runs once at class initialization to build
 * the tag 1 descriptor with IntEncoding.DEFAULT.
 */
package m5;

import B.ErrorFactory;

import e1.StringHelper;

import h6.ObjectEncoder;

/** Encoder whose field descriptor covers protobuf tag 1; encoding throws. */
public final class OneSchemaRegistrar implements ObjectEncoder {
    public static final OneSchemaRegistrar INSTANCE = new OneSchemaRegistrar();

    static {
        StringHelper.build(StringHelper.withProperty(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // This always throws; context is ignored.
        throw ErrorFactory.error(value);
    }
}
