/*
 * Shows the department selection layout through data binding; no selection logic or result
 * handling is attached here.
 */
package com.evrerio.face.devices.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.google.zxing.client.android.databinding.ActivityDeptSelectBinding;

public class DeptSelectActivity extends BaseActivity {

    private ActivityDeptSelectBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dept_select);

    }
}
