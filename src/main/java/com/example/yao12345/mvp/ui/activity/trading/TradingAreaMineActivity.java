/*
 * "Mine" page of the trading area; only its start helper is defined, and it passes the target user
 * id as the user_id extra.
 */
package com.example.yao12345.mvp.ui.activity.trading;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 交易区"我的"
 */
public class TradingAreaMineActivity extends Activity {
    /**
     * @param userId 谁的主页, null为自己
     */
    public static void start(Context context, String userId) {
        // A null userId is still put under user_id.
        context.startActivity(new Intent(context, TradingAreaMineActivity.class).putExtra("user_id", userId));
    }
}
