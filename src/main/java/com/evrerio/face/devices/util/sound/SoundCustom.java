/*
 * Plays six spoken prompts with matching toasts, using files kept under the app's external
 * config/voice folder: 1.ogg to 6.ogg and a tips.txt of key=value toast texts. The constructor
 * loads these into the inherited SoundPool under keys 1 to 6 and fills tipMap, but only when all
 * seven files are present. copyRes refreshes that folder from a voice folder on a USB drive
 * through loadUsbRes and copyFile; files copied after construction are not loaded into this
 * instance. Each play method takes its toast text from tipMap under its own sound number and
 * otherwise falls back to a translated built-in text, except playPass, which then shows and plays
 * nothing.
 */
package com.evrerio.face.devices.util.sound;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.evrerio.face.devices.language.LanguageUtil;
import com.evrerio.face.devices.util.RomUtil;
import com.evrerio.face.devices.util.TempUtils;

import es.dmoral.toasty.Toasty;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 读取外部存储器：/Android/data/<package name>/files
 */
public class SoundCustom extends SoundManager {
    /**
     * Absolute path of the voice folder, set once in the constructor and shared by the existence
     * check, the loader and the USB copy.
     */
    private String configPath;
    /**
     * Toast texts from tips.txt keyed by the same numbers as the sounds, e.g. "1" for the near
     * prompt; stays empty when the local files are incomplete.
     */
    private Map<String, String> tipMap = new HashMap<>();

    public SoundCustom(Context context) {
        super(context);
        // /Android/data/<package name>/files/config/voice
        configPath = context.getExternalFilesDir("") + "/config/voice";

        // With any of the seven files missing the constructor stops here, so neither tips nor
        // sounds 1 to 6 are loaded.
        if (!isExists()) {
            // 判断外部存储器有没有配置文件
            return;
        }
        File tipFile = new File(configPath, "/tips.txt");
        if (tipFile.exists()) {
            readTips(tipFile);
        }

        // An exception from any load ends the loop, leaving the later numbers unmapped.
        try {
            for (int i = 1; i <= 6; i++) {
                String tempSound = String.format("%s/%d.ogg", configPath, i);
                // The sound ID goes into soundMap under the file number, so 1.ogg is what
                // soundMap.get(1) plays in playNear.
                soundMap.put(i, soundPool.load(tempSound, 1));
            }
        } catch (Exception e) {
            Log.i("sound", "access 文件加载失败", e);
        }
    }

    /**
     * 检测资源文件是否存在
     */
    public boolean isExists() {
        // True only when 1.ogg through 6.ogg and tips.txt all exist in configPath; their size and
        // content are not checked.
        for (int i = 1; i <= 6; i++) {
            String tempSound = String.format("%s/%d.ogg", configPath, i);
            if (!new File(tempSound).exists()) {
                return false;
            }
        }

        if (!new File(configPath, "/tips.txt").exists()) {
            return false;
        }

        return true;
    }

    /**
     * 检测 U 盘是否存在资源文件
     */
    private boolean usbExists() {
        // Same seven-file check as isExists, but against a voice folder at the USB root; false
        // when no USB root is found.
        String usbPath = RomUtil.findUsbRootPath();
        if (usbPath == null) {
            return false;
        }
        File voiceFile = new File(usbPath + "/voice");
        if (!voiceFile.exists()) {
            return false;
        }
        for (int i = 1; i <= 6; i++) {
            File file = new File(voiceFile, i + ".ogg");
            if (!file.exists()) {
                return false;
            }
        }
        File tipFile = new File(voiceFile, "tips.txt");
        if (!tipFile.exists()) {
            return false;
        }
        return true;
    }

    /**
     * 复制资源
     *
     * @return false 复制文件操作
     */
    public boolean copyRes() {
        // 判断是否存在
        if (usbExists()) {
            // A complete USB set always overwrites the local copy, even when a complete local one
            // already exists.
            loadUsbRes();
            Toasty.success(context, "已更新", Toasty.LENGTH_SHORT, true).show();
            return true;
        }
        // 检测是否有资源文件
        if (isExists()) {
            // No complete USB set but a complete local one, so nothing is copied.
            return true;
        }
        // 尝试复制文件
        loadUsbRes();

        // Reached only when loadUsbRes did not throw; it throws with no USB root, no voice folder
        // or a missing .ogg, so this covers a USB set lacking only tips.txt, whose six sounds were
        // still copied.
        return false;
    }

    /**
     * 读取 U 盘复制资源到外部存储器
     */
    private void loadUsbRes() {
        // Each failure throws a RuntimeException carrying a user-facing message instead of
        // returning a status, so callers of copyRes receive these exceptions.
        String usbPath = RomUtil.findUsbRootPath();
        if (usbPath == null) {
            throw new RuntimeException("请插入U盘");
        }
        File voiceFile = new File(usbPath + "/voice");
        if (!voiceFile.exists()) {
            throw new RuntimeException("资源文件不存在");
        }
        File targetPath = new File(configPath);
        if (!targetPath.exists()) {
            targetPath.mkdirs();
        }

        // Files are checked and copied in order 1 to 6; a throw midway leaves the earlier files
        // already replaced.
        for (int i = 1; i <= 6; i++) {
            File file = new File(voiceFile, i + ".ogg");
            if (!file.exists()) {
                throw new RuntimeException("资源文件不存在");
            }
            File target = new File(configPath, i + ".ogg");
            if (!copyFile(file, target)) {
                Log.i("SoundPool", "资源: " + file.toString() + " 复制到: " + target);
                throw new RuntimeException("文件复制失败");
            }
        }

        File srcTip = new File(voiceFile, "tips.txt");
        File targetTip = new File(configPath, "tips.txt");
        // The result is ignored: a missing tips.txt on the drive leaves the six sounds copied and
        // raises nothing.
        copyFile(srcTip, targetTip);
    }

