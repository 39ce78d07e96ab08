// Stand-in for AndroidX WebKit's JavaScriptReplyProxy: posts a message back to the page's listener object.
package androidx.webkit;

public abstract class JavaScriptReplyProxy {
    public abstract void postMessage(String message);
}
