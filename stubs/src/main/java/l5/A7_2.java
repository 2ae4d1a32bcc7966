// Stand-in for the scanner plugin's renamed code-to-map conversion: the code as a map for the UI side.
package l5;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class A7_2 {
    /** {rawValue, corners: [{x, y}, ...] or null}. */
    public static Map<String, Object> b(P6.g_2 code) {
        Map<String, Object> map = new HashMap<>();
        map.put("rawValue", code.a.k());
        List<Map<String, Double>> corners = null;
        if (code.c != null) {
            corners = new ArrayList<>();
            for (Point p : code.c) {
                Map<String, Double> corner = new HashMap<>();
                corner.put("x", (double) p.x);
                corner.put("y", (double) p.y);
                corners.add(corner);
            }
        }
        map.put("corners", corners);
        return map;
    }
}
