/*
 * Holds one stateless ObjectEncoder; the static block runs once, when the class is first
 * initialized (for example on first access to INSTANCE), building one Protobuf descriptor for each
 * of tags 1 to 4 with IntEncoding.DEFAULT.
 */
package m5;

import B.ErrorFactory;

import e1.StringHelper;

import h6.ObjectEncoder;

/** Encoder whose field descriptors cover protobuf tags 1 to 4; encoding throws. */
public final class FourSchemaRegistrar implements ObjectEncoder {
    public static final FourSchemaRegistrar INSTANCE = new FourSchemaRegistrar();

    static {
        StringHelper.build(StringHelper.withProperty(Protobuf.class, new ProtobufImpl(1, IntEncoding.DEFAULT)));
        StringHelper.build(StringHelper.withProperty(Protobuf.class, new ProtobufImpl(2, IntEncoding.DEFAULT)));
        StringHelper.build(StringHelper.withProperty(Protobuf.class, new ProtobufImpl(3, IntEncoding.DEFAULT)));
        StringHelper.build(StringHelper.withProperty(Protobuf.class, new ProtobufImpl(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) {
        // The value only feeds ErrorFactory.error, whose result is thrown; context is ignored.
        throw ErrorFactory.error(value);
    }
}
