/*
 * Finds a scanner module by enum constant name, ignoring case, from a fixed table of four
 * implementations.
 */
package com.galrotia.qrcode;

import com.galrotia.qrcode.acm0.ACM0Module;
import com.galrotia.qrcode.tty.TtyModule;
import com.galrotia.qrcode.usb0.USB0Module;

/**
 * 匹配模块
 *
 */

public class QRCodeModuleUtils {
	public static QRCodeModule match(String name) {
		for (Modules modules : Modules.values()) {
			// Each constant holds one instance created when the enum loads, so every match for a
			// name returns the same object; an unknown or null name gives null.
			if (modules.name().equalsIgnoreCase(name)) {
				return modules.qrCodeModule;
			}
		}
		return null;
	}

	public enum Modules {
		HidPostLib(new HidPosLibModule()),
		USB0Module(new USB0Module()),
		ACM0Module(new ACM0Module()),
		ttyModule(new TtyModule());

		private QRCodeModule qrCodeModule;

		Modules(QRCodeModule qrCodeModule) {
			this.qrCodeModule = qrCodeModule;
		}
	}
}
