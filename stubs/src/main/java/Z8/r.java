// Stand-in for the Kotlin standard library's Ref.ObjectRef under its renamed name: a mutable box.
package Z8;

public final class r {
    public Object w;
}
