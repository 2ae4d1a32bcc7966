/*
 * Adapts a Kotlin one-argument function to a lifecycle Observer: each change is passed to the
 * delegate, and equality and hashing follow the delegate, so two wrappers around the same function
 * compare equal.
 */
package app.camera;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class FunctionObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 delegate;

    public FunctionObserverWrapper(Function1 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onChanged(Object value) {
        delegate.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return delegate;
    }

    @Override
    public final boolean equals(Object other) {
        // Equal only to objects that are both Observer and FunctionAdapter and whose delegates are
        // equal, which keeps equals consistent with hashCode below.
        return other instanceof Observer
                && other instanceof FunctionAdapter && delegate.equals(
                        ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return delegate.hashCode();
    }
}
