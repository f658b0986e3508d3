/*
 * Shows a web page for a Message. invoke puts the message into the intent; onCreate reads it back,
 * fills the screen with a WebView, sets the title and loads the url.
 */
package com.lanterel.android.vertical_3_langrensha.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.waqu.android.framework.store.model.Message;

import unnamed.Constants;

/**
 * 网页：加载 message.url，标题为 message.title。
 */
public class CommonWebviewActivity extends BaseActivity {

    public static void invoke(Context context, Message message) {
        Intent intent = new Intent(context, CommonWebviewActivity.class);
        // Message is Serializable, so it can travel as an intent extra under
        // Constants.EXTRA_MESSAGE.
        intent.putExtra(Constants.EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate reads the message fields directly, so the page has to be started through
        // invoke, which sets this extra.
        Message message = (Message) getIntent().getSerializableExtra(Constants.EXTRA_MESSAGE);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(message.title);
        webView.loadUrl(message.url);
    }

    @Override
    public String getRefer() {
        return "pwebview";
    }
}
