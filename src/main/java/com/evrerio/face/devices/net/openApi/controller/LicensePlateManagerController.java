/*
 * Manages two lists of plate numbers stored on the device, the licensePlate table and the car
 * manager (plate approval) table, each through its own DAO. Callers can bulk-import both lists
 * from an Excel sheet, search either list with a substring match, and add or delete entries. Every
 * method that changes data first checks that the device runs in stand-alone mode and otherwise
 * returns a localized error. The list queries work in both modes. A duplicate is detected by
 * looking up its name in the database before inserting.
 */
package com.evrerio.face.devices.net.openApi.controller;

import android.util.Log;

import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.MyApplication;
import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.net.openApi.model.AjaxResult;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CarManagerDao;
import com.evrerio.face.devices.room.dao.LicensePlateDao;
import com.evrerio.face.devices.room.entity.CarManager;
import com.evrerio.face.devices.room.entity.LicensePlate;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.yanzhenjie.andserver.http.multipart.MultipartFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

/**
 * 车辆管理相关操作
 * */
public class LicensePlateManagerController {

    private LicensePlateDao licensePlateDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication())
            .licensePlateDao();
    private CarManagerDao carManagerDao = MyDatabase.getAppDatabase(MyApplication.getMyApplication()).carManagerDao();

    //导入车牌
    public AjaxResult importExcel(MultipartFile file) {
        // This check runs before the file is opened, so a networked device never reads the upload.
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            return AjaxResult.error(LanguageUtil.i18n("联网版请在后台操作"));
        }
        List<LicensePlate> licensePlateList = new ArrayList<>();
        List<CarManager> carManagerList = new ArrayList<>();
        try {
            Workbook book = Workbook.getWorkbook(file.getStream());
            try {
            // Only the first sheet is read, and the loop starts at row 1 so that row 0 can hold
            // headers.
            Sheet childSheet = book.getSheet(0);
            for (int j = 1; j < childSheet.getRows(); j++) {
                // Each column is read in its own try, so a missing or unreadable cell in column 0
                // does not stop column 1 of the same row. Such errors are dropped silently.
                try {
                    String id = childSheet.getCell(0, j).getContents();
                    if (BaseActivity.isNotEmpoty(id) && licensePlateDao.selectLicensePlateExist(id) == null) {
                        // The length test comes after the existence check, so an 18-character
                        // value already stored is skipped rather than rejected. A new 18-character
                        // value ends the whole import before anything is inserted, because inserts
                        // happen only after the loop.
                        if (id.length() > 17) {
                            return AjaxResult.error(LanguageUtil.i18n("最大长度不能超过17位"));
                        }
                        LicensePlate licensePlate = new LicensePlate(id);
                        licensePlateList.add(licensePlate);
                    }
                } catch (Exception e) {
                }
                try {
                    // Column 1 feeds the car manager table under the same rules as column 0.
                    String idd = childSheet.getCell(1, j).getContents();
                    if (BaseActivity.isNotEmpoty(idd) && carManagerDao.selectLicensePlateExist(idd) == null) {
                        if (idd.length() > 17) {
                            return AjaxResult.error(LanguageUtil.i18n("最大长度不能超过17位"));
                        }
                        CarManager carManager = new CarManager(idd);
                        carManagerList.add(carManager);
                    }
                } catch (Exception e) {
                }
            }
            } finally {
                // Closed in finally, so the workbook is released even when the loop returns early
                // on an over-long value.
                book.close();
            }
            // Empty rows and values already in the database both leave the lists empty, so the
            // message names both causes.
            if (licensePlateList.size() == 0 && carManagerList.size() == 0) {
                return AjaxResult.error(LanguageUtil.i18n("无数据") + "," + LanguageUtil.i18n("重复"));
            }
            if (licensePlateList.size() > 0) {
                licensePlateDao.insertObj(licensePlateList);
            }
            if (carManagerList.size() > 0) {
                carManagerDao.insertObj(carManagerList);
            }
        } catch (IOException e) {
            // Failures reading the upload stream land here. Workbook parse errors and DAO failures
            // fall to the next catch, which answers the same way.
            Log.e("import", "导入车牌失败", e);
            return AjaxResult.error(LanguageUtil.i18n("失败") + " : " + e.getMessage());
        }  catch (Exception e) {
            Log.e("import", "导入车牌失败", e);
            return AjaxResult.error(LanguageUtil.i18n("失败") + " : " + e.getMessage());
        }
        return AjaxResult.success();
    }

    public AjaxResult licensePlateList(LicensePlate carLicensePlate){
        List<LicensePlate> userInfoList;
        if(carLicensePlate.getName() != null && carLicensePlate.getName().trim().length() > 0){
            // The pattern wraps the untrimmed name, so "AB" becomes "%AB%" and " AB" becomes "%
            // AB%". A name that is blank after trimming returns every plate.
            String name = "%" + carLicensePlate.getName() + "%";
            userInfoList = licensePlateDao.selectLicensePlateLike(name);
        } else {
            userInfoList = licensePlateDao.selectAll();
        }
        return AjaxResult.success(userInfoList);
    }

    public AjaxResult licensePlateCreate(LicensePlate carLicensePlate){
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            return AjaxResult.error(LanguageUtil.i18n("联网版请在后台操作"));
        }
        // Lookup by name is the duplicate rule: a plate whose name already exists is refused with
        // a "duplicate" error.
        if(licensePlateDao.selectLicensePlateExist(carLicensePlate.getName()) == null){
            licensePlateDao.insertObj(new LicensePlate[]{carLicensePlate});
            return AjaxResult.success();
        }
        return AjaxResult.error(LanguageUtil.i18n("重复"));
    }

    /**
     * This overload removes the given plates from the table and returns success whatever number of
     * rows matched.
     */
    public AjaxResult licensePlateCreate(List<LicensePlate> carLicensePlate){
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            return AjaxResult.error(LanguageUtil.i18n("联网版请在后台操作"));
        }
        licensePlateDao.deleteObj(carLicensePlate);
        return AjaxResult.success();
    }

    //车牌核准——列表查询
    public AjaxResult confirmByList(CarManager confirm){
        List<CarManager> userInfoList;
        // Same search rule as licensePlateList, applied to the car manager table.
        if(confirm.getName() != null && confirm.getName().trim().length() > 0){
            String name = "%" + confirm.getName() + "%";
            userInfoList = carManagerDao.selectCarManagerLike(name);
        } else {
            userInfoList = carManagerDao.selectAll();
        }
        return AjaxResult.success(userInfoList);
    }

    //车牌核准——创建
    public AjaxResult confirmByCreate(CarManager confirm){
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            return AjaxResult.error(LanguageUtil.i18n("联网版请在后台操作"));
        }
        // Duplicates are refused by name, as in licensePlateCreate.
        if(carManagerDao.selectLicensePlateExist(confirm.getName()) == null){
            carManagerDao.insertObj(new CarManager[]{confirm});
            return AjaxResult.success();
        }
        return AjaxResult.error(LanguageUtil.i18n("重复"));
    }


    //车牌核准——删除
    public AjaxResult confirmByDelete(List<CarManager> confirmList){
        if (!DataSaveUtil.getInstance().isStandAlone()) {
            return AjaxResult.error(LanguageUtil.i18n("联网版请在后台操作"));
        }
        // Deletes the given entries and returns success without checking how many were removed.
        carManagerDao.deleteObj(confirmList);
        return AjaxResult.success();
    }


}
