/*
 * Hosts the store authentication steps as fragments in the content container and lets them drive
 * navigation through local broadcasts. onCreate picks the first fragment from the step extra and
 * registers the receiver, which onDestroy unregisters. A close broadcast finishes the activity,
 * back pops the back stack, and next with a tag pushes the store type step.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.yao12345.mvp.ui.fragment.TradingAuthStep1Fragment;
import com.example.yao12345.mvp.ui.fragment.TradingAuthStepAuditFailFragment;
import com.example.yao12345.mvp.ui.fragment.TradingAuthStepAuditingFragment;

/**
 * 门店认证: extra "step" 0 选择门店类型, 1 审核中, 2 审核失败
 */
public class TradingAuthActivity extends FragmentActivity {
    /**
     * Created once per activity instance, so the object registered in onCreate is the same one
     * unregistered in onDestroy.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only these three actions, so getAction is not null here.
            switch (intent.getAction()) {
                case "visitor_auth_close":
                    finish();
                    break;
                case "visitor_auth_back":
                    // With nothing on the back stack, as on the first fragment, this does nothing.
                    getSupportFragmentManager().popBackStack();
                    break;
                // A next broadcast without a tag, such as the store type step sends, leaves the
                // current fragment in place.
                case "visitor_auth_next":
                    // 审核失败页(带tag)的下一步是选择门店类型
                    if (intent.hasExtra("tag")) {
                        // Added to the back stack so that a later back broadcast returns to the
                        // audit-fail page; argument 1 makes the step show its back arrow, as the
                        // tests check.
                        getSupportFragmentManager().beginTransaction().addToBackStack(null)
                                .replace(android.R.id.content, TradingAuthStep1Fragment.newInstance(1)).commit();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation because the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            int step = getIntent().getIntExtra("step", 0);
            // Any step other than 1 or 2, including a missing extra, opens the store type step
            // with argument 0.
            Fragment fragment = step == 1 ? new TradingAuthStepAuditingFragment()
                    : step == 2 ? new TradingAuthStepAuditFailFragment() : TradingAuthStep1Fragment.newInstance(0);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
        IntentFilter intentFilter = new IntentFilter("visitor_auth_close");
        intentFilter.addAction("visitor_auth_back");
        intentFilter.addAction("visitor_auth_next");
        // Registered on every onCreate, after the first fragment is added, and paired with the
        // unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
