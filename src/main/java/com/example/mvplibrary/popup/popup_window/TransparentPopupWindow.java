/*
 * Full-screen popup with a transparent background, built through Builder and shown below an anchor
 * view. showAsDropDown first resizes the height, so the window reaches from the anchor's bottom
 * edge to the bottom of the activity's decor view.
 */
package com.example.mvplibrary.popup.popup_window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 透明背景的弹窗: 占满宽度和锚点下方的剩余高度, 返回键或点击外部关闭
 */
public class TransparentPopupWindow extends PopupWindow {
    private final Activity mActivity;

    /**
     * Private, so instances come only from Builder; passing true for focusable lets the back key
     * dismiss the window.
     */
    private TransparentPopupWindow(Activity activity, View view) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mActivity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Height is the decor height minus the anchor's screen top minus the anchor's height:
        // decor 1920, anchor top 200 and anchor height 120 give 1600.
        setHeight(mActivity.getWindow().getDecorView().getHeight() - location[1] - anchor.getHeight());
        super.showAsDropDown(anchor);
    }

    public static class Builder {
        private final Activity mActivity;
        private View mView;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        /**
         * Passes whatever view was set, so calling create before setView gives a null content
         * view.
         */
        public TransparentPopupWindow create() {
            return new TransparentPopupWindow(mActivity, mView);
        }
    }
}
