// Stand-in for AndroidX WebKit's WebViewAssetLoader: answers the WebView's requests for http(s)://<domain>/<path>
// URLs through the path handler registered for the longest matching path prefix.
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike AndroidX's WebViewAssetLoader, this stub has no built-in AssetsPathHandler,
 * ResourcesPathHandler or InternalStoragePathHandler and no DEFAULT_DOMAIN constant, so every
 * handler must be supplied by the caller.
 */
public final class WebViewAssetLoader {
    private final List<Match> matchers;

    private WebViewAssetLoader(List<Match> matchers) {
        this.matchers = matchers;
    }

    public interface PathHandler {
        WebResourceResponse handle(String path);
    }

    public WebResourceResponse shouldInterceptRequest(Uri url) {
        for (Match match : matchers) {
            String suffix = match.suffixOf(url);
            if (suffix == null) {
                continue;
            }
            WebResourceResponse response = match.handler.handle(suffix);
            if (response != null) {
                return response;
            }
        }
        return null;
    }

    public static final class Builder {
        private final List<String> paths = new ArrayList<>();
        private final List<PathHandler> handlers = new ArrayList<>();
        private String domain = "appassets.androidplatform.net";
        private boolean httpAllowed;

        public Builder setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setHttpAllowed(boolean httpAllowed) {
            this.httpAllowed = httpAllowed;
            return this;
        }

        public Builder addPathHandler(String path, PathHandler handler) {
            if (path.isEmpty() || path.charAt(0) != '/' || !path.endsWith("/")) {
                throw new IllegalArgumentException("Path should start and end with a slash '/'");
            }
            paths.add(path);
            handlers.add(handler);
            return this;
        }

        public WebViewAssetLoader build() {
            List<Match> matchers = new ArrayList<>();
            for (int i = 0; i < handlers.size(); i++) {
                matchers.add(new Match(domain, paths.get(i), httpAllowed, handlers.get(i)));
            }
            return new WebViewAssetLoader(matchers);
        }
    }

    private static final class Match {
        final String authority;
        final String path;
        final boolean httpEnabled;
        final PathHandler handler;

        Match(String authority, String path, boolean httpEnabled, PathHandler handler) {
            this.authority = authority;
            this.path = path;
            this.httpEnabled = httpEnabled;
            this.handler = handler;
        }

        /** The path after the prefix when the URL is ours, else null. */
        String suffixOf(Uri uri) {
            String scheme = uri.getScheme();
            boolean schemeOk = "https".equals(scheme) || (httpEnabled && "http".equals(scheme));
            String uriPath = uri.getPath();
            if (!schemeOk || !authority.equals(uri.getAuthority()) || uriPath == null || !uriPath.startsWith(path)) {
                return null;
            }
            return uriPath.substring(path.length());
        }
    }
}
