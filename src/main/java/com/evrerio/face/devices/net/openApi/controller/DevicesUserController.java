/*
 * Serves the device's user-management operations: paging, adding, editing, deleting, exporting and
 * importing face users, each returning an AjaxResult or a response body. Adding, editing with a
 * new photo and importing first register the picture with the face SDK and bind the returned face
 * token to the "faceGroup" group. Only then do they store the row through the Room DevUserDao, and
 * add and import undo the SDK registration when a later step fails. Behaviour splits on
 * DataSaveUtil.isStandAlone(): stand-alone mode keeps photos as files on the device and writes the
 * database directly, while networked mode sends the user to the platform through Retrofit and
 * stores the server's copy locally. Photos arrive as base64 text or zip entries and leave as
 * base64 strings or a zip file.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.evrerio.face.devices.activity.UserManagerActivity;
import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.FaceSDKHandler;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.bean.ResponseInfo;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.BaseApiService;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.net.RetrofitManager;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.net.openApi.model.PaginationResult;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.DevUserDao;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.BitmapFaceUtil;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.FileUtils;
import com.evrerio.face.devices.util.poi.ExcelUtils;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.framework.body.StringBody;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mcv.facepass.FacePassException;
import mcv.facepass.FacePassHandler;
import mcv.facepass.types.FacePassAddFaceResult;
import mcv.facepass.types.FacePassExtractFeatureResult;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;

import retrofit2.Response;

/**
 * Every public method is synchronous: it blocks on Glide futures and Retrofit execute() calls, so
 * each call waits for image decoding and network round trips before returning.
 */
public class DevicesUserController {


    /**
     * Looked up once in the constructor from the application-wide database and shared by all
     * methods.
     */
    private final DevUserDao devUserDao;

