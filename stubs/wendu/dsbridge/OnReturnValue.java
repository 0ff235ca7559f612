// Stand-in for DSBridge's OnReturnValue (wendu.dsbridge), which no registry here serves:
// receives what a page handler (or, through DWebView.callFromPage, a Java method) answered.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
