/*
 * Shows a single image button with a back-arrow icon as the only child of this layout. Tapping it
 * calls ShellUtils.black() and does nothing else. PointManager places an instance of this view in
 * its own window.
 */
package com.evrerio.face.devices.view.backButton;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.evrerio.face.R;
import com.evrerio.face.devices.util.ShellUtils;

public class FloatWindowView extends LinearLayout {

    // 屏幕高度
    private int mScreenHeight;
    private int mScreenWidth;
    private Context context;

    /**
     * initView reads the context field, so the field must be assigned before initView is called.
     */
    public FloatWindowView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * 悬浮View初始化
     */
    private void initView() {
        final WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
        mScreenHeight = outMetrics.heightPixels;
        ImageButton imageView = new ImageButton(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.drawable.ic_arrow_back);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is handed straight to ShellUtils.black(); this view keeps no state
                // about it.
                ShellUtils.black();
            }
        });
        addView(imageView);
    }
}
