// Stand-in for the embedded UI engine's method call reply interface.
package s8;

public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
