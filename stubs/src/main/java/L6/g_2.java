// Stand-in for the barcode detection library's renamed component registry: one shared instance, components by class.
package L6;

import java.util.HashMap;
import java.util.Map;

public class g_2 {
    private static final g_2 INSTANCE = new g_2();
    private final Map<Class<?>, Object> components = new HashMap<>();

    private g_2() {
        components.put(R6.c_2.class, new R6.c_2());
    }

    public static g_2 c() {
        return INSTANCE;
    }

    /** The component registered for the class, or null. */
    public Object a(Class<?> type) {
        return components.get(type);
    }
}
