// Stand-in for the coroutine library's Dispatchers under its renamed name; a is the default dispatcher.
package l9;

public final class F_2 {
    public static final s9.f_2 a = s9.e_2.y;
}
