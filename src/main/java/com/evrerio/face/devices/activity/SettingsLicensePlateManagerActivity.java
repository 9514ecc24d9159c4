/*
 * Manages license plates in the local Room database. The keyword field is both the search filter
 * and the text of a new plate, so each edit queries the table again and Save adds exactly the
 * typed text. The adapter tracks which rows are selected and reports the count through
 * SelectListener; the count drives the counter text and the delete button, and the header check
 * box selects or clears all rows. The database is called from the click and text handlers, and
 * every change ends by reloading the list through initAdapter.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.LicensePlateManagerAdapter;
import com.evrerio.face.devices.alcohol.SelectListener;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LicensePlateDao;
import com.evrerio.face.devices.room.entity.LicensePlate;
import com.google.zxing.client.android.databinding.ActivitySettingsLicensePlateBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists, adds, searches and deletes the license plates offered in the alcohol test, kept in the
 * local Room table, with multi-select delete.
 */
public class SettingsLicensePlateManagerActivity extends BaseActivity {
    private ActivitySettingsLicensePlateBinding binding;
    private LicensePlateManagerAdapter licensePlateAdapter;
    private LicensePlateDao licensePlateDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsLicensePlateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.setViewClick(new ViewClick());
        // The DAO must be set before the first initAdapter call at the end of onCreate, which uses
        // it.
        licensePlateDao = MyDatabase.getAppDatabase(context).licensePlateDao();
        // Starts empty; initAdapter fills it.
        licensePlateAdapter = new LicensePlateManagerAdapter(context, new ArrayList<LicensePlate>());
        licensePlateAdapter.setSelectListener(new SelectListener() {
            @Override
            public void onSelectChange(int selectSize) {
                // With two rows selected the counter ends in ": 2" and delete is enabled; at zero
                // it is disabled.
                binding.selectCount.setText(LanguageUtil.i18n("已选择") + ": " + selectSize);
                binding.deleteSelect.setEnabled(selectSize > 0);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(licensePlateAdapter);

        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passes the box state to the adapter to apply to all its rows.
                licensePlateAdapter.selectAll(isChecked);
            }
        });
        binding.keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit reruns the query; Save is enabled only when there is text.
            @Override
            public void afterTextChanged(Editable s) {
                initAdapter();
                binding.save.setEnabled(s.length() > 0);
            }
        });

        // First load, with an empty keyword, so every plate is listed.
        initAdapter();
    }

    /**
     * An empty keyword lists every plate, otherwise a substring match ("AB" becomes "%AB%").
     */
    private void initAdapter() {
        String s = binding.keyword.getText().toString();
        List<LicensePlate> licensePlateList;
        if (isEmpty(s)) {
            licensePlateList = licensePlateDao.selectAll();
        } else {
            licensePlateList = licensePlateDao.selectLicensePlateLike("%" + s + "%");
        }
        // A null result from the DAO is replaced by an empty list before it reaches the adapter.
        if (licensePlateList == null) {
            licensePlateList = new ArrayList<>();
        }
        licensePlateAdapter.setNewData(licensePlateList);
    }

    public class ViewClick {
        public void onSave() {
            String licensePlate = binding.keyword.getText().toString();
            // Any row that this lookup returns for the typed text counts as a duplicate, and
            // nothing is inserted.
            if (licensePlateDao.selectLicensePlateExist(licensePlate) != null) {
                showWarning(LanguageUtil.i18n("重复"));
                return;
            }
            // Save is enabled only while the keyword has text, so the button cannot add an empty
            // plate.
            licensePlateDao.insertObj(new LicensePlate(licensePlate));
            showSuccess(LanguageUtil.i18n("成功"));
            // Clearing the keyword reloads the full list and disables Save.
            binding.keyword.setText("");
        }

        public void onDelete() {
            // The selection is read before the dialog opens, and confirming deletes that list.
            List<LicensePlate> selectList = licensePlateAdapter.getSelectList();
            new AlertDialog.Builder(context, R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("是否确定删除?"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After the delete the list is reloaded with the current keyword, so
                            // the removed plates disappear.
                            licensePlateDao.deleteObj(selectList);
                            showSuccess(LanguageUtil.i18n("成功"));
                            initAdapter();
                        }
                    })
                    .setNegativeButton(LanguageUtil.i18n("取消"), null)
                    .setCancelable(false)
                    .show()
                    .setCanceledOnTouchOutside(false);
        }
    }
}
