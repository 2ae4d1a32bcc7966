// Stand-in for the encoder library's renamed field-descriptor builder: a descriptor is the
// field's properties, keyed by annotation type.
package e1;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringHelper {
    /** A builder holding one property. */
    public static <A extends Annotation> Map<Class<?>, Annotation> withProperty(Class<A> type, A annotation) {
        Map<Class<?>, Annotation> builder = new HashMap<>();
        builder.put(type, annotation);
        return builder;
    }

    public static Map<Class<?>, Annotation> build(Map<Class<?>, Annotation> builder) {
        return Collections.unmodifiableMap(new HashMap<>(builder));
    }
}
