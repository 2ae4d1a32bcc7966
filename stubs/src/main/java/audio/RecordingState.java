// Stand-in for the recording library's recorder state.
package audio;

import java.util.Map;

public enum RecordingState {
    PAUSE, RECORD, STOP;

    public Map<String, Object> toPayload() {
        return Map.of("name", name(), "ordinal", ordinal());
    }
}
