/*
 * Injects a back key press and shows or hides the bottom navigation bar. The bar methods hand a wm
 * overscan command to runCommand, which feeds it to a root shell started with su, so they only
 * work where su can be run.
 */
package com.evrerio.face.devices.util;

import android.app.Instrumentation;
import android.view.KeyEvent;

import java.io.DataOutputStream;

public class ShellUtils {
    /**
     * 执行返回键
     */
    public static void black() {
        // sendKeyDownUpSync cannot run on the main thread, so the key is sent from a new thread,
        // and the method returns before the key is delivered.
        new Thread() {
            @Override
            public void run() {
                Instrumentation inst = new Instrumentation();
                inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
            }
        }.start();
    }

    /**
     * 隐藏底部虚拟导航栏
     */
    public static void hideNavigationBar() {
        // A bottom overscan of -210 moves the bottom edge below the screen, and showNavigationBar
        // resets all four insets to 0.
        String[] command = {"wm overscan 0,0,0,-210"};
        runCommand(command);
    }

    /**
     * 显示底部虚拟导航栏
     */
    public static void showNavigationBar() {
        String[] command = {"wm overscan 0,0,0,0"};
        runCommand(command);
    }

    private static void runCommand(String[] command) {
        Process process = null;
        DataOutputStream dos = null;
        try {
            // Each command is written to the shell's stdin, then "exit", and waitFor blocks until
            // the shell ends; errors are only printed.
            process = Runtime.getRuntime().exec("su");
            dos = new DataOutputStream(process.getOutputStream());
            int length = command.length;
            for (int i = 0, size = command.length; i < size; i++) {
                dos.writeBytes(command[i] + "\n");
            }
            dos.writeBytes("exit\n");
            dos.flush();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
