/*
 * Fixed paths under the external storage root, built once when the class loads. Each path ends in
 * a slash, so a file name can be appended directly.
 */
package com.zenlanor.sdk.core;

import android.os.Environment;

// 外部存储上的账号目录
public class SdkConfig {
	public static final String sdCardDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zenlanor/";
	public static final String userDir = sdCardDir + "user/";
	public static final String userBackupDir = sdCardDir + "user_backup/";
	public static final String avatarDir = sdCardDir + "avatar/";
}
