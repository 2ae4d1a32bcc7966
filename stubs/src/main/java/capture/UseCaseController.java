// Stand-in for the camera library's use case controller: statuses by id, and the active ids refresh() derives from them.
package capture;

import android.util.Log;
import camera.UseCaseState;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class UseCaseController {
    public static class UseCases {
        public final LinkedHashMap<String, UseCaseState> statuses = new LinkedHashMap<>();
    }

    public final UseCases useCases = new UseCases();
    public final Set<String> activeIds = new LinkedHashSet<>();

    public void log(String message, Throwable error) {
        Log.d("UseCaseController", message, error);
    }

    public void refresh() {
        activeIds.clear();
        useCases.statuses.forEach((id, state) -> {
            if (state.active) {
                activeIds.add(id);
            }
        });
    }
}
