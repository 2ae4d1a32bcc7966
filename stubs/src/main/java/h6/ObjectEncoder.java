// Stand-in for the encoder library's renamed object encoder interface.
package h6;

public interface ObjectEncoder {
    void encode(Object value, Object context);
}
