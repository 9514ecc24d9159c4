/*
 * Manages the device's user list: it loads users from the user DAO into a RecyclerView, filters
 * them from the search box, and runs add, delete-selected, clear-all, export and import actions
 * from the options menu. Export and both import paths run on plain worker threads and report back
 * to the UI thread through runOnUiThread or the inherited handler. All of them share the
 * progressDialog field. Stand-alone import reads user.zip (a sheet plus one face image per user)
 * and enrolls each face with the face SDK; the other path reads user.xls with Base64 features,
 * writes a status per row back into the sheet, then sends the imported ids in one binding request.
 * Every path that adds or removes users keeps three things in step: the SDK face record, the
 * database row and the local image file.
 */
package com.evrerio.face.devices.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.evrerio.face.R;
import com.evrerio.face.devices.adapter.UserAdapter;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.bean.BatchBindingVo;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.FileUtils;
import com.evrerio.face.devices.util.RomUtil;
import com.evrerio.face.devices.util.poi.ExcelUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.zxing.client.android.databinding.ActivityUserManagerBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Cell;
import jxl.Workbook;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import mcv.facepass.FacePassException;
import mcv.facepass.FacePassHandler;
import mcv.facepass.types.FacePassAddFaceResult;
import mcv.facepass.types.FacePassFeatureAppendInfo;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

import retrofit2.Response;

/**
 * Activity backing the user-management screen; expects BaseActivity to supply context, handler,
 * baseApiService and the showWarning/showSuccess helpers used throughout.
 */
public class UserManagerActivity extends BaseActivity {

    private ActivityUserManagerBinding binding;

    /**
     * Null until onCreateOptionsMenu runs, which is why onResume checks it before resetting the
     * query.
     */
    private SearchView searchView;

    private UserAdapter userAdapter;

    /**
     * Recreated by each export or import run and read from that run's worker callbacks; the result
     * handlers dismiss it only if it is still showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Obtained once in onCreate and then called from both the UI thread and the export/import
     * worker threads.
     */
    private DevUserDao devUserDao;

    /**
     * Shared by both click listeners, so a tap on a row and a tap on its child view debounce
     * against each other.
     */
    private long lastClickTime = 0;

    /**
     * Reset at the start of handlerFeatureExcel and increased once for each sheet row that ends in
     * an error cell.
     */
    private int errorCount = 0;

    /**
     * Holds the final server-import summary so the delayed result runnable can read it after the
     * worker thread has finished.
     */
    private String imprtMessage = "";

