// Stand-in for the Kotlin standard library's suspend-lambda base under its renamed name: j makes a copy bound to a
// completion, n runs the body.
package Q8;

public abstract class h_2 implements O8.d_2 {
    protected h_2(int arity, O8.d_2 completion) {
    }

    public abstract O8.d_2 j(O8.d_2 completion, Object value);

    public abstract Object n(Object value);
}
