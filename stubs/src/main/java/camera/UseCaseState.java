// Stand-in for the camera library's use case status: active, and kept while inactive.
package camera;

public class UseCaseState {
    public boolean active;
    public boolean retained;
}
