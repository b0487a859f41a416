/*
 * Measures and clears folder trees for cache handling. getFolderSize adds up file lengths
 * recursively, and getFormatSize turns that byte count into a label with two decimals. The two
 * deletes walk the tree children-first: deleteFolderFile keeps going and reports any failure as 1,
 * while deleteDirectory stops at the first failure by throwing IOException.
 */
package com.telmevik.kuaims.util;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 文件及文件夹的大小计算和删除（清除缓存等）
 */
public class FileUtils {

	/**
	 * 文件夹（含子文件夹）里所有文件的总字节数
	 */
	public static long getFolderSize(File file) {
		long size = 0;
		// listFiles gives null for a plain file, a missing path or an unreadable folder, so these
		// count as 0 bytes.
		File[] fileList = file.listFiles();
		if (fileList != null) {
			for (File f : fileList) {
				if (f.isDirectory()) {
					size = size + getFolderSize(f);
				} else {
					size = size + f.length();
				}
			}
		}
		return size;
	}

	/**
	 * 字节数格式化，保留两位小数，例如 3072 -> "3.00KB"，1572864 -> "1.50MB"
	 */
	public static String getFormatSize(double size) {
		double kiloByte = size / 1024;
		// Amounts under 1 KB still use KB, e.g. 512 bytes -> 0.5 -> "0.50KB".
		if (kiloByte < 1024) {
			return new BigDecimal(kiloByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "KB";
		}
		double megaByte = kiloByte / 1024;
		if (megaByte < 1024) {
			return new BigDecimal(megaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "MB";
		}
		double gigaByte = megaByte / 1024;
		if (gigaByte < 1024) {
			return new BigDecimal(gigaByte).setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
		}
		double teraBytes = gigaByte / 1024;
		return new BigDecimal(teraBytes).setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
	}

	/**
	 * 删除文件夹里的所有文件和子文件夹
	 *
	 * @param filePath       文件夹路径
	 * @param deleteThisPath 是否连同该文件夹本身一起删除
	 * @return 0 全部删除成功（路径不存在也算成功），1 有文件删除失败
	 */
	public static int deleteFolderFile(String filePath, boolean deleteThisPath) {
		File file = new File(filePath);
		if (!file.exists()) {
			return 0;
		}
		int failed = 0;
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					// Children are always removed together with their own subfolders, whatever
					// deleteThisPath says. One failure sets the result to 1, but the remaining
					// entries are still tried.
					if (deleteFolderFile(f.getAbsolutePath(), true) != 0) {
						failed = 1;
					}
				}
			}
		}
		// This runs after the children because a folder can only be deleted once it is empty. A
		// plain file with deleteThisPath false is left alone and the method returns 0.
		if (deleteThisPath && !file.delete()) {
			failed = 1;
		}
		return failed;
	}

	/**
	 * 删除整个文件夹（含其中所有内容）
	 */
	public static void deleteDirectory(File directory) throws IOException {
		if (!directory.exists()) {
			return;
		}
		File[] files = directory.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory()) {
					// An IOException from a subfolder propagates and ends the whole deletion.
					// Whatever was already removed stays removed.
					deleteDirectory(f);
				} else if (!f.delete()) {
					throw new IOException("无法删除文件：" + f.getAbsolutePath());
				}
			}
		}
		if (!directory.delete()) {
			throw new IOException("无法删除文件夹：" + directory.getAbsolutePath());
		}
	}
}
