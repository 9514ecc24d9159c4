/*
 * Runs commands by writing each one plus a newline, then exit, to a spawned process's standard
 * input and waiting for it to end. Failures are only logged.
 */
package com.galrotia.qrcode.acm0;

import android.util.Log;

import java.io.DataOutputStream;

class ShellUtils {

	private static boolean isRoot = true;

	static void runCommand(String... cmds) {
		Process process = null;
		DataOutputStream dos = null;
		try {
			// isRoot is private and never changed here, so the first branch is always taken.
			if (isRoot) {
				process = Runtime.getRuntime().exec("suks");
			} else {
				process = Runtime.getRuntime().exec("sh");
			}
			dos = new DataOutputStream(process.getOutputStream());
			for (String cmd : cmds) {
				dos.writeBytes(cmd + "\n");
			}
			dos.writeBytes("exit\n");
			dos.flush();
			// Blocks the calling thread until the process ends; start and USB attach events reach
			// this through initSerialPort.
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
			} catch (Exception e) {

			}
		}
	}

}
