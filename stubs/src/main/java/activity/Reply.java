// Stand-in for the embedded UI engine's reply to a call from the UI side: records what the handler
// answered. status is null until answered, then "success", "error" or "notImplemented".
package activity;

import s8.Result;

public final class Reply implements Result {
    /** Written last, so a reader that sees it set also sees the values. */
    public volatile String status;
    public Object value;
    public String errorCode;
    public String errorMessage;
    public Object errorDetails;

    @Override
    public void success(Object result) {
        value = result;
        status = "success";
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetails = errorDetails;
        status = "error";
    }

    @Override
    public void notImplemented() {
        status = "notImplemented";
    }
}
