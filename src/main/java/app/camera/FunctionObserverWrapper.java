package app.camera;

import androidx.lifecycle.F_2;

public final class FunctionObserverWrapper implements F_2, Z8.e_2 {
    public final Y8.l_2 delegate;

    public FunctionObserverWrapper(Y8.l_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void b(Object value) {
        delegate.b(value);
    }

    @Override
    public final K8.a_2 a() {
        return delegate;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof F_2
                && other instanceof Z8.e_2 && delegate.equals(
                        ((Z8.e_2) other).a());
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
