// Stand-in for the file saver plugin's result callback.
package filesaver;

public interface FileSaveCallback {
    void onSaveSuccess(String path);

    void onSaveError(String code, String message);
}
