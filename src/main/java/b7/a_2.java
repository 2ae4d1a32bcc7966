package b7;

import kotlin.jvm.functions.Function1;

/** A pending permission request: a gets the answer (Boolean granted). */
public final class a_2 {
    public final Function1 a;

    public a_2(Function1 a) {
        this.a = a;
    }
}
