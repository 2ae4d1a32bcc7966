/*
 * Only forwards resourceId to FileProvider's constructor; subclasses choose their paths resource.
 */
package provider;

import androidx.core.content.FileProvider;

/** A FileProvider whose paths come from resourceId, or from the manifest meta-data when it is 0. */
public class FileProviderBase extends FileProvider {
    public FileProviderBase(int resourceId) {
        super(resourceId);
    }
}
