// Stand-in for the plugins' result callback.
package callbacks;

public interface ResultCallback {
    void success(Object result);

    void error(String code, String message, Object details);
}
