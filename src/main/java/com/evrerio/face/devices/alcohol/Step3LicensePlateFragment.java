/*
 * Lets the operator pick a vehicle licence plate for an alcohol test result, narrow the list with
 * an on-screen key pad, and pass the result on to the confirmation step. In stand-alone mode the
 * plates come from the local Room database. Otherwise they come from a server list that is cached
 * in static fields shared by every instance and fetched again once the cache is more than five
 * minutes old. The adapter's selection enables the confirm button. Confirming writes the chosen
 * plate into the shared Alcohol object before the hosting activity moves on.
 */
package com.evrerio.face.devices.alcohol;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.bean.DevLicensePlate;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.main.AlcoholModeActivity;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.LicensePlateDao;
import com.evrerio.face.devices.room.entity.LicensePlate;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.EditTextUtil;
import com.evrerio.face.devices.util.sound.SoundManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.FragmentLicensePlateBinding;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Step3LicensePlateFragment extends AlcoholBaseFragment {
    private FragmentLicensePlateBinding binding;
    /**
     * The activity hands in this result object; this step fills in its plate and passes the same
     * object to the next step.
     */
    private Alcohol alcohol;  // 次酒精结果
    private SoundManager soundManager;
    private LicensePlateSelectAdapter licensePlateAdapter;
    private LicensePlateDao licensePlateDao;
    private NumAdapter numAdapter;

    /**
     * Plates fetched from the server, kept across fragment instances. This is null until the first
     * successful fetch; once set, initListView uses it in place of the database rows.
     */
    private static List<LicensePlate> serverData;
    /**
     * Time of the last successful fetch in milliseconds. Because it starts at 0, the first view
     * opened outside stand-alone mode always fetches.
     */
    private static long updateTime;


    public Step3LicensePlateFragment(Alcohol alcohol, SoundManager soundManager) {
        this.alcohol = alcohol;
        this.soundManager = soundManager;
    }

    @Override
    public void initI18n() {
        binding.keyword.setHint(LanguageUtil.i18n("搜索"));
        binding.confirm.setText(LanguageUtil.i18n("确认"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLicensePlateBinding.inflate(inflater, container, false);
        EditTextUtil.setEditTextFocus(binding.keyword, getActivity());

        binding.title.setText(LanguageUtil.i18n("酒精") + " " + alcohol.getResult());

        // 初始化数据库
        licensePlateDao = MyDatabase.getAppDatabase(context).licensePlateDao();
        // licensePlateDao must be assigned before this call, because the stand-alone branch reads
        // from it.
        initListView();

        binding.back.setOnClickListener(clickListener);
        binding.confirm.setOnClickListener(clickListener);

        return binding.getRoot();
    }

    /**
     * Rebuilds the visible list from the keyword text. In stand-alone mode it queries the database
     * with the keyword wrapped in %, so "12" matches any plate containing 12, and an empty keyword
     * returns every row. Otherwise it does a substring match over the cached server list.
     */
    public void filter() {
        String keyword = binding.keyword.getText().toString();
        List<LicensePlate> data = null;
        if (DataSaveUtil.getInstance().isStandAlone()) {
            if (BaseActivity.isEmpty(keyword)) {
                data = licensePlateDao.selectAll();
            } else {
                data = licensePlateDao.selectLicensePlateLike("%" + keyword + "%");
            }
        } else {
            data = new ArrayList<>();
            // If the scan throws, for example when no server list has been cached yet, the
            // exception is caught and the plates matched so far are shown.
            try {
                for (LicensePlate obj : serverData) {
                    if (obj.getName().contains(keyword)) {
                        data.add(obj);
                    }
                }
            } catch (Exception e) {
            }
        }
        licensePlateAdapter.setNewData(data);
    }

    private void initListView() {
        List<LicensePlate> data = new ArrayList<>();
        if (DataSaveUtil.getInstance().isStandAlone()) {
            data = licensePlateDao.selectAll();
        }
        // A cached server list takes precedence over the database rows, so stand-alone mode also
        // shows it once it exists.
        if (serverData != null) {
            data = serverData;
        }
        licensePlateAdapter = new LicensePlateSelectAdapter(context, data);
        licensePlateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                // Tapping a row whose box is already checked clears the selection to NO_POSITION;
                // tapping any other row selects that position.
                int checkPosition = checkBox.isChecked() ? RecyclerView.NO_POSITION : position;
                licensePlateAdapter.setCheckPosition(checkPosition);
            }
        });
        // 监听选中变更的事件。 用于监听当前选中状态。
        licensePlateAdapter.setSelectListener(new SelectListener() {
            @Override
            public void onSelectChange(int position) {
                // Confirm stays enabled only while some row is selected.
                binding.confirm.setEnabled(position != RecyclerView.NO_POSITION);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(licensePlateAdapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        numAdapter = new NumAdapter();
        binding.numRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        binding.numRecyclerView.setAdapter(numAdapter);
        numAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String value = adapter.getItem(position).toString();
                // A key whose value is the empty string acts as backspace and removes the
                // character before the cursor. At cursor 0 nothing is deleted, but the list is
                // still filtered again.
                if ("".equals(value)) {
                    int index = binding.keyword.getSelectionStart();
                    if (index > 0) {
                        binding.keyword.getText().delete(index - 1, index);
                    }
                    filter();
                } else {
                    String currentString = binding.keyword.getText().toString();
                    // Only one upper-case letter can be entered. With keyword "A12", pressing "B"
                    // is ignored, while pressing "3" with the cursor at the end gives "A123".
                    if (value.matches("[A-Z]+")  // 判断是否是大写英文
                            && currentString.matches("^.*[A-Z].*$")  // 判断是否包含大写英文
                    ) {
                        // 如果是大写英文，并且包含大写英文， 则不能继续输入 任何字符
                    } else {
                        int index = binding.keyword.getSelectionStart();
                        // Inserts at the cursor rather than appending, so typing follows the caret
                        // position.
                        binding.keyword.getText().insert(index, value);
                        filter();
                    }
                }
            }
        });

        // Fetches only outside stand-alone mode and only when the last success is more than 300000
        // ms old. A view reopened 240000 ms after a fetch skips the request and shows serverData
        // instead.
        if (!DataSaveUtil.getInstance().isStandAlone() && System.currentTimeMillis() - updateTime > 300000) {  // 如果5分钟没有进行接口获取数据，则重新获取数据
            baseApiService.licensePlateList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<List<DevLicensePlate>>(context) {
                        @Override
                        public void onSuccess(ResponseInfo<List<DevLicensePlate>> responseInfo) {
                            initServerData(responseInfo.getData());
                        }
                    });
        }
    }

    /**
     * 初始化 后台获取的数据
     *
     * @param data
     */
    private void initServerData(List<DevLicensePlate> data) {
        // Maps each server record to a LicensePlate built from its plate text alone and shows the
        // result. It then records the time and the cache so that later views and filter use them.
        List<LicensePlate> licensePlates = new ArrayList<>();
        for (DevLicensePlate d : data) {
            LicensePlate licensePlate = new LicensePlate(d.getLicensePlate());
            licensePlates.add(licensePlate);
        }
        licensePlateAdapter.setNewData(licensePlates);
        updateTime = System.currentTimeMillis();
        serverData = licensePlates;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back hides the soft keyboard before asking the activity to remove this step.
            if (v == binding.back) {
                BaseActivity.hideSoftKeyboard(getActivity(), binding.keyword);
                ((AlcoholModeActivity) context).cleanFragment();
            } else if (v == binding.confirm) {
                LicensePlate licensePlate = licensePlateAdapter.getSelectItemObj();
                // With nothing selected, the step stays where it is and plays a warning toast and
                // sound.
                if (licensePlate == null) {
                    Toasty.warning(context, LanguageUtil.i18n("请选择"), Toast.LENGTH_SHORT, true).show();
                    soundManager.playWarning();
                    return;
                }
                // Stores the plate name in the shared result before the activity moves to the
                // confirm step.
                alcohol.setLicensePlate(licensePlate.getName());

                ((AlcoholModeActivity) context).nextConfirm(alcohol);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The keyboard is also hidden here, so it closes when the view is torn down without
        // pressing back.
        BaseActivity.hideSoftKeyboard(getActivity(), binding.keyword);
    }
}
