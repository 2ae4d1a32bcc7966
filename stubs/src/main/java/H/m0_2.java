// Stand-in for the camera library's renamed camera info implementation: the sensor rotation.
package H;

public class m0_2 extends K_2 {
    /** The sensor: c() = its rotation in degrees. */
    public interface Sensor {
        int c();
    }

    public final Sensor a;

    public m0_2(Sensor a) {
        this.a = a;
    }

    /** Sensor rotation in degrees. */
    public int c() {
        return a.c();
    }
}