    /**
     * Copies src to dst in 1 KB chunks, creating dst's parent folders first, and returns false on
     * any IOException, including a missing src.
     */
    public static boolean copyFile(File src, File dst) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            File parentFile = dst.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.flush();
            // Forces the written bytes to the storage device before success is reported.
            out.getFD().sync();
            out.close();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Closing again after the success path is harmless; this block matters when an
            // exception skipped the closes above.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {}
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * Reads UTF-8 lines of the form key=value into tipMap, trimming both sides, e.g. "4 =
     * ${userName} ${temp} ok" stores "4" mapped to "${userName} ${temp} ok".
     */
    private void readTips(File tipFile) {
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(tipFile), "utf-8"));
            String text;
            while ( (text = bufferedReader.readLine()) != null ) {
                String[] split = text.split("=");
                // Any line that does not split into exactly two parts, such as a blank line or a
                // value containing '=', ends reading, and the later lines are ignored.
                if (split.length != 2) {
                    break;
                }
                tipMap.put(split[0].trim(), split[1].trim());
                Log.i("SoundPool", text);
            }
            return;
        } catch (Exception e) {
            // Read errors are only logged; entries read before the error stay in tipMap.
            Log.e("SoundPool", "tips.txt 读取异常", e);
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {}
            }
        }
    }

    /**
     * A missing key or an empty value, as stored from a line like "5= ", falls back to defaultVal.
     */
    private String getTip(String key, String defaultVal) {
        String tip = tipMap.get(key);
        if (tip == null || tip.length() == 0) {
            return defaultVal;
        }
        return tip;
    }

    @Override
    public void playNear() {
        String tip = getTip("1", LanguageUtil.i18n("请靠近"));
        Toasty.warning(context, tip, Toasty.LENGTH_SHORT, true).show();
        // Key 1 is the sound loaded from 1.ogg; in each prompt below the tip key and the sound
        // number are the same.
        soundPool.play(soundMap.get(1), 1,1, 0, 0, 1);
    }

    @Override
    public void playWearMasks() {
        String tip = getTip("2", LanguageUtil.i18n("请佩戴口罩"));
        Toasty.warning(context, tip, Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(2), 1,1, 0, 0, 1);
    }

    @Override
    public void playReTemp() {
        String tip = getTip("3", LanguageUtil.i18n("请重新测温"));
        Toasty.warning(context, tip, Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(3), 1,1, 0, 0, 1);
    }

    @Override
    public void playTempNormal(String name, String ambientTemperature) {
        String defaultTip = LanguageUtil.i18n("体温正常");
        String tip = getTip("4", defaultTip);
        // Without a $ in the tip the text is name, formatted temperature and tip joined by spaces;
        // with one, the tip is a template, e.g. "${userName}: ${temp}" with name Li becomes "Li: "
        // followed by the formatted temperature.
        String text = name + " " + TempUtils.format(ambientTemperature, config) + " " + tip;
        if (tip.contains("$")) {
            // 自定义提示
            text = tip.replaceAll("\\$\\{userName\\}", name)
                    .replaceAll("\\$\\{temp\\}", TempUtils.format(ambientTemperature, config));
        }
        Toasty.success(context, text, Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(4), 1,1, 0, 0, 1);
    }

    @Override
    public void playTempNormal(String name, String ambientTemperature, int gravity) {
        String defaultTip = LanguageUtil.i18n("体温正常");
        String tip = getTip("4", defaultTip);
        String text = name + " " + TempUtils.format(ambientTemperature, config) + " " + tip;
        if (tip.contains("$")) {
            // 自定义提示
            text = tip.replaceAll("\\$\\{userName\\}", name)
                    .replaceAll("\\$\\{temp\\}", TempUtils.format(ambientTemperature, config));
        }
        Toast toast = Toasty.success(context, text, Toasty.LENGTH_SHORT, true);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        soundPool.play(soundMap.get(4), 1,1, 0, 0, 1);
    }

    @Override
    public void playTempAbnormal(String name, String ambientTemperature) {
        // Without key 5 in tips.txt, the built-in abnormal text is shown, as in SoundHint.
        String tip = getTip("5", LanguageUtil.i18n("体温异常"));
        String defaultTip = name + " " + TempUtils.format(ambientTemperature, config) + " " + tip;
        if (tip.contains("$")) {
            // 自定义提示
            defaultTip = tip.replaceAll("\\$\\{userName\\}", name)
                    .replaceAll("\\$\\{temp\\}", TempUtils.format(ambientTemperature, config));
        }
        Toasty.error(context, defaultTip, Toasty.LENGTH_SHORT, true).show();
        soundPool.play(soundMap.get(5), 1,1, 0, 0, 1);
    }

    @Override
    public void playPass(String name) {
        // With no key 6 in tips.txt this returns null, and playPass then shows no toast and plays
        // no sound.
        String tip = getTip("6", null);

        if (tip != null) {
            // tip is non-null here, so this second lookup returns the same tip and the text is the
            // name followed by it.
            String defaultTip = name + " " + getTip("6", LanguageUtil.i18n("请通行"));
            // Only ${userName} is substituted in the pass prompt; a ${temp} in tip 6 is shown as
            // written.
            if (tip.contains("$")) {
                // 自定义提示
                defaultTip = tip.replaceAll("\\$\\{userName\\}", name);
            }
            Toasty.success(context, defaultTip, Toasty.LENGTH_SHORT, true).show();
            soundPool.play(soundMap.get(6), 1,1, 0, 0, 1);
        }
    }
}
