// Stand-in for the coroutine library's default scheduler under its renamed name; kotlinx.coroutines' Dispatchers.Default.
package s9;

import kotlinx.coroutines.Dispatchers;

public final class e_2 {
    public static final f_2 y = new f_2(Dispatchers.getDefault());
}
