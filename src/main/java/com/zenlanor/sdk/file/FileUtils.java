/*
 * Static helpers over java.io.File and java.nio.file.Files that check, create, read, write, delete
 * and list paths. Failures come back as false or null, or as a printed stack trace, instead of a
 * thrown exception.
 */
package com.zenlanor.sdk.file;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtils {
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean exists(String path) {
		return new File(path).exists();
	}

	// type 1: 文件(上级目录一并创建)，否则目录
	public static boolean createFile(String path, int type) {
		File file = new File(path);
		if (type != 1) {
			// Any type other than 1 creates the directory and its missing parents, and returns
			// false if the directory already exists.
			return file.mkdirs();
		}
		// The parent directories must exist first, because createNewFile throws IOException
		// without them.
		file.getParentFile().mkdirs();
		try {
			// Returns false when the file already exists.
			return file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public static void writeBytes(String path, byte[] data) {
		try {
			// Creates or truncates the file, but does not create its parent directory.
			Files.write(new File(path).toPath(), data);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// 文件不存在或读取失败时返回null
	public static byte[] readBytes(String path) {
		try {
			return Files.readAllBytes(new File(path).toPath());
		} catch (IOException e) {
			return null;
		}
	}

	public static void deleteRecursively(String path) {
		File file = new File(path);
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		// Children go first because File.delete only removes empty directories.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child.getPath());
			}
		}
		file.delete();
	}

	// 按修改时间排列，最新的在前
	public static List<File> listFilesSortedByTime(String dir) {
		// The returned list is fixed-size and backed by the listed array, which the sort reorders
		// in place.
		List<File> files = Arrays.asList(new File(dir).listFiles());
		Collections.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// The arguments are swapped so that larger timestamps come first; for example,
				// times 5 and 9 give the order 9, 5.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		return files;
	}
}
