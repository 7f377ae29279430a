/*
 * Opens a WebView on the text passed as the "URL" extra. toUrl loads the text directly when it
 * matches the platform's web-URL pattern and sends it as a search query otherwise. The raw text is
 * then stored in the search history through DBController.
 */
package com.calsanix.quotes.photoediting.act;

import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calsanix.quotes.R;
import com.calsanix.quotes.photoediting.app_base.BaseAct;
import com.calsanix.quotes.photoediting.hd_video.downloader.db.DBController;
import com.calsanix.quotes.photoediting.hd_video.downloader.entities.SearchHistoryEntry;

/**
 * Browser: loads the "URL" extra, or a web search when it is not a URL, and records it in the
 * search history.
 */
public class SearchAct extends BaseAct {
    /**
     * Prefix of a search query; toUrl appends the URI-encoded text after it.
     */
    public static final String SEARCH_URL = "https://www.google.com/search?q=";
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_act_search);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String text = getIntent().getStringExtra("URL");
        webView.loadUrl(toUrl(text));
        SearchHistoryEntry entry = new SearchHistoryEntry();
        // The typed text, not the built URL, is stored, so the history keeps what the user
        // entered.
        entry.str = text;
        DBController.getInstance(this).newOrUpdate(entry);
    }

    public static String toUrl(String text) {
        if (!Patterns.WEB_URL.matcher(text).matches()) {
            // Example: "cats and dogs" fails the pattern and becomes SEARCH_URL followed by
            // "cats%20and%20dogs".
            return SEARCH_URL + Uri.encode(text);
        }
        return text.contains("://") ? text : "http://" + text;
    }
}
