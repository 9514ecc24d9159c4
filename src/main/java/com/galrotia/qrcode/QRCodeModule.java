package com.galrotia.qrcode;

import android.content.Context;
import android.os.Bundle;

/**
 * 二维码扫描模块
 *
 */
public interface QRCodeModule {
	/**
	 * Bundle keys read by init. The vid and pid values are int arrays paired by index.
	 */
	String KEY_NODE = "node";
	String KEY_BAUDRATE = "baudrate";
	String KEY_VID = "vid";
	String KEY_PID = "pid";

	/**
	 * 初始化模块
	 *
	 * @param context
	 * @param params  扩展参数
	 */
	void init(Context context, Bundle params);

	/**
	 * 模块启动
	 *
	 * @param scanCallback 回调
	 */
	void start(ScanCallback scanCallback);

	/**
	 * 关闭模块
	 */
	void stop();

	/**
	 * 发送数据
	 *
	 * @param data
	 */
	void sendBytes(byte[] data);
}