    /**
     * Opens the edit screen for the tapped user, passing the user as JSON under the "data" extra
     * using a plain Gson instance.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            long currentTime = System.currentTimeMillis();
            // A tap is accepted only when more than 1000 ms have passed since the last accepted
            // tap; with lastClickTime 5000, a tap at 5800 is ignored and a tap at 6100 is
            // accepted.
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                DevUser devUser = (DevUser) adapter.getItem(position);
                Intent intent = new Intent(context, UserEditActivity.class);
                intent.putExtra("data", new Gson().toJson(devUser));
                startActivity(intent);
            }
        }
    };

    /**
     * Opens the measuring-record screen for the user whose child view was tapped, serialising it
     * with the Gson built by GsonUtils.createGson rather than a plain Gson.
     */
    private BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener(){
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime > 1000) {
                lastClickTime = currentTime;
                DevUser devUser = (DevUser) adapter.getItem(position);
                Intent intent = new Intent(context, MeasuringRecordActivity.class);
                intent.putExtra("data", GsonUtils.createGson().toJson(devUser));
                startActivity(intent);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_manager);
        devUserDao = MyDatabase.getAppDatabase(context).devUserDao();
        // The adapter starts empty; rows are first loaded in onResume through initListData.
        userAdapter = new UserAdapter(context, new ArrayList<>());
        userAdapter.setOnItemClickListener(itemClickListener);
        userAdapter.setOnItemChildClickListener(itemChildClickListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        binding.recyclerView.setAdapter(userAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any leftover search text and focus when returning to the screen, so the reload
        // below shows the full list and not a stale filter.
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
        initListData();
    }

    private void initListData(){
        // Always reloads every user from the DAO; the adapter's selection is cleared before the
        // new list is set, so selections made on the old list are not kept.
        List<DevUser> users = devUserDao.selectUserListAll();
        userAdapter.cleanSelect();
        userAdapter.setNewData(users);
        updateCount();
    }

    private void updateCount(){
        // Uses the adapter's current item count, so after a search the label shows the number of
        // matching users, not the total.
        binding.count.setText(String.format("%s %d", LanguageUtil.i18n("总记录"), userAdapter.getItemCount()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.user_manager, menu);
        // The search box is the action view of the search menu item; keeping a reference lets
        // onResume reset it later.
        MenuItem item = menu.findItem(R.id.search);
        searchView = (SearchView) item.getActionView();
        searchView.setQueryHint(LanguageUtil.i18n("搜索"));
        // Every keystroke runs a new DAO query through filter; a submit is only logged. Both
        // callbacks return false, leaving the default SearchView handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                Log.d("view", "TextSubmit : " + text);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                Log.d("view", "TextChange --> " + newText);
                filter(newText);
                return false;
            }
        });
        // Outside stand-alone mode the import, export, delete-selected and clear-all entries are
        // hidden.
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            menu.findItem(R.id.importUser).setVisible(false);
            menu.findItem(R.id.exportUser).setVisible(false);
            menu.findItem(R.id.delUser).setVisible(false);
            menu.findItem(R.id.delAllUser).setVisible(false);
        }
        //禁用特征提取功能
        menu.findItem(R.id.extractFeature).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    private void filter(String text) {
        // Wraps the text in % wildcards for a contains-style match; typing "li" queries with
        // "%li%", and an empty query becomes "%%".
        text = "%" + text + "%";
        List<DevUser> users = devUserDao.selectUserFilter(text);
        userAdapter.setNewData(users);
        updateCount();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add) {
            startActivity(new Intent(context, UserEditActivity.class));
            return true;
        } else if (item.getItemId() == R.id.importUser) {
            //从外置U盘导入数据
            if (DataSaveUtil.getInstance().isStandAlone())
                tipImport();
            else
                importServerData();
            return true;
        } else if (item.getItemId() == R.id.exportUser) {
            //导出数据到外置U盘
            tipExport();
            return true;
        } else if (item.getItemId() == R.id.delUser) {
            //删除选定用户
            delSelect();
            return true;
        } else if (item.getItemId() == R.id.delAllUser) {
            //清空所有用户
            tipDelAll();
            return true;
        } else if (item.getItemId() == R.id.extractFeature) {
            startActivity(new Intent(context, ExtractFeatureActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes only the users checked in the adapter, after the user confirms; with nothing checked
     * it warns and returns.
     */
    private void delSelect(){
        final List<DevUser> users = userAdapter.getSelectData();
        if (users.size() == 0) {
            showWarning(LanguageUtil.i18n("无数据"));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BDAlertDialog);
        builder.setTitle(LanguageUtil.i18n("提示")).setMessage(LanguageUtil.i18n("是否删除所选用户"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For each user the SDK face is removed by token, then the local image,
                        // then the database row. A failed SDK delete is logged and does not stop
                        // the row from being deleted.
                        for (int i = 0; i < users.size(); i++) {
                            DevUser user = users.get(i);
                            if (user.getFaceToken() != null) {
                                try {
                                    FaceSDKHandler.getFacePassHandler().deleteFace(user.getFaceToken().getBytes());
                                } catch (Exception e) {
                                    Log.i("face", "clearAllGroupsAndFaces 异常", e);
                                }
                            }
                            // Only face URLs starting with "/" are local files owned by the app;
                            // http URLs and null values are left alone.
                            if (user.getFaceUrl() != null && user.getFaceUrl().startsWith("/")) {
                                new File(user.getFaceUrl()).delete();
                            }
                            devUserDao.deleteObj(user);
                        }
                        showSuccess(LanguageUtil.i18n("成功"));
                        initListData();
                    }
                }).setNegativeButton(LanguageUtil.i18n("取消"), null).show();
    }

    /**
     * The check and the export both use the adapter's current list, so after a search only the
     * matching users are exported.
     */
    private void tipExport(){
        if (userAdapter.getItemCount() == 0) {
            showWarning(LanguageUtil.i18n("无数据"));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BDAlertDialog);
        builder.setTitle(LanguageUtil.i18n("提示")).setMessage(LanguageUtil.i18n("是否将列表数据导出到U盘"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exportUserInfoToUsb();
                    }
                }).setNegativeButton(LanguageUtil.i18n("取消"), null).show();
    }

    /**
     * Empties the whole face library, every local face image and every user row, after a
     * confirmation dialog.
     */
    private void tipDelAll(){
        if (userAdapter.getItemCount() == 0) {
            showWarning(LanguageUtil.i18n("无数据"));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BDAlertDialog);
        builder.setTitle(LanguageUtil.i18n("提示"))
                .setIcon(R.drawable.ic_alert)
                .setMessage(LanguageUtil.i18n("是否清空所有用户"))
                .setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Removing all groups also removes "faceGroup", so it is recreated at
                            // once; both import paths bind new faces into that group by name. If
                            // either call throws, the error is logged and file and row deletion
                            // still go ahead.
                            FaceSDKHandler.getFacePassHandler().clearAllGroupsAndFaces();
                            FaceSDKHandler.getFacePassHandler().createLocalGroup("faceGroup");
                        } catch (Exception e) {
                            Log.i("face", "clearAllGroupsAndFaces 异常", e);
                        }
                        // Deletes the local image files of the users currently in the adapter,
                        // then every file in the faceList directory below.
                        for (DevUser user : userAdapter.getData()) {
                            if (user.getFaceUrl() != null && user.getFaceUrl().startsWith("/"))
                                new File(user.getFaceUrl()).delete();
                        }
                        String facePath = FileUtils.getFilesPath(context) + "/faceList";
                        File files = new File(facePath);
                        if(files.exists()){
                            File file[] = files.listFiles();
                            // Only the entries directly inside faceList are deleted; File.delete
                            // does not remove a non-empty subdirectory.
                            for(int i=0;i<file.length;i++){
                                file[i].delete();
                            }
                        }

                        devUserDao.deleteAll();
                        showSuccess(LanguageUtil.i18n("成功"));
                        initListData();
                    }
                }).setNegativeButton(LanguageUtil.i18n("取消"), null).show();
    }

    /**
     * Builds user.zip at the USB root. It holds the sheet that ExcelUtils makes from the listed
     * users, plus one image per user named by user code with a .jpg extension.
     */
    private void exportUserInfoToUsb(){
        final String usbPath = RomUtil.findUsbRootPath();
        if (usbPath == null) {
            showWarning(LanguageUtil.i18n("请插入U盘"));
            return;
        }
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(){
            @Override
            public void run() {
                try {
                    // Any earlier user.zip is deleted first, because zip4j adds entries to an
                    // archive that already exists instead of replacing it.
                    File oldZip = new File(usbPath + "/" + "user.zip");
                    if (oldZip.exists())
                        oldZip.delete();
                    ZipFile zipFile = new ZipFile(usbPath + "/" + "user.zip");
                    // Entry names are written as UTF-8 so user codes with non-ASCII characters
                    // stay readable.
                    zipFile.setCharset(Charset.forName("UTF-8"));

                    final List<DevUser> devUsers = userAdapter.getData();

                    ExcelUtils exportUtils = new ExcelUtils(context);
                    File xlsFile = exportUtils.exportUser(devUsers, context);
                    if (xlsFile == null) {
                        exportFail();
                        Log.i("export", "用户文件导出失败");
                        return;
                    }

                    zipFile.addFile(xlsFile);
                    for (int i = 0; i < devUsers.size(); i++) {
                        final int pos = i;
                        final DevUser devUser = devUsers.get(pos);
                        // The progress text counts down the users left; with 5 users it shows 5
                        // for the first and 1 for the last.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setMessage("Loading..." + (devUsers.size() - pos));
                            }
                        });
                        String faceUrl = devUser.getFaceUrl();
                        // A local file is added directly. If zip4j throws, the same path is
                        // fetched through Glide's download cache instead; the get() call blocks,
                        // which works here because this runs on the worker thread.
                        if (devUser.getFaceUrl() != null && devUser.getFaceUrl().startsWith("/")) {
                            try {
                                //本地图片
                                ZipParameters parameters = new ZipParameters();
                                parameters.setFileNameInZip(devUser.getUserCode() + ".jpg");
                                zipFile.addFile(faceUrl, parameters);
                            } catch (Exception e) {
                                File faceFile = Glide.with(context.getApplicationContext())
                                        .downloadOnly().load(faceUrl).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                                ZipParameters parameters = new ZipParameters();
                                parameters.setFileNameInZip(devUser.getUserCode() + ".jpg");
                                zipFile.addFile(faceFile, parameters);
                            }
                        } else if (devUser.getFaceUrl() != null && devUser.getFaceUrl().startsWith("http")) {
                            //远程图片
                            File faceFile = Glide.with(context).load(devUser.getFaceUrl()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                            ZipParameters parameters = new ZipParameters();
                            parameters.setFileNameInZip(devUser.getUserCode() + ".jpg");
                            zipFile.addFile(faceFile.getAbsolutePath(), parameters);
                        }
                    }

                    // Schedules the success message and dialog dismissal 10000 ms later through
                    // the handler, then deletes the temporary sheet, which is already stored in
                    // the archive.
                    exportSuccess();
                    xlsFile.delete();

                } catch (Exception e) {
                    Log.e("export", "创建压缩文件失败", e);
                    exportFail();
                }
            }
        }.start();
    }

    /**
     * Runs on the UI thread because it is called from the export worker.
     */
    private void exportFail(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showWarning(LanguageUtil.i18n("导出失败"));
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    private void exportSuccess(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSuccess(LanguageUtil.i18n("导出成功"));
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }, 10000);
    }

    /**
     * The message is passed through i18n, so callers pass a translation key; null falls back to
     * the generic import-failure key.
     */
    private void importFail(final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = message;
                if (msg == null)
                    msg = "导入失败";
                showWarning(LanguageUtil.i18n(msg));
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * The message is the accumulated failure list from tipImport: empty means every user was
     * enrolled, anything else lists the users who failed.
     */
    private void importSuccess(final String message){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initListData();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                String debug = message;
                // When there are failures, the list is written to import_error.log at the USB
                // root, overwriting any earlier log. Write errors are ignored and the list is then
                // shown in a dialog that cannot be cancelled.
                if (debug.length() > 0) {
                    //写入日志文件
                    try {
                        String usbPath = RomUtil.findUsbRootPath();
                        if (usbPath != null) {
                            File log = new File(usbPath, "import_error.log");
                            OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(log));
                            writer.write(debug);
                            writer.flush();
                            writer.close();
                        }
                    } catch (Exception e) {

                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BDAlertDialog);
                    AlertDialog alertDialog = builder.setTitle(LanguageUtil.i18n("以下用户导入失败")).setMessage(message).setPositiveButton(LanguageUtil.i18n("保存日志"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).show();
                    alertDialog.setCanceledOnTouchOutside(false);

                } else {
                    showSuccess(LanguageUtil.i18n("导入成功"));
                }
            }
        });
    }

    //从外置U盘导入数据
    private void tipImport(){
        final String usbPath = RomUtil.findUsbRootPath();
        if (usbPath == null) {
            showWarning(LanguageUtil.i18n("请插入U盘"));
            return;
        }
        File zipFile = new File(usbPath, "user.zip");
        if (! zipFile.exists()) {
            showWarning(LanguageUtil.i18n("未找到压缩包") + "\n" + "user.zip");
            return;
        }
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(){
            @Override
            public void run() {
                try {
                    ZipFile userZip = new ZipFile(usbPath + "/" + "user.zip");
                    userZip.setCharset(Charset.forName("UTF-8"));
                    // A corrupt archive is reported through the handler and stops the import
                    // before anything is read.
                    if (! userZip.isValidZipFile()) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showWarning(LanguageUtil.i18n("压缩包可能被损坏"));
                                progressDialog.dismiss();
                            }
                        });
                        return;
                    }
                    // The sheet must be stored exactly as user.xls inside the archive; an empty or
                    // unreadable sheet also stops the import.
                    FileHeader userXls = userZip.getFileHeader("user.xls");
                    if (userXls == null) {
                        importFail("xls文件不存在");
                        return;
                    }
                    ExcelUtils exportUtils = new ExcelUtils(context);
                    final List<DevUser> dbUsers = exportUtils.importUser(userZip.getInputStream(userXls));
                    if (dbUsers == null || dbUsers.size() == 0) {
                        importFail("xls文件读取失败");
                        return;
                    }

                    // Maps each user code to the image header found in the first pass, so the
                    // second pass can open the image without searching again.
                    Map<String, FileHeader> imageMap = new HashMap<>();

                    for (final DevUser devUser: dbUsers) {
                        // A single user without an image aborts the whole import and names that
                        // user in the warning.
                        FileHeader userImage = findUserFaceImage(userZip, devUser.getUserCode());
                        if (userImage == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showWarning(devUser.getUserName() + " " + LanguageUtil.i18n("找不到图片"));
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();
                                }
                            });
                            return;
                        } else {
                            imageMap.put(devUser.getUserCode(), userImage);
                            // The limit is 1048576 bytes (1024 × 1024) of uncompressed size; an
                            // image of 1048576 bytes passes, while one of 1048577 bytes aborts the
                            // import.
                            if (userImage.getUncompressedSize() > 1048576L) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showWarning(devUser.getUserName() + " " + LanguageUtil.i18n("文件过大"));
                                        if (progressDialog != null && progressDialog.isShowing())
                                            progressDialog.dismiss();
                                    }
                                });
                                return;
                            }
                        }
                    }

                    Log.i("import", "开始创建人脸数据");
                    long startTime = System.currentTimeMillis();
                    FacePassHandler facePassHandler = FaceSDKHandler.getFacePassHandler();
                    StringBuffer debug = new StringBuffer();
                    for (int i = 0; i < dbUsers.size(); i++) {
                        final int pos = i;
                        final DevUser devUser = dbUsers.get(pos);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.setMessage("Loading... " + (dbUsers.size() - pos));
                            }
                        });
                        FacePassAddFaceResult faceResult = null;
                        try {
                            Bitmap bitmap;
                            // try-with-resources closes the zip entry stream as soon as the bitmap
                            // is decoded.
                            try (InputStream in = userZip.getInputStream(imageMap.get(devUser.getUserCode()))) {
                                bitmap = BitmapFactory.decodeStream(in);
                            }
                            faceResult = facePassHandler.addFace(bitmap);
                            // A result of 0 means the SDK accepted the face. The face is bound to
                            // "faceGroup" first, and only then is the database row written.
                            if (faceResult.result == 0) {
                                //加入FaceSet
                                facePassHandler.bindGroup("faceGroup", faceResult.faceToken);
                                //存入数据库
                                DevUser oldUser = devUserDao.selectUserByUserCode(devUser.getUserCode());
                                // For a user code not seen before, the whole sheet row is inserted
                                // with the new token, face enabled and the bitmap saved under the
                                // user code.
                                if (oldUser == null) {
                                    devUser.setFaceToken(new String(faceResult.faceToken));
                                    devUser.setFaceEnable(1);
                                    String fileUrl = FileUtils.saveBitmapToPath(context, bitmap, devUser.getUserCode());
                                    devUser.setFaceUrl(fileUrl);
                                    devUserDao.insertObj(devUser);

                                } else {
                                    //人脸库中有人脸图片，先删除
                                    if (oldUser.getFaceUrl() != null && oldUser.getFaceUrl().startsWith("/")) {
                                        new File(oldUser.getFaceUrl()).delete();
                                    }
                                    //再删除人脸库中的旧人脸
                                    if (oldUser.getFaceToken() != null) {
                                        facePassHandler.deleteFace(oldUser.getFaceToken().getBytes());
                                    }

                                    oldUser.setFaceToken(new String(faceResult.faceToken));
                                    oldUser.setFaceEnable(1);
                                    String fileUrl = FileUtils.saveBitmapToPath(context, bitmap, devUser.getUserCode());
                                    oldUser.setFaceUrl(fileUrl);
                                    devUserDao.updateObj(oldUser);
                                }

                            } else {
                                // A rejected face is recorded as "code_name-result", for example
                                // "1002_Ann-3" for a result of 3, one line per user.
                                debug.append(devUser.getUserCode()).append("_").append(devUser.getUserName());
                                debug.append("-").append(faceResult.result);
                                debug.append("\n");
                            }

                        } catch (Exception e) {
                            // An exception here skips just this user: its new face is removed,
                            // it is added to the failure list, and the loop moves on.
                            Log.i("import", "创建人脸库异常", e);
                            // When the face had already been added, it is unbound and deleted so
                            // the SDK holds no face without a matching row; the user is recorded
                            // as "code_name" with no result.
                            if (faceResult != null && faceResult.result == 0) {
                                try {
                                    facePassHandler.unBindGroup("faceGroup", faceResult.faceToken);
                                    facePassHandler.deleteFace(faceResult.faceToken);
                                } catch (Exception e1) {
                                    Log.i("import", "创建人脸库异常", e1);
                                }
                            }
                            debug.append(devUser.getUserCode()).append("_").append(devUser.getUserName()).append("\n");
                        }

                    }
                    Log.i("import", "导入完成, 用时: " + (System.currentTimeMillis() - startTime));
                    importSuccess(debug.toString());

                } catch (Exception e) {
                    Log.e("import", "导入失败", e);
                    importFail(null);
                }
            }
        }.start();
    }

    /**
     * Imports from a bare user.xls at the USB root, whose rows carry precomputed face features;
     * the sheet is processed on a worker thread.
     */
    private void importServerData(){
        String usbPath = RomUtil.findUsbRootPath();
        if (usbPath == null) {
            showWarning(LanguageUtil.i18n("请插入U盘"));
            return;
        }
        final File xlsFile = new File(usbPath, "user.xls");
        if (! xlsFile.exists()) {
            showWarning(LanguageUtil.i18n("xls文件不存在") + "\n" + "user.xls");
            return;
        }
        progressDialog = new ProgressDialog(context, R.style.BDAlertDialog);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new Thread(){
            @Override
            public void run() {
                handlerFeatureExcel(xlsFile);
            }
        }.start();
    }

    /**
     * Opens the sheet together with a writable copy that targets the same file, so each row's
     * outcome in column 10 is saved back into user.xls. The columns are: 0 id, 1 name, 2 code, 3
     * sex, 4 phone, 5 dept, 6 card, 7 remark, 8 Base64 feature, 9 face URL, 10 status.
     */
    private void handlerFeatureExcel(File file){
        boolean networkConnected = false;
        try {
            Workbook readWorkBook = Workbook.getWorkbook(file);
            WritableWorkbook workBook = Workbook.createWorkbook(file, readWorkBook);
            WritableSheet sheet = workBook.getSheet(0);

            int rows = sheet.getRows();

            FacePassHandler facePassHandler = FaceSDKHandler.getFacePassHandler();
            BatchBindingVo paramVo = new BatchBindingVo();
            paramVo.setDevSn(DataSaveUtil.getInstance().getDevicesSn());

            // Cells written with this format get a yellow background; it marks the rows that
            // failed.
            WritableCellFormat red = new WritableCellFormat();
            red.setBackground(Colour.YELLOW);

            errorCount = 0;

            // Row 0 is taken as the header, so data starts at row 1.
            for (int i = 1; i < rows; i++) {
                final int pos = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the rows left, counting from the total; a sheet of 11 rows starts
                        // at 10 and ends at 1.
                        progressDialog.setMessage("Loading... " + (rows - pos));
                    }
                });

                String stateStr = optCell(sheet, 10, i);
                // A row already marked "ok" in any letter case is not imported again, but its id
                // is still added to the binding request; the "OK" this method writes matches on
                // the next run.
                if ("ok".equalsIgnoreCase(stateStr)) {
                    paramVo.addUserId(Long.parseLong(optCell(sheet,0, i)));
                    continue;
                }

                String idStr = optCell(sheet, 0, i);
                String nameStr = optCell(sheet, 1, i);
                String codeStr = optCell(sheet, 2, i);
                String sexStr = optCell(sheet, 3, i);
                String phoneStr = optCell(sheet, 4, i);
                String deptStr = optCell(sheet, 5, i);
                String cardStr = optCell(sheet, 6, i);
                String mrkStr = optCell(sheet, 7, i);
                String featureBase64 = optCell(sheet, 8, i);
                String urlStr = optCell(sheet,9, i);

                // Card and remark are the only values not passed to isEmpty; a row flagged there
                // gets an error cell and is skipped.
                if (isEmpty(idStr, nameStr, sexStr, codeStr, phoneStr, deptStr, featureBase64, urlStr)) {
                    sheet.addCell(new Label(10, i, LanguageUtil.i18n("必填项为空"), red));
                    errorCount += 1;
                    continue;
                }

                try {
                    byte[] featureData = Base64.decode(featureBase64, Base64.NO_WRAP);
                    // An existing user with the same id is deleted and rebuilt. A
                    // FacePassException from removing its old face is ignored, so the row is still
                    // deleted.
                    DevUser oldDevUser = devUserDao.selectUserById(Long.parseLong(idStr));
                    DevUser devUser = new DevUser();
                    devUser.setId(Long.parseLong(idStr));
                    devUser.setDeptId(Long.parseLong(deptStr));
                    devUser.setUserName(nameStr);
                    devUser.setUserCode(codeStr);
                    devUser.setIcCard(cardStr);
                    devUser.setUserPhone(phoneStr);
                    devUser.setFaceUrl(urlStr);
                    devUser.setSex(Integer.parseInt(sexStr));
                    devUser.setStatus(0);
                    devUser.setCreateTime(new Date());
                    devUser.setRemark(mrkStr);
                    devUser.setFaceEnable(1);
                    if (oldDevUser != null) {
                        //删除
                        Log.i("import", nameStr + " : 此用户已存在, 删除重建");
                        try {
                            facePassHandler.deleteFace(oldDevUser.getFaceToken().getBytes());

                        } catch (FacePassException e) {

                        }
                        devUserDao.deleteObj(oldDevUser);
                    }

                    // The decoded feature is inserted directly, with no image; a null token is
                    // turned into an exception so the row is marked as an extraction error.
                    String token = facePassHandler.insertFeature(featureData, new FacePassFeatureAppendInfo());
                    if (token == null)
                        throw new RuntimeException("特征提取失败");

                    devUser.setFaceToken(token);
                    devUserDao.insertObj(devUser);

                    //加入FaceSet
                    facePassHandler.bindGroup("faceGroup", token.getBytes());

                    paramVo.addUserId(devUser.getId());
                    // Only a fully processed row gets the OK mark and has its id added to the
                    // request.
                    Label label = new Label(10, i, "OK");
                    sheet.addCell(label);
                } catch (SQLiteConstraintException e) {
                    Log.e("import", "sql保存失败", e);
                    errorCount += 1;
                    sheet.addCell(new Label(10, i, "UNIQUE CONSTRAINT FAILED " + e.getMessage(), red));

                } catch (Exception e) {
                    Log.e("import", "特征提取失败", e);
                    errorCount += 1;
                    sheet.addCell(new Label(10, i, "EXTRACT FEATURE EXCEPTION " + e.getMessage(), red));

                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.setMessage("loading...");
                }
            });

            // Writing and closing the workbook commits every status cell to the file; until this
            // runs, none of the loop's marks are saved.
            workBook.write();
            workBook.close();

            long upStartTime = System.currentTimeMillis();
            //后台关联
            Response<ResponseInfo<List<Long>>> resp = baseApiService.batchBindingSync(paramVo).execute();
            if (resp.isSuccessful()) {
                ResponseInfo<List<Long>> responseInfo = resp.body();
                if (responseInfo != null && responseInfo.isSuccess()) {
                    networkConnected = true;
                }
                if (responseInfo != null)
                    Log.w("import", "后台关联返回: " + responseInfo.toString());
            }

            // With 2 failed rows and a failed binding, the message is the localized "failed : 2"
            // followed by the localized "binding failed, import again" line.
            String message;
            if (errorCount > 0)
                message = LanguageUtil.i18n("失败") + " : " + errorCount;
            else
                message = LanguageUtil.i18n("导入完成");
            if (! networkConnected)
                message += "\n" + LanguageUtil.i18n("后台关联失败, 请重新导入");

            imprtMessage = message;

            //从后台关联开始算起, 满3秒后再显示结果
            long remainTime = 3000 - (System.currentTimeMillis() - upStartTime);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initListData();
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.BDAlertDialog);
                    AlertDialog alertDialog = builder.setTitle(LanguageUtil.i18n("完成")).setMessage(imprtMessage).setPositiveButton(LanguageUtil.i18n("确定"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setCancelable(false).show();
                    alertDialog.setCanceledOnTouchOutside(false);
                }
            }, remainTime);

        } catch (Exception e) {
            Log.e("import", "导入失败", e);
            importFail(null);
        }

    }

    /**
     * Returns the cell's text, or null when the sheet lookup throws, such as for a column past the
     * end of a short row.
     */
    private String optCell(WritableSheet sheet,int col,int row){
        try{
            Cell cell = sheet.getCell(col, row);
            return cell.getContents();
        }catch(Exception e){
            return null;
        }
    }

    /**
     * Prefers code.png over code.jpg for the given user code; returns null when neither exists or
     * when the lookup throws.
     */
    public static FileHeader findUserFaceImage(ZipFile zipFile, String devCode) {
        try {
            FileHeader userPng = zipFile.getFileHeader(devCode + ".png");
            if (userPng != null)
                return userPng;
            else
                return zipFile.getFileHeader(devCode + ".jpg");

        } catch (Exception e) {
            Log.e("import", "读取头像图片异常", e);
            return null;
        }
    }
}
