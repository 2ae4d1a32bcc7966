// Stand-in for the Kotlin standard library's mapOf under another renamed name; the same as L8.MapsKt.
package collections;

public final class MapHelper extends L8.MapsKt {
}