    /**
     * Requires MyApplication to be initialised, since the database is obtained from its instance.
     */
    public DevicesUserController() {
        devUserDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).devUserDao();
    }

    /**
     * Returns one page of users whose name matches a LIKE pattern, together with the total match
     * count so the caller can work out the number of pages. pageNum is 1-based: pageNum 3 with
     * pageSize 10 gives offset (3-1)*10 = 20, i.e. rows 21 to 30. The count runs first, and the
     * page query is skipped when it is zero, which leaves an empty list in the result.
     */
    public AjaxResult listData(int pageNum, int pageSize, DevUser devUser) {
        // 当前查询参数下的总数量
        String keyword = "%" + (devUser.getUserName() == null ? "" : devUser.getUserName()) + "%";
        // The name is wrapped as %name%, so "ann" becomes "%ann%" and a null name gives "%%". The
        // same pattern feeds both the count and the page query, so the two agree.
        int total = devUserDao.selectUserFilterCount(keyword);
        PaginationResult<DevUser> paginationResult = new PaginationResult<>();
        paginationResult.setPageNum(pageNum);
        paginationResult.setPageSize(pageSize);
        paginationResult.setTotal(total);
        List<DevUser> devUsers = new ArrayList<>();
        // 有数据时, 去查当前页的数据
        if (total > 0) {
            devUsers = devUserDao.selectUserFilter(keyword, (pageNum - 1) * pageSize, pageSize);
            for (DevUser devUser1 : devUsers) {
                // Only photos whose faceUrl does not start with "http" are converted; remote URLs
                // are returned unchanged. The replacement happens only in the returned objects,
                // since nothing here writes them back to the database.
                if (devUser1.getFaceUrl() != null && !devUser1.getFaceUrl().startsWith("http")) {
                    // 单机版 获取头像的byte[]数组,返回base64
                    try {
                        FutureTarget<Bitmap> futureTarget = Glide.with(MyApplication.getMyApplication())
                                        .asBitmap()
                                        .load(devUser1.getFaceUrl())
                                        .submit();
                        // Blocks until Glide has decoded the file. On any failure the original
                        // path stays in faceUrl and the loop moves on to the next user.
                        Bitmap bitmap = futureTarget.get();
                        devUser1.setFaceUrl(BitmapFaceUtil.bitmapBase64(bitmap));
                    } catch (Exception e) {
                        Log.e("http", "头像转 base64 异常", e);
                    }
                }
            }
        }
        paginationResult.setData(devUsers);
        return AjaxResult.success(paginationResult);
    }


    /**
     * Registers a new user from a base64 photo carried in faceUrl. Validation and the
     * duplicate-code check run before any SDK call, so a rejected request leaves no face in the
     * SDK. The face is then registered and bound before the row is written, and in networked mode
     * it is removed again if the platform does not accept the user. Returns the stored DevUser,
     * with its generated id in stand-alone mode, or an error.
     */
    public AjaxResult add(DevUser devUser) {
        if (BaseActivity.isEmpty(devUser.getUserName(), devUser.getUserCode(), devUser.getFaceUrl())) {
            return AjaxResult.error(LanguageUtil.i18n("参数不能为空"));
        }
        String faceBase64 = devUser.getFaceUrl();
        // A data-URL prefix is stripped: "data:image/jpeg;base64,AAAA" has its first comma at an
        // index greater than 0, so only "AAAA" is kept. A string that starts with a comma is left
        // as is.
        if (devUser.getFaceUrl().indexOf(",") > 0) {
            faceBase64 = devUser.getFaceUrl().split(",")[1];
        }
        // The limit counts base64 characters, not bytes: 1024*1024 = 1,048,576 characters decode
        // to about 786,432 bytes.
        if (faceBase64.length() > 1024*1024) {
            return AjaxResult.error(LanguageUtil.i18n("文件过大"));
        }
        // In stand-alone mode the user code is later passed to saveBitmapToPath as the photo's
        // name. Codes that are empty, ".", "..", or that contain a directory part are therefore
        // refused.
        if (DataSaveUtil.getInstance().isStandAlone() && !isPlainFileName(devUser.getUserCode())) {
            return AjaxResult.error();
        }
        // The device serial is stamped on the new user, replacing whatever the request sent.
        devUser.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
        // 用户编号不能重复
        DevUser devUser1 = devUserDao.selectUserByUserCode(devUser.getUserCode());
        // Checked before registration, so a duplicate code leaves nothing in the SDK to clean up.
        if (devUser1 != null) {
            return AjaxResult.error(LanguageUtil.i18n("用户编号重复"));
        }
        try {
            byte[] faceData = Base64.decode(faceBase64, Base64.NO_WRAP);  // 将base64照片转成 byte[]
            // Glide decodes the raw bytes into a Bitmap. Bad base64 text or an undecodable image
            // throws and ends in the generic error at the bottom.
            Bitmap bitmap = Glide.with(MyApplication.getMyApplication()).asBitmap().load(faceData).submit().get();
            // 调用尚德的接口新增这个头像
            FacePassAddFaceResult facePassAddFaceResult = FaceSDKHandler.getFacePassHandler().addFace(bitmap);
            // 人脸入库成功, 继续后续的操作
            if (facePassAddFaceResult.result == 0) {
                // Reached only when the SDK returns 0. Any other result skips straight to the
                // generic error with nothing to undo. The token is kept as a String on the user so
                // that later edits and deletes can remove this face.
                FaceSDKHandler.getFacePassHandler().bindGroup("faceGroup", facePassAddFaceResult.faceToken);
                devUser.setFaceToken(new String(facePassAddFaceResult.faceToken));
                devUser.setFaceEnable(1);  // 默认启用人脸
                if (DataSaveUtil.getInstance().isStandAlone()) {
                    // 单机版, 保存头像到设备中
                    devUser.setFaceUrl(FileUtils.saveBitmapToPath(MyApplication.getMyApplication(), bitmap, devUser.getUserCode()));
                    // insertObj returns the new row ids, and the first one is copied back so the
                    // response carries the generated id.
                    List<Long> aLong = devUserDao.insertObj(devUser);
                    devUser.setId(aLong.get(0));
                    return AjaxResult.success(devUser);
                } else {
                    // 联网版, 穿透到平台, 平台保存头像
                    FacePassExtractFeatureResult extractFeatureResult = FaceSDKHandler.getFacePassHandler().extractFeature(bitmap);
                    // The feature vector is optional: if extraction fails, the user is still sent
                    // without faceFeature.
                    if (extractFeatureResult.result == 0) {
                        devUser.setFaceFeature(Base64.encodeToString(extractFeatureResult.featureData, Base64.NO_WRAP));
                    }
                    devUser.setFaceUrl(faceBase64);  // 头像使用 base64 穿透到平台, 保存下来
                    Response<ResponseInfo<DevUser>> response = null;
                    try {
                        // A network exception is only logged and leaves response null. That falls
                        // through to the face cleanup below rather than to the outer catch.
                        response = RetrofitManager.create(BaseApiService.class).addUserSync(devUser).execute();
                    } catch (Exception e) {
                        Log.i("http", "新增用户异常", e);
                    }
                    if (response != null && response.isSuccessful()) {
                        ResponseInfo<DevUser> responseInfo = response.body();
                        // The local row is built from the platform's returned copy, not from the
                        // request; only the local face token and the enable flag are added to it.
                        if (responseInfo.isSuccess()) {
                            DevUser devUserInfo = responseInfo.getData();
                            devUserInfo.setFaceToken(devUser.getFaceToken());
                            devUserInfo.setFaceEnable(1);  // 默认启用人脸
                            devUserDao.insertObj(devUserInfo);
                            return AjaxResult.success(devUserInfo);
                        }
                    }
                    // 联网版请求后台服务失败, 删除此头像
                    try {
                        // Reached on any reply that is not a success. The face is unbound and
                        // deleted so the SDK holds no face without a matching row, and failures of
                        // this cleanup are only printed.
                        FaceSDKHandler.getFacePassHandler().unBindGroup("faceGroup", facePassAddFaceResult.faceToken);
                        FaceSDKHandler.getFacePassHandler().deleteFace(facePassAddFaceResult.faceToken);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            Log.i("http", "新增用户异常", e);
        }
        // Also reached when the SDK rejects the face (result other than 0), giving an error with
        // no message.
        return AjaxResult.error();
    }


    /**
     * Updates an existing user identified by id. Networked mode always drops the incoming photo
     * and only forwards the text fields to the platform. Stand-alone mode either keeps the stored
     * photo and token or, when a new photo is sent, registers it before removing the old face.
     * Returns success without data, or an error.
     */
    public AjaxResult saveEdit(DevUser devUser) {
        if (BaseActivity.isEmpty(devUser.getUserName(), devUser.getUserCode()) || devUser.getId() == null) {
            return AjaxResult.error(LanguageUtil.i18n("参数不能为空"));
        }
        // 联网版请求后台,不需要传递图像; 单机版请求后台,需要传递图像
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            devUser.setFaceUrl(null);
        }
        // 修改用户中没有头像修改
        if (devUser.getFaceUrl() == null) {
            if (DataSaveUtil.getInstance().isStandAlone()) {
                // The stored row must exist; an unknown id returns an error and changes nothing.
                DevUser devUser1 = devUserDao.selectUserById(devUser.getId());
                if (devUser1 == null) {
                    return AjaxResult.error();
                }
                // Face path, face token, remark and face-enable flag are not taken from the
                // request; they are carried over from the stored row.
                devUser.setUpdateTime(new Date());
                devUser.setFaceUrl(devUser1.getFaceUrl());
                devUser.setFaceToken(devUser1.getFaceToken());
                devUser.setRemark(devUser1.getRemark());
                devUser.setFaceEnable(devUser1.getFaceEnable());
                // The merged request object is written as a whole, so name, code and other request
                // fields replace the stored ones while the four carried-over fields keep their
                // stored values.
                devUserDao.updateObj(devUser);
                return AjaxResult.success();
            } else {
                // 联网版, 重新请求服务器更新数据
                try {
                    // The device serial is stamped on the request, as in add.
                    devUser.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
                    Response<ResponseInfo<DevUser>> devicesUpdateResponse = RetrofitManager.create(BaseApiService.class).editUserSync(devUser).execute();
                    // A reply that is not 2xx skips both returns and ends in the generic error
                    // below; an IOException does the same after logging.
                    if (devicesUpdateResponse.isSuccessful() ) {
                        ResponseInfo<DevUser> responseInfo = devicesUpdateResponse.body();
                        if (responseInfo.isSuccess()) {
                            DevUser devUserInfo = responseInfo.getData();
                            // As in add, the local row is the server copy with the enable flag set
                            // to 1 and the face token taken from the request body.
                            devUserInfo.setFaceEnable(1);  // 默认启用人脸
                            devUserInfo.setFaceToken(devUser.getFaceToken());
                            devUserDao.updateObj(devUserInfo);
                            return AjaxResult.success();
                        } else {
                            return AjaxResult.error();
                        }
                    }
                } catch (IOException e) {
                    Log.i("http", "修改用户异常", e);
                }
            }
        } else {
            // 用户图像有修改
            String faceBase64 = devUser.getFaceUrl();
            // The same data-URL stripping and 1,048,576-character limit as in add.
            if (devUser.getFaceUrl().indexOf(",") > 0) {
                faceBase64 = devUser.getFaceUrl().split(",")[1];
            }
            if (faceBase64.length() > 1024*1024) {
                return AjaxResult.error(LanguageUtil.i18n("文件过大"));
            }
            // The same file-name rule as in add, because the user code again names the saved
            // photo.
            if (DataSaveUtil.getInstance().isStandAlone() && !isPlainFileName(devUser.getUserCode())) {
                return AjaxResult.error();
            }
            // 重新新增人脸数据, 成功后再删除原有的头像
            try {
                // 将base64照片转成 byte[]
                byte[] faceData = Base64.decode(faceBase64, Base64.NO_WRAP);
                Bitmap bitmap = Glide.with(MyApplication.getMyApplication()).asBitmap().load(faceData).submit().get();
                // 调用尚德的接口新增这个头像
                FacePassAddFaceResult facePassAddFaceResult = FaceSDKHandler.getFacePassHandler().addFace(bitmap);
                // 人脸入库成功, 继续后续的操作
                if (facePassAddFaceResult.result == 0) {
                    // The new face is stored and bound before the old one is deleted, so a
                    // rejected photo leaves the previous face in place.
                    FaceSDKHandler.getFacePassHandler().bindGroup("faceGroup", facePassAddFaceResult.faceToken);
                    // 删除原有的头像
                    if (devUser.getFaceToken() != null) {
                        try {
                            // The old token comes from the request body, not the database.
                            // deleteFace errors are ignored so that a face already gone does not
                            // block the edit.
                            FaceSDKHandler.getFacePassHandler().deleteFace(devUser.getFaceToken().getBytes());
                        } catch (FacePassException e) {
                        }
                    }
                    // The new token replaces the old one on the object that is saved next.
                    devUser.setFaceToken(new String(facePassAddFaceResult.faceToken));
                    if (DataSaveUtil.getInstance().isStandAlone()) {
                        // 单机版, 保存头像到设备中
                        devUser.setFaceUrl(FileUtils.saveBitmapToPath(MyApplication.getMyApplication(), bitmap, devUser.getUserCode()));
                        // Accepting a new photo clears the remark and resets the enable flag to 1,
                        // even if the flag had been turned off.
                        devUser.setRemark("");
                        devUser.setFaceEnable(1);  // 默认启用人脸
                        devUserDao.updateObj(devUser);
                        return AjaxResult.success();
                    } else {
                        // 联网版,保存到平台服务
                        devUser.setFaceUrl(faceBase64);
                        devUser.setRemark("");
                        devUser.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
                        Response<ResponseInfo<DevUser>> response = RetrofitManager.create(BaseApiService.class).editUserSync(devUser).execute();
                        if (response.isSuccessful()) {
                            ResponseInfo<DevUser> responseInfo = response.body();
                            if (responseInfo.isSuccess()) {
                                DevUser devUserInfo = responseInfo.getData();
                                devUserInfo.setFaceEnable(1);  // 默认启用人脸
                                devUserInfo.setFaceToken(devUser.getFaceToken());
                                devUserDao.updateObj(devUserInfo);
                                return AjaxResult.success();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Log.i("http", "修改用户异常", e);
            }
        }
        // Shared exit for a rejected face, a failed or refused platform call, or an exception.
        return AjaxResult.error();
    }


    /**
     * Accepts only a bare name with no directory part: new File("a/b").getName() is "b", which
     * differs from "a/b", so "a/b" is refused, while "A001" passes. Null, empty, "." and ".." are
     * refused explicitly.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !".".equals(name) && !"..".equals(name)
                && name.equals(new File(name).getName());
    }


    /**
     * Deletes the user's face from the SDK by its stored token. A null token does nothing and SDK
     * errors are swallowed, so callers go on to delete the row either way.
     */
    private void removeFaceToken(DevUser devUser) {
        if (devUser.getFaceToken() != null) {
            try {
                FaceSDKHandler.getFacePassHandler().deleteFace(devUser.getFaceToken().getBytes());
            } catch (FacePassException e) {
            }
        }
    }


    /**
     * Removes a user by id. Stand-alone mode deletes the face, the row and the local photo file
     * immediately. Networked mode does so only after the platform confirms, so a failed call
     * leaves everything on the device unchanged.
     */
    public AjaxResult delete(long userId) {
        DevUser devUser = devUserDao.selectUserById(userId);
        if (devUser == null) {
            return AjaxResult.error();
        }
        if (DataSaveUtil.getInstance().isStandAlone()) {
            removeFaceToken(devUser);
            devUserDao.deleteObj(devUser);
            // Only absolute paths are treated as local files; remote URLs are left alone.
            if (devUser.getFaceUrl() != null && devUser.getFaceUrl().startsWith("/")) {
                Log.i("init", "单机版本, 删除用户同时删除图片");
                new File(devUser.getFaceUrl()).delete();  // 删除头像文件
            }
            return AjaxResult.success();
        } else {
            try {
                devUser.setDevSn(DataSaveUtil.getInstance().getDevicesSn());
                Response<ResponseInfo<String>> response = RetrofitManager.create(BaseApiService.class).deleteUserSync(devUser).execute();
                // Both HTTP success and the body's own success flag are required before anything
                // local is removed.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    removeFaceToken(devUser);
                    devUserDao.deleteObj(devUser);
                    return AjaxResult.success();
                }
            } catch (IOException e) {
                Log.i("http", "删除设备用户失败", e);
            }
            return AjaxResult.error();
        }
    }


    /**
     * Builds user.zip in external storage from the spreadsheet produced by ExcelUtils plus one
     * photo per user, named by user code, and returns it as a download. An exception anywhere in
     * the loop aborts the whole export and returns a JSON error body instead of the file.
     */
    public ResponseBody export(HttpResponse response) {
        try {
            String zipPath = Environment.getExternalStorageDirectory().getPath() + "/user.zip";
            File zipFile = new File(zipPath);
            // Any earlier archive is removed first, because zip4j adds entries to an existing file
            // instead of replacing it.
            if (zipFile.exists()) {  //删除前一个zip文件夹
                zipFile.delete();
            }
            // 创建压缩文件
            ZipFile zipFile1 = new ZipFile(zipFile);
            // UTF-8 keeps non-ASCII names in the archive's entry names readable.
            zipFile1.setCharset(Charset.forName("UTF-8"));
            // 查询所有数据库中的用户信息
            List<DevUser> users = devUserDao.selectUserListAll();
            // 导出用户信息到execl中
            File exportExcel = new ExcelUtils(MyApplication.getMyApplication()).exportUser(users, MyApplication.getMyApplication());
            // A null file from ExcelUtils is the one failure reported before any photo is read.
            if (exportExcel == null) {  // 返回空则导出异常
                Log.i("export", "用户文件导出失败");
                return new StringBody(GsonUtils.createGson().toJson(AjaxResult.error(LanguageUtil.i18n("导出失败"))));
            }
            zipFile1.addFile(exportExcel);
            // 循环获取用户头像
            for (int i = 0; i < users.size(); i++) {
                DevUser devUser = users.get(i);
                String faceUrl = devUser.getFaceUrl();
                // Local photos (absolute paths) are copied straight in as "<userCode>.jpg", e.g.
                // "A001.jpg". If adding the file throws, Glide loads the same path into its cache
                // and that copy is added instead.
                if (devUser.getFaceUrl() != null && devUser.getFaceUrl().startsWith("/")) {
                    try {
                        ZipParameters parameters = new ZipParameters();
                        parameters.setFileNameInZip(devUser.getUserCode() + ".jpg");  // 添加图片到zip中
                        zipFile1.addFile(faceUrl, parameters);
                    } catch (Exception e) {
                        FutureTarget<File> futureTarget = Glide.with(MyApplication.getMyApplication())
                                .downloadOnly()
                                .load(faceUrl)
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        File cacheFile = futureTarget.get();
                        ZipParameters parameters = new ZipParameters();
                        parameters.setFileNameInZip(devUser.getUserCode() + ".jpg");  // 添加图片到zip中
                        zipFile1.addFile(cacheFile, parameters);
                    }
                } else {  // 联网版导出用户, 需要将头像也一同下载
                    // Remote photos are downloaded through Glide at original size and added from
                    // Glide's cache file. Users with no photo, or with any other URL form, get no
                    // image entry.
                    if (devUser.getFaceUrl() != null && devUser.getFaceUrl().startsWith("http")) {
                        FutureTarget<File> futureTarget = Glide.with(MyApplication.getMyApplication()).load(devUser.getFaceUrl()).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        File cacheFile = futureTarget.get();
                        String path = cacheFile.getAbsolutePath();
                        ZipParameters parameters = new ZipParameters();
                        parameters.setFileNameInZip(devUser.getUserCode() + ".jpg");  // 添加图片到zip中
                        zipFile1.addFile(path, parameters);
                    }
                }
            }
            // The headers mark the body as a download named user.zip.
            FileBody fileBody = new FileBody(zipFile);
            response.setHeader("Content-Type", "application/download");
            response.setHeader("content-disposition", "attachment;fileName=" + zipFile.getName());
            return fileBody;
        } catch (Exception e) {   // 创建zip文件异常
            Log.e("export", "创建压缩文件失败", e);
            return  new StringBody(GsonUtils.createGson().toJson(AjaxResult.error(LanguageUtil.i18n("导出失败"))));
        }
    }


    /**
     * Imports users from an uploaded zip holding user.xls and one photo per user code, in
     * stand-alone mode only. A first pass validates every row (plain user code, a matching image,
     * at most 1,048,576 bytes) and returns on the first problem without touching the SDK or the
     * database. A second pass registers each face and inserts or updates the row. Rows that fail
     * in the second pass are listed and skipped rather than ending the import.
     */
    public AjaxResult importExcel(MultipartFile zipFileData) {
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            return AjaxResult.error(LanguageUtil.i18n("联网版请在后台导入用户"));
        }
        // The upload is copied into the app cache directory under a fixed name, and the finally
        // block removes it on every exit.
        File cacheZipFile = new File(MyApplication.getMyApplication().getCacheDir(), "user.zip");
        try {
            zipFileData.transferTo(cacheZipFile);  // 将文件转存到缓存目录中
            ZipFile zipFile = new ZipFile(cacheZipFile);
            zipFile.setCharset(Charset.forName("UTF-8"));
            if (!zipFile.isValidZipFile()) {
                return AjaxResult.error(LanguageUtil.i18n("压缩包可能被损坏"));
            }
            // The sheet must be an entry named exactly "user.xls".
            FileHeader excelFile = zipFile.getFileHeader("user.xls");  // 获取 user.xls 原始数据
            if (excelFile == null) {
                return AjaxResult.error(LanguageUtil.i18n("xls文件不存在"));
            }
            Context context = MyApplication.getMyApplication();
            // 解析 user.xls 数据, 获取人员信息
            List<DevUser> devUserList = new ExcelUtils(context).importUser(zipFile.getInputStream(excelFile)); // 获得表格中数据记录
            // Both null and an empty list from importUser mean the sheet could not be used.
            if (devUserList == null || devUserList.size() == 0) {  // 用户文件解析失败后,返回数据为空
                return AjaxResult.error(LanguageUtil.i18n("xls文件读取失败"));
            }
            // 挨个检查每个数据对象是否都是图片
            Map<String, FileHeader> stringFileHeaderMap = new HashMap<>();
            for (DevUser devUser : devUserList) {
                // A bad code stops the whole import with a plain error, because the code becomes
                // the photo's file name in the second pass.
                if (!isPlainFileName(devUser.getUserCode())) {
                    return AjaxResult.error();
                }
                // 通过 usercode 找到对应的头像图片
                FileHeader findUserFaceImage = UserManagerActivity.findUserFaceImage(zipFile, devUser.getUserCode());
                if (findUserFaceImage == null) {
                    return AjaxResult.error(devUser.getUserName() + " " + LanguageUtil.i18n("找不到图片"));
                }
                // Headers are cached by code so the second pass reads the same entry without
                // searching the archive again.
                stringFileHeaderMap.put(devUser.getUserCode(), findUserFaceImage);
                // 检查图片文件的大小是否超过 1M
                long zipImageSize = findUserFaceImage.getUncompressedSize();
                // Here the limit is the uncompressed image size in bytes, 1,048,576, not a base64
                // length as in add.
                if (zipImageSize > 1024*1024L) {
                    return AjaxResult.error(devUser.getUserName() + " " + LanguageUtil.i18n("文件过大"));
                }
            }
            Log.i("import", "开始创建人脸数据");
            // 走到这一步,说明后续所有的操作准备好了所有的环境,只需要走导入流程执行就可以了
            long start = System.currentTimeMillis();
            FacePassHandler facePassHandler = FaceSDKHandler.getFacePassHandler();
            StringBuffer errUserMsg = new StringBuffer();
            for (int i=0; i<devUserList.size(); i++) {
                DevUser devUser = devUserList.get(i);
                // The log counts down the users left, e.g. 3, 2, 1 for three users.
                Log.i("import", "Loading... " + (devUserList.size()-i));
                FacePassAddFaceResult facePassAddFaceResult = null;
                try {
                    // 1, 先注册图片
                    Bitmap bitmap;
                    // Each image is decoded straight from its zip entry, and the stream is closed
                    // before registration.
                    try (InputStream inputStream = zipFile.getInputStream(stringFileHeaderMap.get(devUser.getUserCode()))) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                    facePassAddFaceResult = facePassHandler.addFace(bitmap);
                    // 人脸注册成功
                    if (facePassAddFaceResult.result == 0) {
                        facePassHandler.bindGroup("faceGroup", facePassAddFaceResult.faceToken);
                        // The code decides between insert and update. A new code inserts the sheet
                        // row. An existing code keeps the stored row and replaces only its photo
                        // file, token and enable flag, ignoring the other sheet fields.
                        DevUser devUser1 = devUserDao.selectUserByUserCode(devUser.getUserCode());
                        // 表中没数据,新增到数据库中
                        if (devUser1 == null) {
                            devUser.setFaceToken(new String(facePassAddFaceResult.faceToken));  // 保存 faceToken 对象
                            devUser.setFaceEnable(1);  // 默认启用人脸
                            devUser.setFaceUrl(FileUtils.saveBitmapToPath(context, bitmap, devUser.getUserCode()));
                            devUserDao.insertObj(devUser);
                        } else {  // 数据中有数据,修改头像, 先清理文件,再修改保存到数据库中
                            if (devUser1.getFaceUrl() != null && devUser1.getFaceUrl().startsWith("/")) {
                                new File(devUser1.getFaceUrl()).delete();  // 删除原始图片
                            }
                            if (devUser1.getFaceToken() != null) {  // 删除人脸 faceToken 对象
                                // A throw here is handled by the catch below, which unbinds and
                                // deletes the face just added.
                                facePassHandler.deleteFace(devUser1.getFaceToken().getBytes());
                            }
                            devUser1.setFaceToken(new String(facePassAddFaceResult.faceToken));  // 保存 faceToken 对象
                            devUser1.setFaceEnable(1);  // 默认启用人脸
                            devUser1.setFaceUrl(FileUtils.saveBitmapToPath(context, bitmap, devUser.getUserCode()));
                            devUserDao.updateObj(devUser1);
                        }
                    } else {
                        // Failed registrations are collected as "code_name" lines and returned as
                        // success data; an empty string means every face was registered. Users
                        // that throw are logged and also appear in this list.
                        errUserMsg.append(devUser.getUserCode()).append("_").append(devUser.getUserName()).append("\n");
                    }
                } catch (Exception e) {
                    Log.i("import", "创建人脸库异常", e);
                    // Only a face that was stored (result 0) needs undoing. Unbind and delete are
                    // tried separately so that one failing does not skip the other.
                    if (facePassAddFaceResult != null && facePassAddFaceResult.result == 0) {
                        try {
                            facePassHandler.unBindGroup("faceGroup", facePassAddFaceResult.faceToken);
                        } catch (Exception e1) {
                            Log.i("import", "创建人脸库异常", e1);
                        }
                        try {
                            facePassHandler.deleteFace(facePassAddFaceResult.faceToken);
                        } catch (Exception e1) {
                            Log.i("import", "创建人脸库异常", e1);
                        }
                    }
                    errUserMsg.append(devUser.getUserCode()).append("_").append(devUser.getUserName()).append("\n");
                }
            }
            Log.i("import", "导入完成, 用时: " + (System.currentTimeMillis()-start));
            // The success data carries the failure list, e.g. "A001_Ann\nB002_Bob\n" when two
            // users failed.
            return AjaxResult.success(errUserMsg.toString());
        } catch (Exception e) {
            Log.e("import", "导入失败", e);
            // Errors outside the per-user loop, such as an unreadable upload, return the exception
            // message.
            return AjaxResult.error(e.getMessage());
        } finally {  // 最终要清理此次放在临时目录的缓存文件
            if (cacheZipFile.exists()) {
                cacheZipFile.delete();
            }
        }
    }

}
