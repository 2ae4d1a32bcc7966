// Stand-in for the file selector plugin's handler: the pending reply to the UI side.
package fileselector;

import s8.Result;

public class FileSelectorHandler {
    public Result resultSender;
}
