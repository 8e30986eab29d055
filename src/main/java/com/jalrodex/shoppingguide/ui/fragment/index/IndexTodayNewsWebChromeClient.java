/*
 * Chrome client for the fragment's effects web view: it keeps the fragment passed in, forwards
 * received titles to the base class and does nothing on progress changes.
 */
package com.jalrodex.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class IndexTodayNewsWebChromeClient extends WebChromeClient {

    final IndexTodayNewsFragment fragment;

    IndexTodayNewsWebChromeClient(IndexTodayNewsFragment fragment) {
        this.fragment = fragment;

    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);

    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {

    }


}
