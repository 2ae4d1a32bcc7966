package b7;

/** A pending permission request: a gets the answer (Boolean granted). */
public final class a_2 {
    public final Y8.l_2 a;

    public a_2(Y8.l_2 a) {
        this.a = a;
    }
}
