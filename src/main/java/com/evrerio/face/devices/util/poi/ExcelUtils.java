/*
 * Reads and writes .xls workbooks with jxl. exportUser writes a user list to one sheet. importUser
 * reads the first sheet back into DevUser objects. exportCurrentRecord writes the records to a
 * sheet and decodes each record's stored base64 face image into list.zip, adding the finished
 * workbook to that zip last. The constructor fetches the DAO that supplies those images.
 */
package com.evrerio.face.devices.util.poi;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.evrerio.face.devices.base.BaseActivity;
import com.evrerio.face.devices.base.DevicesConfig;
import com.evrerio.face.devices.net.GsonUtils;
import com.evrerio.face.devices.room.MyDatabase;
import com.evrerio.face.devices.room.dao.CurrentRecordDao;
import com.evrerio.face.devices.room.entity.DevUser;
import com.evrerio.face.devices.util.DataSaveUtil;
import com.evrerio.face.devices.util.FileUtils;
import com.evrerio.face.devices.util.TempUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;

public class ExcelUtils {
    private CurrentRecordDao currentRecordDao;
    public ExcelUtils(Context context) {
        // Used only by exportCurrentRecord, to look up each record's face image by id.
        currentRecordDao = MyDatabase.getAppDatabase(context).currentRecordDao();
    }

    private ExportCountListener exportCountListener;

    public void setExportCountListener(ExportCountListener exportCountListener) {
        this.exportCountListener = exportCountListener;
    }

