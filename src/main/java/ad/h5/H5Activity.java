/*
 * Hosts one web page in an activity. onCreate reads the "title" and "url" extras, wires the back
 * button, sets up the WebView and loads the page. Back presses step through the WebView's history
 * before leaving, and onDestroy releases the WebView.
 */
package ad.h5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rockstarsgames.gtasa.R;

/**
 * Shows the "url" extra in a WebView under the "title" extra (or the page's own title).
 */
@Route(path = "/base/h5")
public class H5Activity extends AppCompatActivity {

    public WebView webView;
    public TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        titleView = findViewById(R.id.h5_title);
        webView = findViewById(R.id.h5_web);
        // This is final so the chrome client below can read it. A missing or empty extra lets the
        // page's own title fill the header.
        final String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        findViewById(R.id.h5_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient makes link taps load inside this WebView instead of going to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page title is used only when no title extra was given; a non-empty extra
                // always wins.
                if (TextUtils.isEmpty(title)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // Pages opened inside the WebView are undone first; the activity closes only when the
        // WebView has no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources; the field must not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
