/*
 * Shows the temperature and plate already recorded for an alcohol test and lets the operator
 * choose who confirms it, then hands the completed result to the hosting activity. Confirmers come
 * from the local database in stand-alone mode. Otherwise they come from a server list cached in
 * static fields shared across instances and fetched again after five minutes. Selecting a row
 * updates the confirmer label, its colour and the confirm button together. Back passes the same
 * Alcohol object to the plate step.
 */
package com.evrerio.face.devices.alcohol;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import com.evrerio.face.R;
import com.evrerio.face.devices.bean.DevConfirmBy;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.main.AlcoholModeActivity;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CarManagerDao;
import com.evrerio.face.devices.room.entity.CarManager;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.TempUtils;
import com.evrerio.face.devices.util.sound.SoundManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.FragmentConfirmBinding;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class Step4ConfirmFragment extends AlcoholBaseFragment {
    private FragmentConfirmBinding binding;
    /**
     * Result carried over from the plate step; confirming adds the confirmer's name to it.
     */
    private Alcohol alcohol;  // 次酒精结果
    private SoundManager soundManager;
    private ConfirmAdapter confirmAdapter;
    private CarManagerDao carManagerDao;

    /**
     * Confirmer list fetched from the server and kept across instances. It is null until the first
     * successful fetch and is preferred over the database rows afterwards.
     */
    private static List<CarManager> serverData;
    /**
     * Time of the last successful fetch in milliseconds. It is 0 at start, so the first view
     * opened outside stand-alone mode fetches.
     */
    private static long updateTime;

    public Step4ConfirmFragment(Alcohol alcohol, SoundManager soundManager) {
        this.alcohol = alcohol;
        this.soundManager = soundManager;
    }

    @Override
    public void initI18n() {
        binding.labelTemp.setText(LanguageUtil.i18n("体温"));
        binding.labelLicensePlate.setText(LanguageUtil.i18n("车牌"));
        binding.labelConfirmBy.setText(LanguageUtil.i18n("确认者"));
        binding.confirm.setText(LanguageUtil.i18n("确认"));
        binding.confirmBy.setText(LanguageUtil.i18n("请选择"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConfirmBinding.inflate(inflater, container, false);

        carManagerDao = MyDatabase.getAppDatabase(context).carManagerDao();

        initListView();

        // The temperature is formatted using the device configuration held by DataSaveUtil.
        binding.temp.setText(TempUtils.format(alcohol.getTemp(), DataSaveUtil.getInstance().getDevicesConfig()));
        binding.licensePlate.setText(alcohol.getLicensePlate());

        binding.back.setOnClickListener(clickListener);
        binding.confirm.setOnClickListener(clickListener);

        // The temperature row is hidden when the value is null or exactly the text "0.0". The
        // check compares strings, so "0.00" would still be shown.
        if (alcohol.getTemp() == null || "0.0".equals(alcohol.getTemp())) {
            binding.tempLayout.setVisibility(View.GONE);
        } else {
            binding.tempLayout.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    private void initListView() {

        List<CarManager> data = new ArrayList<>();
        if (DataSaveUtil.getInstance().isStandAlone()) {
            data = carManagerDao.selectAll();
        }
        // Once a server list is cached it replaces the database rows, even in stand-alone mode.
        if (serverData != null) {
            data = serverData;
        }
        confirmAdapter = new ConfirmAdapter(context, data);
        confirmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                // Tapping the checked row clears the selection; tapping any other row selects it.
                int checkPosition = checkBox.isChecked() ? RecyclerView.NO_POSITION : position;
                confirmAdapter.setCheckPosition(checkPosition);
            }
        });
        // 监听选中变更的事件。 用于监听当前选中状态。
        confirmAdapter.setSelectListener(new SelectListener() {
            @Override
            public void onSelectChange(int position) {
                // A position of 0 or more shows the selected confirmer's name in green and enables
                // confirm. NO_POSITION restores the "please select" prompt in the page text colour
                // and disables confirm.
                binding.confirmBy.setText(position >= 0 ? confirmAdapter.getSelectItemObj().getName() : LanguageUtil.i18n("请选择"));
                if (position == RecyclerView.NO_POSITION) {
                    binding.confirmBy.setTextColor(context.getResources().getColor(R.color.pageTextColor));
                } else {
                    binding.confirmBy.setTextColor(context.getResources().getColor(R.color.green));
                }
                binding.confirm.setEnabled(position >= 0);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(confirmAdapter);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));


        // Fetches again only outside stand-alone mode and only when the last success is more than
        // 300000 ms old. For example, a view opened 301000 ms after a fetch sends a new request.
        if (!DataSaveUtil.getInstance().isStandAlone() && System.currentTimeMillis() - updateTime > 300000) {  // 如果5分钟没有进行接口获取数据，则重新获取数据
            baseApiService.confirmList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscribe<List<DevConfirmBy>>(context) {
                        @Override
                        public void onSuccess(ResponseInfo<List<DevConfirmBy>> responseInfo) {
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
    private void initServerData(List<DevConfirmBy> data) {
        // Builds one CarManager per record from its confirmer name alone and shows the list. It
        // then records the time and caches the list for later views.
        List<CarManager> carManagers = new ArrayList<>();
        for (DevConfirmBy d : data) {
            CarManager carManager = new CarManager(d.getConfirmBy());
            carManagers.add(carManager);
        }
        confirmAdapter.setNewData(carManagers);
        updateTime = System.currentTimeMillis();
        serverData = carManagers;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back passes the same result object to the plate step.
            if (v == binding.back) {
                ((AlcoholModeActivity) context).nextInputLicensePlate(alcohol);
            } else if (v == binding.confirm) {
                CarManager carManager = confirmAdapter.getSelectItemObj();
                // If no row is selected the name becomes null, and the step ends with a warning
                // toast and sound instead of completing.
                String confirm = carManager != null ? carManager.getName() : null;
                if (confirm == null) {
                    Toasty.warning(context, LanguageUtil.i18n("请选择"), Toast.LENGTH_SHORT, true).show();
                    soundManager.playWarning();
                    return;
                }
                // Stores the confirmer in the result before the activity completes the record.
                alcohol.setConfirm(confirm);
                ((AlcoholModeActivity) context).confirmCompletion(alcohol);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
