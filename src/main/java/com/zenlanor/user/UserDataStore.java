/*
 * Stores User records as files named from the user id plus ".ud", each written to both
 * SdkConfig.userDir and SdkConfig.userBackupDir, and records the latest saved file name in
 * SpUserCache and in SdCardUserCache under the app's package name. findUser looks for a user in
 * three steps: the file named in the SP cache, then the file named in the SD card cache for this
 * package, then a pick among every stored user by category. Every load goes through the same
 * steps: read the bytes (primary first, then backup), pass them through CryptoUtils.decode, then
 * User.parse. Each public method except the name and path helpers needs external storage to be
 * mounted, and it turns exceptions into a printed trace and a false or null result.
 */
package com.zenlanor.user;

import android.text.TextUtils;

import com.zenlanor.framework.base.LogUtil;
import com.zenlanor.sdk.api.User;
import com.zenlanor.sdk.core.AppContextHolder;
import com.zenlanor.sdk.core.SdkConfig;
import com.zenlanor.sdk.storage.SdCardUserCache;
import com.zenlanor.sdk.storage.SpUserCache;
import com.zenlanor.sdk.file.CryptoUtils;
import com.zenlanor.sdk.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class UserDataStore {
	/**
	 * A null user gives "", the same result as a user with an empty id.
	 */
	public static String getUserFileName(User userData) {
		if (userData == null) {
			return "";
		}
		return toUserFileName(userData.getUserId());
	}

	/**
	 * For example, "42" becomes "42.ud". A null or empty id gives "", which loadUserFromFile
	 * treats as "no user".
	 */
	public static String toUserFileName(String userid) {
		return TextUtils.isEmpty(userid) ? "" : userid + ".ud";
	}

	public static boolean saveUser(User user) {
		if (user != null) {
			try {
				// When external storage is not mounted, nothing is written and the result is
				// false.
				if (FileUtils.isExternalStorageMounted()) {
					String userFileName = getUserFileName(user);
					String userPath = SdkConfig.userDir + userFileName;
					String userPathBak = SdkConfig.userBackupDir + userFileName;
					if (!FileUtils.exists(userPath)) {
						FileUtils.createFile(userPath, 1);
					}

					if (!FileUtils.exists(userPathBak)) {
						FileUtils.createFile(userPathBak, 1);
					}

					String userInfoOfJson = user.toString();
					// An empty serialization skips both writes and both cache updates, and the
					// result is false.
					if (!TextUtils.isEmpty(userInfoOfJson)) {
						// The same encoded bytes go to the primary and the backup file, so
						// loadUserFromFile can fall back to the backup and get identical content.
						byte[] data = CryptoUtils.encode(userInfoOfJson).getBytes();
						FileUtils.writeBytes(userPath, data);
						FileUtils.writeBytes(userPathBak, data);
						// The caches are updated only after both writes return. An exception from
						// either write skips them and the method returns false.
						SpUserCache.getInstance().saveLatestUserFile(userFileName);
						String packageName = AppContextHolder.getContext().getPackageName();
						// Keyed by package name, which is the same key loadLatestSdCardUser reads
						// with.
						SdCardUserCache.getInstance().saveLatestUserFile(packageName, userFileName);
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return false;
	}

	public static boolean deleteUser(User user) {
		if (user != null) {
			try {
				if (FileUtils.isExternalStorageMounted()) {
					String userFileName = getUserFileName(user);
					String userPath = SdkConfig.userDir + userFileName;
					String userPathBak = SdkConfig.userBackupDir + userFileName;
					// Files that are missing are skipped. The result is true whenever storage is
					// mounted, even if neither file existed.
					if (FileUtils.exists(userPath)) {
						FileUtils.deleteRecursively(userPath);
					}
					if (FileUtils.exists(userPathBak)) {
						FileUtils.deleteRecursively(userPathBak);
					}
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return false;
	}

	public static User loadLatestSpUser() {
		User user = null;
		if (FileUtils.isExternalStorageMounted()) {
			try {
				// saveUser stores a bare file name here, so loadUserFromFile resolves it against
				// the user directory and then the backup directory.
				String latestUserDataFilePathOnSp = SpUserCache
						.getInstance().getLatestUserFile();
				user = loadUserFromFile(latestUserDataFilePathOnSp);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return user;
	}

	public static User loadLatestSdCardUser() {
		User user = null;

		if (FileUtils.isExternalStorageMounted()) {
			try {
				String packageName = AppContextHolder.getContext().getPackageName();
				String latestUserDataFilePathOnSDCard = SdCardUserCache
						.getInstance().getLatestUserFile(packageName);
				user = loadUserFromFile(latestUserDataFilePathOnSDCard);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return user;
	}

	public static User pickBestUser() {
		User user = null;
		if (FileUtils.isExternalStorageMounted()) {
			try {
				ArrayList<User> users = loadAllSdCardUsers();
				if (users != null && users.size() > 0) {
					ArrayList<User> clientUsers = new ArrayList<User>(); // capp创建的用户
					ArrayList<User> formalUsers = new ArrayList<User>(); // 正式用户
					ArrayList<User> tempUsers = new ArrayList<User>(); // 临时用户
					// createBy == 1 wins over isAuto, so a user with createBy 1 and isAuto 1
					// counts as client-created. A user with createBy 0 and isAuto 1 is temporary,
					// and every other user is formal.
					for (int i = 0; i < users.size(); i++) {
						User tempUser = users.get(i);
						int createBy = tempUser.getCreateBy();
						int isAuto = tempUser.getIsAuto();
						if (createBy == 1) {
							clientUsers.add(tempUser);
						} else if (isAuto == 1) {
							tempUsers.add(tempUser);
						} else {
							formalUsers.add(tempUser);
						}
					}
					// Priority is client-created, then formal, then temporary. Within a group, the
					// first user in loadAllSdCardUsers order is returned.
					if (clientUsers != null && clientUsers.size() > 0) {
						LogUtil.d("cyou","--挑到capp创建的账号："+clientUsers.get(0).getUserId());
						return clientUsers.get(0);
					} else if (formalUsers != null && formalUsers.size() > 0){
						LogUtil.d("cyou","--挑到的正式账号："+formalUsers.get(0).getUserId());
						return formalUsers.get(0);
					}
					if(tempUsers.size() > 0){
						LogUtil.d("cyou","--挑到的临时账号："+tempUsers.get(0).getUserId());
						return tempUsers.get(0);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return user;
	}

	/**
	 * Takes either an existing absolute path that contains SdkConfig.sdCardDir, or a bare name
	 * such as "42.ud", which is resolved against userDir and then userBackupDir. It returns null
	 * for an empty path, for no data, or for an empty decode result.
	 */
	public static User loadUserFromFile(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			byte[] data = null;
			// An absolute path that does not exist also falls to the else branch and gets appended
			// to both directories.
			if (filePath.contains(SdkConfig.sdCardDir) && FileUtils.exists(filePath)) {
				//filePath 包含sdCard路径时按绝对路径读取
				data = FileUtils.readBytes(filePath);
			}else{
				//否则按用户文件名在用户目录及备份目录中读取
				String userPath = SdkConfig.userDir + filePath;
				String userPathBak = SdkConfig.userBackupDir + filePath;
				data = FileUtils.readBytes(userPath);
				// The backup is read only when the primary gives null or zero bytes.
				if (data == null || data.length == 0) {
					data = FileUtils.readBytes(userPathBak);
				}
			}

			if (data != null && data.length > 0) {
				String json = CryptoUtils.decode(new String(data));
				if (!TextUtils.isEmpty(json)) {
					return User.parse(json);
				}
			}
		}
		return null;
	}

	public static ArrayList<User> loadAllSdCardUsers() {
		try {
			if (FileUtils.isExternalStorageMounted()) {
				List<File> files = null;
				// The backup directory is listed only when the primary is missing or empty; the
				// two listings are never merged.
				if (FileUtils.exists(SdkConfig.userDir)) {
					files = FileUtils.listFilesSortedByTime(SdkConfig.userDir);
				}
				if(files == null || files.size() == 0){
					if (FileUtils.exists(SdkConfig.userBackupDir)) {
						files = FileUtils.listFilesSortedByTime(SdkConfig.userBackupDir);
					}
				}

				// Files that fail to read, decode or parse are skipped, so the returned list can
				// be empty. The result is null when there were no files at all or an exception was
				// thrown.
				if (files != null && files.size() != 0) {
					ArrayList<User> users = new ArrayList<User>();
					for (int i = 0; i < files.size(); i++) {
						File file = files.get(i);
						byte[] data = FileUtils.readBytes(file.getAbsolutePath());
						if (data != null && data.length > 0) {
							String json = CryptoUtils.decode(new String(data));
							if (!TextUtils.isEmpty(json)) {
								User user = User.parse(json);
								if (user != null) {
									LogUtil.d("cyou","--sd卡中缓存的账号："+user.getUserId());
									users.add(user);
								}
							}
						}
					}
					return users;
				}
			}
			return null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The same three-step search order as described above; the result is null when storage is
	 * unmounted or an exception is thrown.
	 */
	public static User findUser() {
		if (FileUtils.isExternalStorageMounted()) {
			try {
				User user = loadLatestSpUser();
				if (user != null) {
					LogUtil.d("cyou","SP中找到账号："+user.getUserId());
					return user;
				}

				user = loadLatestSdCardUser();
				if (user != null) {
					LogUtil.d("cyou","sd卡中根据包名找到账号："+user.getUserId());
					return user;
				}

				user = pickBestUser();
				if (user != null) {
					LogUtil.d("cyou","sd卡中挑选到最优的账号："+user.getUserId());
				}
				return user;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		} else {
			return null;
		}
	}

	/**
	 * An empty id becomes "", so the load returns null without touching the disk.
	 */
	public static User loadUser(String userid) {
		String path = toUserFileName(userid);
		return loadUserFromFile(path);
	}

	/**
	 * Only builds the path; it does not check that the file exists.
	 */
	public static String getAvatarPath(String userId) {
		return SdkConfig.avatarDir + userId + ".png";
	}
}