    /**
     * 导出用户数据
     */
    public File exportUser(List<DevUser> users,Context context) {
        // Header cells go in row 0, and user i goes in row i + 1. On any failure the workbook is
        // closed quietly and null is returned instead of the file.
        WritableWorkbook workbook = null;
        try {
            File file = new File(FileUtils.getFilesPath(context), "user.xls");

            // Removing any earlier user.xls first means each export starts from an empty workbook.
            if (file.exists()) {
                file.delete();
            }
            // 创建一个工作簿
            workbook = Workbook.createWorkbook(file);
            // 创建一个工作表
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);

            String[] names = new String[]{"登録者名", "登録者番号", "性別", "電話番号"};
            for (int i = 0; i < names.length; i++) {
                sheet.addCell(new Label(i, 0, names[i]));
            }
            for (int i = 0; i < users.size(); i++) {
                DevUser user = users.get(i);
                sheet.addCell(new Label(0, i + 1, user.getUserName()));
                sheet.addCell(new Label(1, i + 1, user.getUserCode()));
                // A null sex is written as an empty cell through intFormat instead of the text
                // "null".
                sheet.addCell(new Label(2, i + 1, intFormat(user.getSex())));
                sheet.addCell(new Label(3, i + 1, user.getUserPhone()));
            }

            // 写入数据
            workbook.write();

            // 关闭文件
            workbook.close();
            return file;
        } catch (Exception e) {
            Log.e("jxl", "导出用户文件失败", e);
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    /**
     * Parses the cell text as an int, and any failure returns 2: "1" gives 1, while "" or a
     * missing cell gives 2.
     */
    public int getSex(Sheet sheet, int column, int row) {
        try {
            String text = sheet.getCell(column, row).getContents();
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 2;
        }
    }

    /**
     * Any exception while reading the cell returns null instead of aborting the row.
     */
    public String getCellContent(Sheet sheet, int column, int row) {
        try {
            return sheet.getCell(column, row).getContents();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Row 0 is skipped as the header. Columns 0 and 1 are read without a guard, so a failure there
     * makes the whole import return null. An import holding only a header row returns an empty
     * list.
     */
    public List<DevUser> importUser(InputStream inputStream) {
        List<DevUser> users = new ArrayList<>();
        Log.i("jxl", "开始读取xls");
        try {
            Workbook workbook = Workbook.getWorkbook(inputStream);
            // 读取第一个工作表
            Sheet sheet = workbook.getSheet(0);
            for (int i = 1; i < sheet.getRows(); i++) {
                DevUser user = new DevUser();
                user.setUserName(sheet.getCell(0, i).getContents());
                user.setUserCode(sheet.getCell(1, i).getContents());
                user.setSex(getSex(sheet, 2, i));
                user.setUserPhone(getCellContent(sheet, 3, i));

                try {
                    String deptId = sheet.getCell(4, i).getContents();
                    // Empty, blank or literal "null" department ids are skipped. Non-numeric ids
                    // are swallowed and leave deptId unset.
                    if (deptId != null && !"null".equalsIgnoreCase(deptId) && deptId.trim().length() > 0) {
                        try {
                            user.setDeptId(Long.parseLong(deptId));
                        } catch (NumberFormatException e) {

                        }
                    }
                } catch (Exception e) {
                }

                try {
                    // Any non-empty content in column 7 marks the user as having a feature;
                    // columns 5 and 6 are not read.
                    Cell cell = sheet.getCell(7, i);
                    if (cell != null && BaseActivity.isNotEmpoty(cell.getContents())) {
                        user.setHaveFeature(true);
                    }
                } catch (Exception e) {
                }

                // Every imported user starts with status 0.
                user.setStatus(0);

                users.add(user);
            }
            Log.i("jxl", "excel 文件读取完成");
        } catch (Exception e) {
            Log.e("jxl", "导入用户数据失败", e);
            return null;
        }

        return users;
    }

    private String longFormat(Long value) {
        if (value == null) {
            return "";
        }
        return String.valueOf(value);
    }

    /**
     * Turns null into an empty string so blank values do not show up as "null" in the sheet.
     */
    private String intFormat(Integer value) {
        if (value == null) {
            return "";
        }
        return String.valueOf(value);
    }

    public interface ExportCountListener {
        /**
         * count is the total number of records, and index is 1-based, reported after each record
         * is handled.
         */
        void onExportIndex(int count, int index);
    }

    /**
     * 导出用户签到信息
     *
     * @param abspath zip 文件夹
     */
    public boolean exportCurrentRecord(List<CurrentRecordExcel> records, String abspath, ExportCountListener exportCountListener) {
        // Returns true only when the sheet and every image were added to abspath/list.zip; any
        // exception returns false.
        WritableWorkbook workbook = null;
        try {

            // zip 文件
            File list = new File(abspath + "/list.zip");

            // Deleting the old zip keeps images from an earlier export out of this one.
            if (list.exists()) {
                list.delete();
            }

            ZipFile zipFile = new ZipFile(abspath + "/list.zip");
            // Entry names include user names, so they are encoded as UTF-8.
            zipFile.setCharset(Charset.forName("UTF-8"));

            // excel 文件
            String savePath = Environment.getExternalStorageDirectory().toString();
            // The workbook is built in the external storage root, not in abspath, and only goes
            // into the zip at the end.
            File file = new File(savePath, "list.xls");

            if (file.exists()) {
                file.delete();
            }

            // 创建一个工作簿
            workbook = Workbook.createWorkbook(file);
            // 创建一个工作表
            WritableSheet sheet = workbook.createSheet("Sheet1", 0);

            String[] names = new String[]{"No", "登録者番号", "登録者名", "体温", "時間", "アルコール濃度", "出発/帰着", "車ナンバー", "確認者"};
            for (int i = 0; i < names.length; i++) {
                sheet.addCell(new Label(i, 0, names[i]));
            }

            DevicesConfig devicesConfig = DataSaveUtil.getInstance().getDevicesConfig();

            for (int i = 0; i < records.size(); i++) {
                CurrentRecordExcel record = records.get(i);
                sheet.addCell(new Label(0, i + 1, String.valueOf(record.getId())));
                sheet.addCell(new Label(1, i + 1, record.getUserCode()));
                sheet.addCell(new Label(2, i + 1, record.getUserName()));

                // A missing temperature becomes "0.0" before TempUtils.format applies the device
                // config.
                String temp = "0.0";

                if (record.getTemp() != null) {
                    temp = record.getTemp();
                }
                sheet.addCell(new Label(3, i + 1, TempUtils.format(temp, devicesConfig)));
                sheet.addCell(new Label(4, i + 1, formatTime(record.getCreateTime())));
                sheet.addCell(new Label(5, i + 1, String.valueOf(record.getAlcoholResult())));
                // A null scene stays as the text "null"; 0 maps to the first label, and any other
                // value maps to the second.
                String scenes = String.valueOf(record.getScenes());
                if (record.getScenes() != null) {
                    scenes = record.getScenes() == 0 ? "出発" : "帰着";
                }
                sheet.addCell(new Label(6, i + 1, scenes));
                // String.valueOf writes null plate or confirmer values as the text "null".
                sheet.addCell(new Label(7, i + 1, String.valueOf(record.getLicensePlate())));
                sheet.addCell(new Label(8, i + 1, String.valueOf(record.getConfirmBy())));

                // Makes one database lookup per record. The image is stored as base64 and decoded
                // with NO_WRAP; a record without one (card, QR, password, no pictures) gets no image file.
                String avatorBase64 = currentRecordDao.selectById(record.getId()).getFaceImageBase64();

                ZipParameters parameters = new ZipParameters();
                // Entry names follow id-name-code.jpg with nulls blanked; for example id 12, a
                // null name and code "A7" give "12--A7.jpg".
                parameters.setFileNameInZip(String.format("%s-%s-%s.jpg", record.getId(), toStringNull(record.getUserName()), toStringNull(record.getUserCode())));

                if (avatorBase64 != null) {
                    InputStream inputStream = new ByteArrayInputStream(Base64.decode(avatorBase64, Base64.NO_WRAP));

                    zipFile.addStream(inputStream, parameters);
                }

                if (exportCountListener != null) {
                    // Progress goes to the listener passed as an argument, not to the one stored
                    // by setExportCountListener.
                    exportCountListener.onExportIndex(records.size(), i + 1);
                }
            }
            // 写入数据
            workbook.write();

            // 关闭文件
            workbook.close();
            // Clearing the reference keeps the catch block from closing the workbook a second time
            // if the zip step fails.
            workbook = null;

            zipFile.addFile(file);
            // The xls is copied into the zip first, then marked to be removed when the VM exits.
            file.deleteOnExit();

            return true;
        } catch (Exception e) {
            Log.e("jxl", "导出用户文件失败", e);
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (Exception ignored) {
                }
            }
            return false;
        }
    }

    /**
     * null 或字符串 "null" 转为空字符串
     */
    private String toStringNull(String value) {
        // For example, "null" and null both become "", while "Ann" stays "Ann".
        if (value == null || "null".equals(value)) {
            return "";
        } else {
            return value;
        }
    }

    /**
     * Own copy of the GsonUtils formatter. A null createTime throws inside format and fails the whole
     * record export.
     */
    SimpleDateFormat simpleDateFormat = (SimpleDateFormat) GsonUtils.sdf.clone();

    private String formatTime(Date time) {
        return simpleDateFormat.format(time);
    }
    private String stringFormat(String name) {
        // Replaces null with an empty string.
        if (name == null) {
            return "";
        }
        return name;
    }
}
