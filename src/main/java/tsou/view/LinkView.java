/*
 * A WebView that installs a plain WebViewClient, so followed links load inside it instead of going
 * to an outside browser.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Shows a web page in the app. */
public class LinkView extends WebView {

	public LinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWebViewClient(new WebViewClient());
	}

	public void load(String url) {
		loadUrl(url);
	}
}
