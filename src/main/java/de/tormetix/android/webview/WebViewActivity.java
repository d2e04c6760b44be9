/*
 * Hosts a single WebViewFragment that shows a URL or an HTML string passed in the launch Intent.
 * The createInstance overloads build that Intent, and onCreate hands its extras to the fragment
 * unchanged as arguments. When no title is given, the toolbar is hidden. Back and Up first step
 * through the WebView's history, and the fragment can finish the activity through the
 * CloseWebViewHandler callback.
 */
package de.tormetix.android.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;
import android.view.View;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;

import java.net.MalformedURLException;
import java.net.URL;

public class WebViewActivity extends BaseActivity implements WebViewFragment.CloseWebViewHandler {

    public final static String INTENT_KEY_URL = "INTENT_KEY_URL";
    public final static String INTENT_REAL_URL = "HEADER_REAL_URL";
    public final static String HEADER_TITLE = "HEADER_TITLE";
    public final static String ENABLE_DRAWER = "ENABLE_DRAWER";
    public final static String BITPLACES_WEBVIEW = "BITPLACES_WEBVIEW";

    private WebViewFragment webViewFragment;

    //region public

    public static Intent createInstance(Context context, String url) {
        // Only the URL is stored here. The fragment then finds no INTENT_REAL_URL flag and loads
        // the string with loadUrl.
        Intent retval = new Intent(context, WebViewActivity.class);
        retval.putExtra(INTENT_KEY_URL, url);
        return retval;
    }

    public static Intent createInstance(Context context, String url, String title) {
        // The drawer flag defaults to true for this overload.
        return createInstance(context, url, title, true);
    }

    public static Intent createInstance(Context context, String url, String title, boolean enableDrawer) {
        Intent retval = createInstance(context, url);

        try {
            new URL(url);
            retval.putExtra(INTENT_REAL_URL, true);
        } catch (MalformedURLException e) {
            retval.putExtra(INTENT_REAL_URL, false);
        }

        retval.putExtra(ENABLE_DRAWER, enableDrawer);
        retval.putExtra(HEADER_TITLE, title);

        return retval;
    }

    //endregion

    //region lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // build toolbar
        String toolbarTitle = buildToolbarTitle();

        // buildToolbarTitle returns "" when no HEADER_TITLE extra exists, so an Intent from the
        // one-argument createInstance shows no toolbar.
        if (!toolbarTitle.isEmpty()) {
            setupToolbar();
            setToolbarTitle(toolbarTitle);
        } else {
            // hide toolbar if no title set
            View toolbar  = findViewById(R.id.toolbar_main_container);
            toolbar.setVisibility(View.GONE);
        }

        // setup main fragment
        setupMainFragment(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the activity only after the WebView's own history is used up.
        handleWebViewBackClick();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up/Home behaves exactly like Back, including the history steps.
                handleWebViewBackClick();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion

    //region private

    private String buildToolbarTitle() {
        Bundle bundle = getIntent().getExtras();
        // The empty-string default keeps onCreate from receiving null when the title key is
        // absent.
        return bundle.getString(HEADER_TITLE, "");
    }

    private void setupMainFragment(Bundle savedInstanceState) {
        // After recreation the fragment manager restores the fragment itself, so none is added
        // here. The restored fragment is looked up and its close handler attached again.
        if (savedInstanceState == null) {
            // The activity's extras become the fragment's arguments, so the URL, the real-URL flag
            // and the bitplaces flag reach WebViewFragment as keys under the same names.
            webViewFragment = (WebViewFragment) Fragment.instantiate(
                    this, WebViewFragment.class.getName(), getIntent().getExtras());

            webViewFragment.setCloseWebViewHandler(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, webViewFragment).commit();
        } else {
            // The fragment field is not kept across recreation, so it is read back from the
            // container and rebound here. Otherwise back handling and close requests would not
            // reach the restored fragment.
            webViewFragment = (WebViewFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            if (webViewFragment != null) {
                webViewFragment.setCloseWebViewHandler(this);
            }
        }
    }

    private void handleWebViewBackClick() {
        // The WebView is null when the fragment inflated its offline layout. In that case back
        // goes straight to the normal activity handling.
        if (webViewFragment != null && webViewFragment.getWebView() != null) {
            if (webViewFragment.getWebView().canGoBack()) {
                webViewFragment.getWebView().goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    //endregion

    //region webview

    @Override
    public void onCloseWebViewRequested() {
        // Reached through WebViewFragment.onCloseWebViewRequested when the page's web view client
        // asks to close.
        finish();
    }

    //endregion
}
