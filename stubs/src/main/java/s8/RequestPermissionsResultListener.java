// Stand-in for the embedded UI engine's request-permissions result listener; true means handled.
package s8;

public interface RequestPermissionsResultListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
