package in.caltetor.code.android.yajan.http;

/**
 * What came back for one HttpRequest. data is the body as UTF-8 text; it is null when nothing
 * arrived. isError() is about the exchange itself (no connection, timeout, HTTP status 400 and
 * up), not about the application-level "error" flag, which Response reads from the body.
 */
public class HttpResponse {
    public String data;
    int code;
    String errorMessage;

    /**
     * A reply that arrived, with its status code and body.
     */
    HttpResponse(int code, String data) {
        this.code = code;
        this.data = data;
        if (code >= 400) {
            this.errorMessage = "HTTP " + code;
        }
    }

    /**
     * A request that failed before any reply arrived. data stays null.
     */
    HttpResponse(Exception e) {
        this.code = 0;
        this.data = null;
        this.errorMessage = String.valueOf(e);
    }

    public boolean isError() {
        return this.errorMessage != null;
    }

    /**
     * Prints why the request failed. Prints nothing for a successful exchange.
     */
    public void logMessage() {
        if (this.errorMessage != null) {
            System.out.println("HttpResponse error: " + this.errorMessage);
        }
    }
}
