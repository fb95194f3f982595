/*
 * Launcher activity that shows TradingAreaHomeFragment directly in the window's content container,
 * without a layout of its own.
 */
package com.example.yao12345.mvp.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.example.yao12345.mvp.ui.fragment.TradingAreaHomeFragment;

public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment, so adding it again here would
        // stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TradingAreaHomeFragment())
                    .commit();
        }
    }
}
