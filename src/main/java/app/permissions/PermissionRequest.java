/*
 * Pairs a waiting permission request with its single callback; nothing else is stored.
 */
package app.permissions;

import kotlin.jvm.functions.Function1;

/** A pending permission request: callback gets the answer (Boolean granted). */
public final class PermissionRequest {
    public final Function1 callback;

    public PermissionRequest(Function1 callback) {
        this.callback = callback;
    }
}
