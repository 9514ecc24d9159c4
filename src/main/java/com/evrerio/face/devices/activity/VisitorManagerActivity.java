/*
 * Shows the visitors stored in the local Room table, filters them as the user types in the toolbar
 * search box, and opens a visitor's measuring records when a row's child view is tapped. Deleting
 * selected visitors or all visitors first sends a request through baseApiService. Only in
 * onSuccess does the activity remove face features from the FacePass handler, delete local image
 * files, delete the database rows and reload the list. onResume clears the search box and reloads
 * the full table. The two click listeners share lastClickTime as a one-second debounce.
 */
package com.evrerio.face.devices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.VisitorAdapter;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseSubscribe;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.VisVisitorDao;
import com.evrerio.face.devices.room.entity.VisVisitor;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.client.android.databinding.ActivityVisitorManagerBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VisitorManagerActivity extends BaseActivity {

    private VisitorAdapter visitorAdapter;
    private VisVisitorDao visitorDao;
    private ActivityVisitorManagerBinding binding;
    /**
     * Shared by both click listeners, so an accepted click on either one blocks the other for the
     * next 1000 ms.
     */
    private long lastClickTime = 0;

    /**
     * Stays null until onCreateOptionsMenu inflates the menu, which is why onResume checks it
     * before use.
     */
    private SearchView searchView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_visitor_manager);

        visitorDao = MyDatabase.getAppDatabase(context).visitorDao();
        // Starts with an empty list; the rows are loaded in onResume, so returning from another
        // screen also refreshes them.
        visitorAdapter = new VisitorAdapter(context, new ArrayList<VisVisitor>());
        visitorAdapter.setOnItemClickListener(itemClickListener);
        visitorAdapter.setOnItemChildClickListener(itemChildClickListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context,DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter(visitorAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears leftover search text and focus so the box matches the unfiltered list that
        // initListData is about to show.
        if(searchView != null ){
            searchView.setQuery("",false);
            searchView.clearFocus();
        }
        initListData();
    }

    /**
     * 展示列表数据
     */
    private void initListData() {
        // Loads the whole table synchronously on the calling thread and replaces any filtered
        // result in the adapter.
        List<VisVisitor> visitors = visitorDao.selectVisitorAll();
        visitorAdapter.setNewData(visitors);
        updateCount();
    }

    private void updateCount(){
        // Counts the adapter's current items, so while a filter is active it shows the number of
        // matches rather than the table size.
        binding.count.setText(String.format("%s %d",
                LanguageUtil.i18n("总记录"),visitorAdapter.getItemCount()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_visitor_manager, menu);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setQueryHint(LanguageUtil.i18n("搜索"));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                Log.d("view", "TextSubmit : " + s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                Log.d("view", "TextChange --> " + s);
                // Filters on every keystroke. Submitting only logs, and returning false leaves the
                // SearchView's default handling in place.
                filter(s);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * 过滤
     * @param s
     */
    private void filter(String s){
        // Puts % wildcards on both sides, the SQL LIKE pattern form, so "ab" becomes "%ab%" and
        // matches the text anywhere in the field.
        s = "%"+s+"%";
        List<VisVisitor> visitors = visitorDao.selectUserFilter(s);
        visitorAdapter.setNewData(visitors);
        updateCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.delUser) {
            delSelect();
            return true;
        }
        if (item.getItemId() == R.id.delAllUser) {
            tipDelAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 删除指定的
     */
    private void delSelect() {
        List<VisVisitor> selectList = visitorAdapter.getSelectData();
        // With nothing ticked, the user only gets a warning and no dialog or request is made.
        if (selectList.size() == 0) {
            showWarning(LanguageUtil.i18n("无数据"));
            return;
        }
        new AlertDialog.Builder(context, R.style.BDAlertDialog).setTitle(LanguageUtil.i18n("提示"))
                .setMessage(LanguageUtil.i18n("是否删除所选用户"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postDeleteSelect(selectList);
                    }
                }).setNegativeButton(LanguageUtil.i18n("取消"), null).show();
    }

    private void postDeleteSelect(List<VisVisitor> selectList) {
        // The request runs on the io scheduler and its callbacks on the main thread. Local cleanup
        // happens only in onSuccess, so the database and files are untouched unless the server
        // accepts the delete.
        baseApiService.deleteVisitorList(selectList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribe<String>(context) {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //删除底库特征
                for (int i = 0; i < selectList.size(); i++) {
                    VisVisitor record = selectList.get(i);
                    // The token string's bytes identify the stored face. A failure is logged and
                    // the loop goes on, so the row and file are still removed.
                    if (record.getFaceToken() != null ) {
                        try {
                            FaceSDKHandler.getFacePassHandler().deleteFace(record.getFaceToken().getBytes());
                        } catch (Exception e) {
                            Log.i("face", "clearAllGroupsAndFaces 异常", e);
                        }
                    }
                    // Only paths that start with "/" are treated as local files. Any other value
                    // is skipped, and the result of delete is ignored.
                    if(record.getVisFaceUrl() != null && record.getVisFaceUrl().startsWith("/")){
                        File file = new File(record.getVisFaceUrl());
                        file.delete();
                    }
                    visitorDao.deleteObj(record);
                }
                showSuccess(LanguageUtil.i18n("成功"));
                initListData();
            }
        });
    }

    /**
     * 展示清空用户提示框
     */
    private void tipDelAll() {
        // This checks the adapter's count, which may be a filtered subset. A search with no
        // matches therefore refuses to clear even when the table has rows.
        if(visitorAdapter.getItemCount() == 0){
            showWarning(LanguageUtil.i18n("无数据"));
            return;
        }
        new AlertDialog.Builder(context, R.style.BDAlertDialog)
                .setTitle(LanguageUtil.i18n("提示"))
                .setIcon(R.drawable.ic_alert)
                .setMessage(LanguageUtil.i18n("是否清空所有用户"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        postClear();
                    }
                })
                .setNegativeButton(LanguageUtil.i18n("取消"), null)
                .show();

    }

    /**
     * post清空
     */
    private void postClear() {
        try {
            // The device config is sent with its id replaced by the device id from the saved
            // login. An exception while building it is caught below, but that try does not cover
            // errors inside the later onSuccess callback.
            DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();
            devicesConfig.setId(DataSaveUtil.getInstance().getLoginVo().getDevicesId());

            baseApiService.clearVisitor(devicesConfig).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscribe<String>(context) {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    //删除底库特征
                    try {
                        // Removes every group and face from the recognition handler, not only
                        // visitor faces. A failure is logged and the local cleanup still runs.
                        FaceSDKHandler.getFacePassHandler().clearAllGroupsAndFaces();
                    } catch (Exception e) {
                        Log.i("face", "clearAllGroupsAndFaces 异常", e);
                    }

                    // Iterates the whole table, not only the rows currently shown.
                    for (VisVisitor visVisitor:visitorDao.selectVisitorAll()) {
                        if(visVisitor.getVisFaceUrl() != null && visVisitor.getVisFaceUrl().startsWith("/")){
                            File file = new File(visVisitor.getVisFaceUrl());
                            file.delete();
                        }
                    }
                    // Runs after the file loop, because that loop needs the rows to find the image
                    // paths.
                    visitorDao.deleteAll();
                    showSuccess(LanguageUtil.i18n("成功"));
                    initListData();
                }
            });
        } catch (Exception e) {
            showWarning(LanguageUtil.i18n("失败"));
        }
    }

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            long currentTime =System.currentTimeMillis();
            // A row tap does nothing but record the time, which still suppresses a child click
            // that comes within one second.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
            }
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            long currentTime =System.currentTimeMillis();
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                // Passes the visitor to MeasuringRecordActivity as JSON under "data", with
                // userType 2.
                VisVisitor visitor = (VisVisitor) adapter.getItem(position);
                //跳转体温记录
                Intent intent = new Intent(context, MeasuringRecordActivity.class);
                intent.putExtra("data",GsonUtils.createGson().toJson(visitor));
                intent.putExtra("userType",2);
                startActivity(intent);
            }
        }
    };

}
