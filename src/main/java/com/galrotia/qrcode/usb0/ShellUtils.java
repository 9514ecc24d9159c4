/*
 * Runs shell commands by starting one process and writing each command, followed by a newline, to
 * its standard input. When isRoot is true the program started is named suks, otherwise sh.
 * Failures are only logged, and the stream and the process are closed in finally.
 */
package com.galrotia.qrcode.usb0;

import android.util.Log;

import java.io.DataOutputStream;

class ShellUtils {
    private static boolean isRoot = true;

    static void runCommand(String... cmds) {
        DataOutputStream dos = null;
        Process process = null;
        try {
            if (isRoot) {
                process = Runtime.getRuntime().exec("suks");
            } else {
                process = Runtime.getRuntime().exec("sh");
            }

            dos = new DataOutputStream(process.getOutputStream());

            for (String cmd : cmds) {
                dos.writeBytes(cmd + "\n");
            }
            // The trailing exit ends the shell after the last command, so waitFor can return.
            dos.writeBytes("exit\n");
            dos.flush();
            process.waitFor();
        } catch (Exception e) {
            Log.e("adb", "shell exec fail ", e);
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }

                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e2) {

            }
        }
    }
}
