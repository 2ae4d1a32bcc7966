// Stand-in for the Kotlin standard library's Pair under its renamed name: two values.
package K8;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
