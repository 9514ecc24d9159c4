package com.evrerio.face.devices.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrerio.face.R;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.pridelix.banner.uitls.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PayPassView extends RelativeLayout {

    private Activity mContext;
    private TextView mTvForget, mTvHint;
    private ImageView mImageViewClose;
    private List<Integer> listNumber;
    private boolean isRandom;
    private TextView[] mTvPass;
    private String strPass = "";
    private View mPassLayout;
    private GridView mGridView;
    private OnPayClickListener mPayClickListener;

    public void setPayClickListener(OnPayClickListener payClickListener) {
        this.mPayClickListener = payClickListener;
    }
    public OnPayClickListener getPayClickListener() {
        return this.mPayClickListener;
    }

    public PayPassView(Context context) {
        super(context);
    }

    public PayPassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
        initView();
        addView(mPassLayout);

    }

    public PayPassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    private void initView() {
        mPassLayout = LayoutInflater.from(mContext).inflate(R.layout.view_paypass_layout, null);
        mImageViewClose = (ImageView) mPassLayout.findViewById(R.id.iv_close);
        mTvForget = (TextView) mPassLayout.findViewById(R.id.tv_forget);
        mTvHint = (TextView) mPassLayout.findViewById(R.id.tv_passText);
        mTvPass = new TextView[6];
        mTvPass[0] = (TextView) mPassLayout.findViewById(R.id.tv_pass1);
        mTvPass[1] = (TextView) mPassLayout.findViewById(R.id.tv_pass2);
        mTvPass[2] = (TextView) mPassLayout.findViewById(R.id.tv_pass3);
        mTvPass[3] = (TextView) mPassLayout.findViewById(R.id.tv_pass4);
        mTvPass[4] = (TextView) mPassLayout.findViewById(R.id.tv_pass5);
        mTvPass[5] = (TextView) mPassLayout.findViewById(R.id.tv_pass6);
        mGridView = (GridView) mPassLayout.findViewById(R.id.gv_pass);
        mImageViewClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cleanAllTv();
                mPayClickListener.onPayClose();
            }
        });
        mTvForget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayClickListener.onPayForget();
            }
        });
        errorCount = 0;
        initData();
    }

    private void initData() {
        if (isRandom) {
            listNumber = new ArrayList<>();
            listNumber.clear();
            for (int i = 0; i <= 10; i++) {
                listNumber.add(i);
            }
            Collections.shuffle(listNumber);
            // keep the placeholder 10 at position 9
            for (int i = 0; i <= 10; i++) {
                if (listNumber.get(i) == 10) {
                    listNumber.remove(i);
                    listNumber.add(9, 10);
                }
            }
            listNumber.add(R.drawable.ic_pay_del0);
        } else {
            listNumber = new ArrayList<>();
            listNumber.clear();
            for (int i = 1; i <= 9; i++) {
                listNumber.add(i);
            }
            listNumber.add(10);
            listNumber.add(0);
            listNumber.add(R.drawable.dialog_del_selector);

        }
        mGridView.setAdapter(adapter);
    }

    private int click9count = 0;

    BaseAdapter adapter = new BaseAdapter() {

        @Override

        public int getCount() {
            return listNumber.size();
        }

        @Override
        public Object getItem(int position) {
            return listNumber.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.view_paypass_gridview_item, null);
                viewHolder = new ViewHolder();
                viewHolder.btnNumber = (TextView) convertView.findViewById(R.id.btNumber);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.btnNumber.setText(listNumber.get(position) + "");
            if (position == 9) {
                viewHolder.btnNumber.setText("");
                viewHolder.btnNumber.setBackgroundColor(Color.parseColor("#e3e7ee"));
            }
            if (position == 11) {
                viewHolder.btnNumber.setText("");
                viewHolder.btnNumber.setBackgroundResource(listNumber.get(position));
            }

            viewHolder.btnNumber.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == 9) {
                        // hidden key: repeated presses trigger the USB password reset
                        if (click9count++ > 3) {
                            reSetPassword();
                        }
                    } else if (position < 11 && position != 9) {// 点击0~9按钮
                        if (strPass.length() == 6)
                            return;
                        strPass = strPass + listNumber.get(position);
                        mTvPass[strPass.length() - 1].setText("*");
                        if (strPass.length() == 6) {
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mPayClickListener.onPassFinish(strPass);
                                }
                            }, 500);

                        }
                    } else if (position == 11) {// 点击退格键
                        if (strPass.length() > 0) {
                            mTvPass[strPass.length() - 1].setText("");
                            strPass = strPass.substring(0, strPass.length() - 1);
                            if (mTvForget.getVisibility() == View.VISIBLE) {
                                mTvForget.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

            return convertView;
        }
    };

    private void reSetPassword() {
        this.click9count = 0;
        String usbRootPath = RomUtil.findUsbRootPath();
        if (usbRootPath == null) {
            return;
        }
        InputStreamReader reader = null;
        try {
            File file = new File(usbRootPath, "password.txt");
            if(!file.exists()){
                return;
            }
            reader = new InputStreamReader(new FileInputStream(file));
            char[] c = new char[32];
            int len = reader.read(c, 0, c.length);
            if (len == c.length) {
                String key = new String(c, 0, len);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String now = DataSaveUtil.getInstance().getDevicesSn() + "YT" + sdf.format(new Date());

                if (key.equalsIgnoreCase(MD5Util.md5(now))) {
                   mPayClickListener.onReSetPass("123456");
                }
            }
        } catch (Exception e) {
            Log.e("pwd", "重置密码失败", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }


    public PayPassView setRandomNumber(boolean isRandom) {
        this.isRandom = isRandom;
        initData();
        adapter.notifyDataSetChanged();
        return this;
    }

    public PayPassView setCloseImgView(int imgView) {
        mImageViewClose.setImageResource(imgView);
        return this;
    }

    public PayPassView setCloseImgView(Bitmap imgView) {
        mImageViewClose.setImageBitmap(imgView);
        return this;
    }

    public PayPassView setCloseImgView(Drawable drawable) {
        mImageViewClose.setImageDrawable(drawable);
        return this;
    }

    static class ViewHolder {
        public TextView btnNumber;
    }

    int errorCount = 0;

    public void showPasswordError() {
        mTvForget.setText(LanguageUtil.i18n("密码错误"));
        mTvForget.setVisibility(VISIBLE);
        errorCount++;
        if (errorCount >= 3 && mPayClickListener != null)
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPayClickListener.onPayClose();
                }
            }, 2000);
    }

    // set forget
    public PayPassView setForgetText(String forgetText) {
        mTvForget.setText(forgetText);
        return this;
    }

    public PayPassView setForgetSize(float forgetSize) {
        mTvForget.setTextSize(forgetSize);
        return this;
    }

    public PayPassView setForgetColor(int color) {
        mTvForget.setTextColor(color);
        return this;
    }

    // set hint
    public PayPassView setHintText(String hintText) {
        mTvHint.setText(hintText);
        return this;
    }

    public PayPassView setTvHintSize(float tvHintSize) {
        mTvHint.setTextSize(tvHintSize);
        return this;
    }

    public PayPassView setTvHintColor(int color) {
        mTvHint.setTextColor(color);
        return this;
    }

    public PayPassView cleanAllTv() {
        strPass = "";
        for (int i = 0; i < 6; i++) {
            mTvPass[i].setText("");
        }
        return this;
    }

    public interface OnPayClickListener {
        void onPassFinish(String passContent);

        void onPayClose();

        void onPayForget();

        void onReSetPass(String pass);
    }
}
