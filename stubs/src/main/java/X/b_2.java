// Stand-in for the camera library's renamed bound camera: b() = its camera info.
package X;

import H.K_2;

public class b_2 {
    private final K_2 info;

    public b_2(K_2 info) {
        this.info = info;
    }

    public K_2 b() {
        return info;
    }
}
