/*
 * A file provider subclass that only passes 0 to its base constructor.
 */
package app.bridevia.ru;

import provider.FileProviderBase;

public final class OutgoingFileProvider extends FileProviderBase {
    public OutgoingFileProvider() {
        super(0);
    }
}
