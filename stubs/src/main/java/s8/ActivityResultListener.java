// Stand-in for the embedded UI engine's activity result listener; true means the result was handled.
package s8;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
