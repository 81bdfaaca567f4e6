/*
 * Shows a web page in a full-screen popup window. nativeOpenFullScreen posts to the activity's UI
 * handler and builds a new popup there, because Android views must be created and changed on the
 * UI thread. openFullScreen checks canOpen, inflates the layout with its close button, sets up and
 * loads the WebView, and then opens the window.
 */
package ru.valrelix.lib;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.valrelix.mycity.CityGameActivity;
import ru.valrelix.mycity.R;

public class cgHtml extends cgPopup
{
    private static cgHtml self;
    public cgHtml()
    {
        super();
        self = this;
    }

    public void initWindow(int layout_id)
    {
        isNonQueueWindow = true;
        window = L.inflate(layout_id);

        _e(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                close();
            }
        });
    }

    public static void nativeOpenFullScreen(final String url)
    {
        CityGameActivity.uiHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                new cgHtml().openFullScreen(url);
            }
        });
    }
    public void openFullScreen(String url)
    {
        if(!canOpen())
            return;

        initWindow(R.layout.html_fs);
        setUrl(url);
        super.open();
    }

    private void setUrl(String url)
    {
        final WebView wv = (WebView) _e(R.id.html);
        wv.setOnKeyListener(new View.OnKeyListener(){
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Only key-down events are handled, so back acts once per press rather than on
                // both down and up.
                if(event.getAction() != KeyEvent.ACTION_DOWN)
                    return false;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Back steps through the page history first and closes the popup only when
                        // no history is left.
                        if(wv.canGoBack()){
                            wv.goBack();
                        }else{
                            close();
                        }
                        return true;
                }
                return false;
            }
        });

        wv.setWebViewClient(new WebViewClient() {
            // Returning true after loadUrl keeps every followed link inside this WebView instead
            // of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // BackgroundColor
        wv.setBackgroundColor(Color.TRANSPARENT);

        // WebView enable javascript
        wv.getSettings().setJavaScriptEnabled(true);

        wv.loadUrl(url);
    }
}
