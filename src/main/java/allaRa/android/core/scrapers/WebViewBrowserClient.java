/*
 * A WebView subclass that runs pages with JavaScript on and the cache off, and takes back one text
 * result per run. At each page start it defines sendResult in the page. A console line that begins
 * with the token is cut down to the text after it and passed to listener.onResult, and the view is
 * then sent to about:blank. A failed main-frame load also resets the view and goes to
 * listener.onError. CORS preflight OPTIONS requests are answered inside the app, and JavaScript
 * dialogs are cancelled. Set listener before loading, since both paths call it directly.
 */
package allaRa.android.core.scrapers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import allaRa.android.core.http.DateBodyStream;

/**
 * WebView set up for script-driven loading; a page reports a result by logging the token prefix
 * through sendResult (defined when the page starts), and the result goes to the listener.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewBrowserClient extends WebView {

    public final String className = this.getClass().getSimpleName();

    /**
     * Only console messages that start with this exact prefix count as results. Any other page
     * output that happens to start with it would be taken as a result too.
     */
    private static final String sendResultScriptToken = "WXBvlCyJARDUyDrh1UGq";

    // page-side function that hands a result back through the console, prefixed with the token
    public static final String sendResultScript = String.format("function %s(str) { console.log('%s'+ str) }", "sendResult", sendResultScriptToken);

    /**
     * SimpleDateFormat is not thread-safe, so every use locks on this shared instance (see the
     * OPTIONS handler). Locale.US keeps day and month names in English. "kk" counts hours from 1
     * to 24, so midnight prints as 24.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("E, dd MMM yyyy kk:mm:ss", Locale.US);

    public WebViewBrowserClient(Context context) {
        super(context);
        initSettings();
    }

    public WebViewBrowserClient(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public WebViewBrowserClient(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * Runs from every constructor. By then super() has returned and the field initializers have
     * run, so pageClient and chromeClient are already non-null when they are installed below.
     */
    public final void initSettings() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());

        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);

        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);

        final CookieManager cmgr = CookieManager.getInstance();
        // Third-party cookies are allowed only for this view, through the process-wide
        // CookieManager.
        cmgr.setAcceptThirdPartyCookies(this, true);

        getSettings().setSupportMultipleWindows(true);
        // With LOAD_NO_CACHE, every load goes to the network.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pages served over https may not load http subresources.
        getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        setWebViewClient(pageClient);
        setWebChromeClient(chromeClient);
    }

    public final WebViewClient pageClient = new WebViewClient(){
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // answer preflight requests locally
            if (request.getMethod().equalsIgnoreCase("OPTIONS")) {
                // Every OPTIONS request gets 200 with the current date as its body and headers that
                // allow the asked origin, method and headers, and never reaches the network.
                final String date;
                // Locks the shared formatter because shouldInterceptRequest can run on more than
                // one thread at once.
                synchronized (dateFormat) {
                    date = dateFormat.format(new Date());
                }
                final Map<String, String> asked = request.getRequestHeaders();
                final Map<String, String> headers = new HashMap<>();
                // Each header echoes back what the preflight asked for, or "*" if it asked
                // nothing. For example, a request with Origin set to some site gets that same site
                // as Access-Control-Allow-Origin.
                headers.put("Access-Control-Allow-Origin", asked.getOrDefault("Origin", "*"));
                headers.put("Access-Control-Allow-Methods", asked.getOrDefault("Access-Control-Request-Method", "*"));
                headers.put("Access-Control-Allow-Headers", asked.getOrDefault("Access-Control-Request-Headers", "*"));
                return new WebResourceResponse(
                        "text/plain",
                        "UTF-8",
                        200,
                        "OK",
                        headers,
                        new DateBodyStream(date)
                );
            }
            // Requests other than OPTIONS get the default handling and go to the network as usual.
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page loses the globals of the previous one, so sendResult is defined again on
            // every navigation.
            view.evaluateJavascript(sendResultScript, null);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (url.equals("about:blank")) {
                return;
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // A failed subresource, such as an image or script, is ignored; only a failed main
            // frame ends the run.
            if (!request.isForMainFrame()) {
                return;
            }
            // Blanks the view before reporting, so the failed page leaves nothing behind.
            loadUrl("about:blank");
            final IllegalStateException exception = new IllegalStateException("Failed to load " + request.getUrl());
            listener.onError(exception);
        }
    };

    public final WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            // Ordinary console output keeps the default handling.
            if (!message.message().startsWith(sendResultScriptToken)) {
                return super.onConsoleMessage(message);
            }
            // The token is stripped off: a message of token followed by "abc" yields "abc", and
            // the bare token yields "".
            final String result = message.message().substring(sendResultScriptToken.length());
            // Leaves the page before notifying, so its scripts stop running after the first result
            // they send.
            loadUrl("about:blank");
            listener.onResult(result);
            // Returning true marks the message as handled.
            return true;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Cancelling closes every dialog without showing it. Confirm dialogs return false to
            // the page and prompts return null, so page scripts never block waiting for input.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }


    };

    @Override
    public void destroy() {
        super.destroy();
    }

    public void setUserAgent(String userAgent) {
        getSettings().setUserAgentString(userAgent);
    }

    /** Who gets the page's result or its failure to load. */
    public interface Listener {
        /**
         * Receives the text that came after the token.
         */
        void onResult(String result);

        /**
         * Receives an IllegalStateException naming the main-frame URL that failed.
         */
        void onError(Exception error);
    }

    /**
     * Set by the caller; both result and error delivery go through it.
     */
    public Listener listener;

}
