// Stand-in for AndroidX WebKit's WebViewCompat: the optional WebView calls callers make after asking
// WebViewFeature; each refuses, as the real one does, when its feature is not supported.
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebView;

import java.util.Set;

public class WebViewCompat {
    private WebViewCompat() {
    }

    public interface WebMessageListener {
        void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
            JavaScriptReplyProxy replyProxy);
    }

    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
        WebMessageListener listener) {
        require(WebViewFeature.WEB_MESSAGE_LISTENER);
    }

    public static void addDocumentStartJavaScript(WebView webView, String script, Set<String> allowedOriginRules) {
        require(WebViewFeature.DOCUMENT_START_SCRIPT);
    }

    private static void require(String feature) {
        if (!WebViewFeature.isFeatureSupported(feature)) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the "
                + "framework and the current WebView APK: " + feature);
        }
    }
}
