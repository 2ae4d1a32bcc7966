// Stand-in for the image picker plugin's handler of a picked file.
package imagepicker;

import media.PickedFile;

public interface ImagePickerHandler {
    void onPicked(PickedFile file);
}
