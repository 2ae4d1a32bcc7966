/*
 * Compares and hashes nested values structurally: deepEquals and deepHashCode recurse through
 * lists and maps and compare primitive arrays by content. Both send doubles through the same +0.0
 * normalization, so 0.0 and -0.0 count as one value and every NaN equals every NaN. toDebugInfo
 * flattens a throwable into a three-item list.
 */
package m5;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Deep equality and hashing over arrays, lists and maps, and a description of a throwable. */
public abstract class ValueUtils {
  /**
   * Checks run in a fixed order; a pair that matches no branch, including mixed types such as a
   * Double and a Float, falls through to equals.
   */
  public static boolean deepEquals(Object one, Object another) {
    if (one == another) {
      return true;
    }
    if (one == null || another == null) {
      return false;
    }
    if (one instanceof byte[] && another instanceof byte[]) {
      return Arrays.equals((byte[]) one, (byte[]) another);
    }
    if (one instanceof int[] && another instanceof int[]) {
      return Arrays.equals((int[]) one, (int[]) another);
    }
    if (one instanceof long[] && another instanceof long[]) {
      return Arrays.equals((long[]) one, (long[]) another);
    }
    // Elements are compared with doubleEquals rather than Arrays.equals, so {0.0} equals {-0.0}
    // here.
    if (one instanceof double[] && another instanceof double[]) {
      double[] a = (double[]) one;
      double[] b = (double[]) another;
      if (a.length != b.length) return false;
      for (int i = 0; i < a.length; i++) {
        if (!doubleEquals(a[i], b[i])) {
          return false;
        }
      }
      return true;
    }
    if (one instanceof List && another instanceof List) {
      List<?> a = (List<?>) one;
      List<?> b = (List<?>) another;
      if (a.size() != b.size()) return false;
      for (int i = 0; i < a.size(); i++) {
        if (!deepEquals(a.get(i), b.get(i))) {
          return false;
        }
      }
      return true;
    }
    // Sizes must match first; each key of a is then searched linearly in b with deepEquals, so two
    // maps of n entries can cost up to n times n key comparisons.
    if (one instanceof Map<?, ?> && another instanceof Map<?, ?>) {
      Map<?, ?> a = (Map<?, ?>) one;
      Map<?, ?> b = (Map<?, ?>) another;
      if (a.size() != b.size()) return false;

      for (Map.Entry<?, ?> e1 : a.entrySet()) {
        Object key = e1.getKey();
        Object value = e1.getValue();

        // The first matching key decides: its value must match too.
        boolean found = false;
        for (Map.Entry<?, ?> e2 : b.entrySet()) {
          if (deepEquals(key, e2.getKey())) {
            if (deepEquals(value, e2.getValue())) {
              found = true;
              break;
            }
            return false;
          }
        }
        if (!found) return false;
      }

      return true;
    }
    if (one instanceof Double && another instanceof Double) {
      return doubleEquals((Double) one, (Double) another);
    }
    if (one instanceof Float && another instanceof Float) {
      // Adding 0.0F turns -0.0F into 0.0F, which matches the hash that deepHashCode computes.
      float a = (float) one + 0.0F;
      float b = (float) another + 0.0F;
      return (a == b) || (Float.isNaN(a) && Float.isNaN(b));
    }
    return one.equals(another);
  }

  /**
   * Mirrors deepEquals so that deeply equal values get equal codes; for example, the list [1, 2]
   * of Integers gives 31 * (31 * 1 + 1) + 2 = 994.
   */
  public static int deepHashCode(Object object) {
    if (object == null) {
      return 0;
    }
    if (object instanceof byte[]) {
      return Arrays.hashCode((byte[]) object);
    }
    if (object instanceof int[]) {
      return Arrays.hashCode((int[]) object);
    }
    if (object instanceof long[]) {
      return Arrays.hashCode((long[]) object);
    }
    if (object instanceof double[]) {
      double[] doubles = (double[]) object;
      int hash = 1;
      for (double d: doubles) {
        int elementHash = 31 * hash;
        // Normalizing +0.0 and -0.0 as the same hashCode
        long bits = Double.doubleToLongBits(d + 0.0D);
        int hc = (int) (bits ^ (bits >>> 32));
        hash = elementHash + hc;
      }
      return hash;
    }
    if (object instanceof List) {
      List<?> list = (List<?>) object;
      int hash = 1;
      for (Object o: list) {
        hash = 31 * hash + deepHashCode(o);
      }
      return hash;
    }
    if (object instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) object;
      // Entry hashes are summed, so the result does not depend on the map's iteration order.
      int hash = 0;
      for (Map.Entry<?, ?> entry: map.entrySet()) {
        int keyHash = 31 * deepHashCode(entry.getKey());
        int valueHash = deepHashCode(entry.getValue());
        hash += keyHash ^ valueHash;
      }
      return hash;
    }
    if (object instanceof Object[]) {
      Object[] objects = (Object[]) object;
      int hash = 1;
      for (Object o: objects) {
        hash = 31 * hash + deepHashCode(o);
      }
      return hash;
    }
    if (object instanceof Double) {
      // Normalizing -0.0 keeps this consistent with doubleEquals; doubleToLongBits also maps every
      // NaN to one bit pattern.
      double value = (double) object + 0.0D;
      long bits = Double.doubleToLongBits(value);
      return (int) (bits ^ (bits >>> 32));
    }
    if (object instanceof Float) {
      float value = (float) object + 0.0F;
      return Float.floatToIntBits(value);
    }
    return object.hashCode();
  }

  /**
   * The + 0.0D step folds -0.0 into 0.0; NaN never equals itself under ==, so the isNaN pair makes
   * doubleEquals(NaN, NaN) true while doubleEquals(NaN, 1.0) stays false.
   */
  public static boolean doubleEquals(double one, double another) {
    double a = one + 0.0D;
    double b = another + 0.0D;
    return (a == b)
      || (Double.isNaN(a) && Double.isNaN(b));
  }

  /**
   * Returns, in order, the throwable's toString, its simple class name, and one string holding the
   * cause and Android's rendered stack trace.
   */
  public static ArrayList<Object> toDebugInfo(Throwable throwable) {
    final ArrayList<Object> debugInfo = new ArrayList<>(3);
    debugInfo.add(throwable.toString());
    debugInfo.add(throwable.getClass().getSimpleName());
    debugInfo.add("Cause: " + throwable.getCause() + ", Stacktrace: " + Log.getStackTraceString(throwable));
    return debugInfo;
  }
}
