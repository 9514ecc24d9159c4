/*
 * The keyword field serves both as the search filter and as the text of a new entry: every edit
 * re-runs initAdapter, which loads the whole table or a LIKE match into the adapter. Saving
 * inserts a row and then clears the field. That clear goes back through the text watcher, which
 * reloads the full list and disables the save button. Selection changes reported by the adapter
 * update the selected count and the delete button, and a confirmed deletion reloads the list with
 * whatever keyword is current.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.CarManageItemTouchHelper;
import com.evrerio.face.devices.adapter.CarManagerAdapter;
import com.evrerio.face.devices.alcohol.SelectListener;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CarManagerDao;
import com.evrerio.face.devices.room.entity.CarManager;
import com.google.zxing.client.android.databinding.ActivitySettingsCarManagerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists, adds, searches and deletes confirmer names in the local Room table, with multi-select
 * delete.
 */
public class SettingsCarManagerActivity extends BaseActivity {
    private ActivitySettingsCarManagerBinding binding;
    private CarManagerAdapter carManagerAdapter;
    /**
     * Each query and write below returns its result directly to the calling UI callback.
     */
    private CarManagerDao carManagerDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsCarManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.setViewClick(new ViewClick());
        carManagerDao = MyDatabase.getAppDatabase(context)
                .carManagerDao();
        carManagerAdapter = new CarManagerAdapter(context,new ArrayList<CarManager>());
        carManagerAdapter.setSelectListener(new SelectListener() {
            @Override
            public void onSelectChange(int selectSize) {
                binding.selectCount.setText(LanguageUtil.i18n("已选择")+": "+selectSize);
                // Delete stays disabled while nothing is selected: a count of 0 disables it and a
                // count of 2 enables it.
                binding.deleteSelect.setEnabled(selectSize > 0);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(carManagerAdapter);
        // Attaches CarManageItemTouchHelper, built over the same adapter, so that it handles row
        // gestures on the list.
        CarManageItemTouchHelper itemTouchHelper = new CarManageItemTouchHelper(context, carManagerAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(itemTouchHelper);
        helper.attachToRecyclerView(binding.recyclerView);

        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking selects every row in the adapter, and unchecking clears all selections.
                carManagerAdapter.selectAll(isChecked);
            }
        });
        binding.keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit reloads the list from the database, so the list always follows the
                // current keyword.
                initAdapter();
                // Save is enabled only while the keyword has at least one character.
                binding.save.setEnabled(s.length() > 0);
            }
        });

        // The first load runs with an empty keyword and shows every stored row.
        initAdapter();
    }

    private void initAdapter(){
        String s = binding.keyword.getText().toString();
        List<CarManager> carManagerList;
        if (isEmpty(s)){
            carManagerList = carManagerDao.selectAll();
        }else {
            // Wraps the keyword for a contains match: typing "ab" queries "%ab%". A % or _ typed
            // by the user keeps its LIKE wildcard meaning.
            carManagerList = carManagerDao.selectCarManagerLike("%" + s + "%");
        }
        if (carManagerList == null){
            // A null result becomes an empty list, so the adapter never receives null.
            carManagerList = new ArrayList<>();
        }
        carManagerAdapter.setNewData(carManagerList);
    }

    public class ViewClick{
        public void onSave(){
            String licensePlate = binding.keyword.getText().toString();
            // Rejects a name that is already stored, compared exactly as typed.
            if (carManagerDao.selectLicensePlateExist(licensePlate) != null){
                showWarning(LanguageUtil.i18n("重复"));
                return;
            }
            CarManager carManager = new CarManager(licensePlate);
            // The sort value is the stored row count, taken from the full table rather than the
            // filtered list the keyword is showing.
            List<CarManager> allCarManagers = carManagerDao.selectAll();
            // With three stored rows the new entry gets sort 3; an empty or null table gives 0.
            carManager.setSort(allCarManagers == null ? 0 : allCarManagers.size());
            carManagerDao.insertObj(carManager);
            showSuccess(LanguageUtil.i18n("成功"));
            // Clearing the field fires afterTextChanged, which reloads the full list and disables
            // save again.
            binding.keyword.setText("");
        }

        public void onDelete(){
            // The selection is captured when the dialog opens, and this captured list is what the
            // confirm button deletes.
            List<CarManager> selectList = carManagerAdapter.getSelectList();
            // The dialog cannot be dismissed with back or with a touch outside it, so one of the
            // two buttons must be chosen. Cancel deletes nothing.
            new AlertDialog.Builder(context,R.style.BDAlertDialog)
                    .setTitle(LanguageUtil.i18n("提示"))
                    .setMessage(LanguageUtil.i18n("是否确定删除?"))
                    .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            carManagerDao.deleteObj(selectList);
                            showSuccess(LanguageUtil.i18n("成功"));
                            // Reloads with the current keyword so that deleted rows disappear from
                            // the filtered view.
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
