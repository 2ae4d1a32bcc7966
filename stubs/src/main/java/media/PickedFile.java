// Stand-in for the image picker plugin's picked file.
package media;

public class PickedFile {
}
