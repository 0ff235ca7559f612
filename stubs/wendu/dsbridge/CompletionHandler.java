// Stand-in for DSBridge's CompletionHandler (wendu.dsbridge), which no registry here serves:
// the reply channel that DWebView hands to an asynchronous @JavascriptInterface method.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Answers the page's call with a value. */
    void complete(T retValue);

    /** Answers the page's call with no value. */
    void complete();
}
