/*
 * Search screen: its start helper passes a keyword extra, and onCreate shows that keyword in an
 * EditText built in code.
 */
package com.example.yao12345.mvp.ui.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

/**
 * 交易区搜索
 */
public class SearchTradingAreaIndexActivity extends Activity {
    public static void start(Context context, String keyword) {
        // The "keyword" extra key must match the one that onCreate reads.
        context.startActivity(new Intent(context, SearchTradingAreaIndexActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The EditText is the whole content view; no layout resource is inflated.
        EditText et_search = new EditText(this);
        et_search.setText(getIntent().getStringExtra("keyword"));
        setContentView(et_search);
    }
}
