// Stand-in for AndroidX WebKit's WebViewFeature: which optional WebView features this WebView offers.
package androidx.webkit;

public final class WebViewFeature {
    public static final String WEB_MESSAGE_LISTENER = "WEB_MESSAGE_LISTENER";
    public static final String DOCUMENT_START_SCRIPT = "DOCUMENT_START_SCRIPT";

    private WebViewFeature() {
    }

    /**
     * Both features callers ask about come only from a WebView package's support-library glue; the framework
     * WebView (and the host's WebView that stands in for it) has no API for them, so they are reported unsupported
     * and callers take their framework path (a JavaScript interface, a script run on page load).
     */
    public static boolean isFeatureSupported(String feature) {
        return false;
    }
}
