/*
 * Remembers, for each package name, the name of the last logged-in user file. The name is kept in
 * its own small file under the shared external latest/ directory. One shared instance writes and
 * reads the raw bytes in the platform default charset.
 */
package com.zenlanor.sdk.storage;

import com.zenlanor.sdk.core.SdkConfig;
import com.zenlanor.sdk.file.FileUtils;

// 外部存储中各应用(按包名)最近登录账号的文件名
public class SdCardUserCache {
	private static final SdCardUserCache mInstance = new SdCardUserCache();

	public static SdCardUserCache getInstance() {
		return mInstance;
	}

	private String getCachePath(String packageName) {
		return SdkConfig.sdCardDir + "latest/" + packageName;
	}

	public void saveLatestUserFile(String packageName, String userFileName) {
		String path = getCachePath(packageName);
		if (!FileUtils.exists(path)) {
			// Type 1 also creates the latest/ directory, which writeBytes needs.
			FileUtils.createFile(path, 1);
		}
		FileUtils.writeBytes(path, userFileName.getBytes());
	}

	public String getLatestUserFile(String packageName) {
		byte[] data = FileUtils.readBytes(getCachePath(packageName));
		// Returns null when the file is missing or can't be read.
		return data == null ? null : new String(data);
	}
}
