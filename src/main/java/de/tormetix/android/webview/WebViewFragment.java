/*
 * Shows web content in a WebView and wires it to the rest of the app. setupLayout checks
 * connectivity first. When online, it inflates the WebView layout, configures the view and
 * clients, and loads the URL or HTML found in the arguments behind a loading screen. When offline,
 * it shows a no-connection layout and leaves the WebView null. Event-bus commands can load new
 * URLs or toggle the loading screen while the fragment is started. The chrome client's file
 * chooser is served by an intent that may include a camera capture, and its result is returned in
 * onActivityResult.
 */
package de.tormetix.android.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import de.tormetix.android.R;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.utils.LoadingScreenHandler;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.LoadNewUrlIntoWebViewCommand;
import de.tormetix.android.utils.eventbus.commands.ShowWebViewLoadingScreenCommand;
import de.tormetix.android.views.webview.GSWebChromeClient;
import de.tormetix.android.views.webview.GSWebViewClient;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class WebViewFragment extends BaseFragment {
    public final static String TAG = "WebViewFragment";

    private WebView webView;
    private View mRootView;
    /**
     * Stays null when the offline layout is used, because only the online branch creates it.
     */
    public LoadingScreenHandler loadingScreenHandler;
    private CloseWebViewHandler closeWebViewHandler;
    private String trackingName = "WebView";
    /**
     * Starts false, and nothing shown here sets it to true, so trackThisFragment reports false
     * unless it is changed.
     */
    private boolean isTrackingActive;

    //region upload file

    public final static int INPUT_FILE_REQUEST_CODE = 1;
    /**
     * Holds a "file:" URI string of the last image file prepared for a camera capture. It is used
     * when the capture returns no data Intent.
     */
    private String mCameraPhotoPath;
    /**
     * Holds the WebView's pending chooser callback between showFileChooser and onActivityResult.
     * It is null while no chooser is open.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    //endregion

    //region public

    public void setCloseWebViewHandler(CloseWebViewHandler closeWebViewHandler) {
        this.closeWebViewHandler = closeWebViewHandler;
    }

    //endregion

    //region lifecycle

    @Override
    protected boolean trackThisFragment() {
        return isTrackingActive;
    }

    @Override
    protected String getFragmentTrackingName() {
        return trackingName;
    }

    @Override
    protected String getFragmentName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Registration is guarded here and in onStart, so the fragment is registered only once.
        // onStart registers it again after onStop has unregistered it.
        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!EventBusUtil.getInstance().isRegistered(this)) {
            EventBusUtil.getInstance().registerEventListener(this);
        }
    }

    /**
     * Pauses the WebView
     */
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Resumes the WebView
     */
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The fragment receives bus commands only between onStart and onStop.
        EventBusUtil.getInstance().unregisterEventListener(this);
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView, loading screen and URL load are set up only when online. The offline layout
        // has none of them.
        if (Utils.isOnline(getActivity())) {
            mRootView = inflater.inflate(R.layout.fragment_webview, container, false);
            loadingScreenHandler = new LoadingScreenHandler(true, mRootView.findViewById(R.id.loadingScreen));

            setupWebView();

            // load new url
            loadNewURLFromBundle(getArguments());
        } else {
            // Inflate the layout for this fragment
            mRootView = inflater.inflate(R.layout.fragment_webview_no_connection, container, false);
        }

        return mRootView;
    }

    public WebView getWebView() {
        return webView;
    }

    //endregion

    //region private

    /**
     * Configures the WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        webView = mRootView.findViewById(R.id.webView);

        // check if the webview should be set up for bitplaces
        boolean setupWebViewWithBitplaces = false;
        // The bitplaces setting applies only when the argument is present. Without it, the value
        // stays false.
        if (getArguments() != null && getArguments().containsKey(WebViewActivity.BITPLACES_WEBVIEW)) {
            setupWebViewWithBitplaces = getArguments().getBoolean(WebViewActivity.BITPLACES_WEBVIEW);
        }
        WebViewHelper.setupWebView(getActivity(), webView, setupWebViewWithBitplaces);

        // setup chrome client
        webView.setWebChromeClient(new GSWebChromeClient(getArguments() != null
                ? getArguments().getString(WebViewActivity.INTENT_KEY_URL) : null) {
            // The chooser is always reported as handled, so the WebView waits for filePathCallback
            // to be answered.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                    FileChooserParams fileChooserParams) {
                showFileChooser(filePathCallback);
                return true;
            }
        });

        // Configure web view client
        webView.setWebViewClient(new GSWebViewClient(getActivity()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading screen is faded out with a 50 ms delay after each finished page.
                loadingScreenHandler.fadeOutLoadingScreenDelayed(50);
            }

            @Override
            public void onCloseWebViewRequested() {
                // Forwards the client's close request to the handler the activity set.
                WebViewFragment.this.onCloseWebViewRequested();
            }
        });
    }

    // region file upload

    private void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // A chooser still open is answered with null first, so the WebView's earlier request gets
        // a value before the new callback replaces it.
        if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
        }
        mFilePathCallback = filePathCallback;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A camera option is offered only if some app can capture images and the target file could
        // be created. Otherwise the chooser gets an empty extra-intent array.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = WebViewHelper.createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                Log.e(TAG, "Unable to create Image File", ex);
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // This path is kept because a camera that writes to EXTRA_OUTPUT may return no
                // data Intent.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }

        Intent fileChooserIntent = WebViewHelper.createFileChooserIntent(
                takePictureIntent != null ? new Intent[]{takePictureIntent} : new Intent[0]);
        startActivityForResult(fileChooserIntent, INPUT_FILE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and results that arrive with no pending callback, go to the default
        // handling untouched.
        if (requestCode != INPUT_FILE_REQUEST_CODE || mFilePathCallback == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        Uri[] results = null;

        // Check that the response is a good one
        if (resultCode == Activity.RESULT_OK) {
            // With RESULT_OK and no data Intent, the stored camera path is returned. With a data
            // Intent, its data string is returned. In any other case results stays null, for
            // example when the user cancels.
            if (data == null) {
                // If there is not data, then we may have taken a photo
                if (mCameraPhotoPath != null) {
                    results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                }
            } else {
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }

        // The callback is answered even with null and then cleared, so each chooser request
        // receives exactly one value.
        mFilePathCallback.onReceiveValue(results);
        mFilePathCallback = null;
    }

    //endregion

    //region EventBus

    public void onEvent(LoadNewUrlIntoWebViewCommand cmd) {
        String url = cmd.getUrl();
        // Runs only while the fragment is registered, between onStart and onStop.
        webView.loadUrl(url);
    }

    public void onEvent(ShowWebViewLoadingScreenCommand cmd) {
        // The command's boolean picks fade-in or fade-out.
        if (cmd.isShowLoadingScreen()) {
            loadingScreenHandler.fadeInLoadingScreen();
        } else {
            loadingScreenHandler.fadeOutLoadingScreen();
        }

    }

    //endregion

    //region URL loading

    /**
     * If there's a URL passed via intent, we load it into the webview.
     */
    private void loadNewURLFromBundle(Bundle bundle) {
        // Without arguments, nothing is loaded and the loading screen is not shown.
        if (bundle == null) {
            Timber.e("handleFragmentEvent: bundle is NULL. Doing nothing!");
            return;
        }

        if (bundle.containsKey(WebViewActivity.INTENT_KEY_URL)) {
            String url = bundle.getString(WebViewActivity.INTENT_KEY_URL);
            url = urlToPdfViewer(url);
            // A missing INTENT_REAL_URL flag counts as a real URL, which matches the one-argument
            // createInstance.
            if (bundle.containsKey(WebViewActivity.INTENT_REAL_URL)) {
                if (bundle.getBoolean(WebViewActivity.INTENT_REAL_URL)) {
                    webView.loadUrl(url);
                } else {
                    // A false flag means the string is HTML markup, so it is rendered as a page
                    // body instead of being fetched.
                    webView.loadDataWithBaseURL("", url, "text/html", "utf-8", "");
                }
            } else {
                webView.loadUrl(url);
            }
        }
        // The loading screen shows even when no URL key exists. onPageFinished hides it again
        // after each loaded page.
        loadingScreenHandler.fadeInLoadingScreen();
    }

    private String urlToPdfViewer(String url) {
        // Only a URL ending in ".pdf" is wrapped. For example, "a/b.pdf" becomes the viewer
        // address followed by "a/b.pdf", while "a/b.html" is returned unchanged.
        return url.endsWith(".pdf") ? "http://drive.google.com/viewerng/viewer?embedded=true&url=" + url : url;
    }

    //endregion

    //region webview

    public void onCloseWebViewRequested() {
        // This does nothing until setCloseWebViewHandler has been called, which the activity does
        // both on first creation and after recreation.
        if (closeWebViewHandler != null) {
            closeWebViewHandler.onCloseWebViewRequested();
        }
    }

    //endregion

    //region nested type: close webview interface

    public interface CloseWebViewHandler {
        /**
         * Implemented by the host so that a page can close it through the fragment.
         */
        void onCloseWebViewRequested();
    }

    //endregion

    //region tracking

    public void disableTracking() {
        // This turns off the screen tracking reported by trackThisFragment.
        isTrackingActive = false;
    }

    /**
     * Replaces the default name "WebView" returned by getFragmentTrackingName.
     */
    public void setTrackingName(String trackingName) {
        this.trackingName = trackingName;
    }

    //endregion
}
