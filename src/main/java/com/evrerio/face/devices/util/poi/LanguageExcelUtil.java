/*
 * Loads translation rows from the bundled language.xls asset into SysLanguage objects. Each data
 * row supplies a source string and seventeen language columns. If the first header cell differs
 * from the expected text, every column is read two places further right. The method returns null
 * if the workbook cannot be opened.
 */
package com.evrerio.face.devices.util.poi;

import android.content.Context;
import android.util.Log;

import com.evrerio.face.devices.room.entity.SysLanguage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;

public class LanguageExcelUtil {
    // 加载asset 目录下的语言包
    public static List<SysLanguage> loadAssets(Context context) {
        List<SysLanguage> list = null;
        Workbook workbook = null;
        // The try-with-resources closes the asset stream, and the finally block closes the
        // workbook.
        try (InputStream inputStream = context.getAssets().open("language.xls")) {
            workbook = Workbook.getWorkbook(inputStream);
            // 读取第一个工作表
            Sheet sheet = workbook.getSheet(0);
            // The list is created only after the workbook opens, so an earlier failure returns
            // null, while a later one returns the rows added so far.
            list = new ArrayList<>();

            int start = 0;
            // 首格不是"原字符串"时，数据从第三列开始
            String probablyName = getContent(sheet, 0, 0);
            // With the expected header, source is column 0 and the last language is column 17;
            // otherwise they are columns 2 and 19.
            if (!"原字符串".equals(probablyName)) {
                start = 2;
            }

            // Row 0 is the header, so data rows start at 1.
            for (int i = 1; i < sheet.getRows(); i++) {
                SysLanguage sysLanguage = new SysLanguage();
                sysLanguage.setSource(getContent(sheet, 0 + start, i));
                sysLanguage.setZhCn(getContent(sheet, 1 + start, i));
                sysLanguage.setZhHk(getContent(sheet, 2 + start, i));
                sysLanguage.setEnUs(getContent(sheet, 3 + start, i));
                sysLanguage.setKoKr(getContent(sheet, 4 + start, i));
                sysLanguage.setJaJp(getContent(sheet, 5 + start, i));

                sysLanguage.setAr(getContent(sheet, 6 + start, i));
                sysLanguage.setFr(getContent(sheet, 7 + start, i));
                sysLanguage.setDe(getContent(sheet, 8 + start, i));
                sysLanguage.setEs(getContent(sheet, 9 + start, i));
                sysLanguage.setIt(getContent(sheet, 10 + start, i));

                sysLanguage.setEnRin(getContent(sheet, 11 + start, i));
                sysLanguage.setIn(getContent(sheet, 12 + start, i));
                sysLanguage.setTh(getContent(sheet, 13 + start, i));
                sysLanguage.setRu(getContent(sheet, 14 + start, i));
                sysLanguage.setPt(getContent(sheet, 15 + start, i));

                sysLanguage.setMs(getContent(sheet, 16 + start, i));
                sysLanguage.setVi(getContent(sheet, 17 + start, i));
                list.add(sysLanguage);
            }
        } catch (Exception e) {
            Log.e("language", "Assets language load fail", e);
        } finally {
            if (workbook != null) {
                workbook.close();
            }
        }
        return list;
    }

    /**
     * 获取内容
     */
    private static String getContent(Sheet sheet, int column, int row) {
        // A missing or unreadable cell gives null, so a short row still loads with its remaining
        // fields empty.
        try {
            return sheet.getCell(column, row).getContents();
        } catch (Exception e) {
            return null;
        }
    }
}
