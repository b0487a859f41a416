/*
 * Streams a zip from assets one entry at a time into outputDirectory, creating folders and writing
 * files. Entries that already exist are skipped unless isReWrite is true.
 */
package com.telmevik.kuaims.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 把 assets 里的 zip 包解压到指定目录（表情包等）
 */
public class UnzipFromAssets {

	/**
	 * @param context         上下文
	 * @param assetName       assets 里的 zip 文件名，例如 "face1.zip"
	 * @param outputDirectory 解压到的目录
	 * @param isReWrite       已存在的文件是否覆盖
	 */
	public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite)
			throws IOException {
		File dir = new File(outputDirectory);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		InputStream inputStream = context.getAssets().open(assetName);
		ZipInputStream zipInputStream = new ZipInputStream(inputStream);
		try {
			byte[] buffer = new byte[1024 * 1024];
			ZipEntry zipEntry;
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				// Entry names are relative paths that may contain '/', so the file lands in the
				// matching subfolder under outputDirectory.
				File file = new File(outputDirectory + File.separator + zipEntry.getName());
				if (zipEntry.isDirectory()) {
					if (isReWrite || !file.exists()) {
						file.mkdirs();
					}
				} else if (isReWrite || !file.exists()) {
					File parent = file.getParentFile();
					// Parents are created here because a zip need not list a folder entry before
					// the files inside it.
					if (parent != null && !parent.exists()) {
						parent.mkdirs();
					}
					FileOutputStream out = new FileOutputStream(file);
					int count;
					// read returns -1 at the end of the current entry, so this loop copies exactly
					// one entry through the 1 MB buffer.
					while ((count = zipInputStream.read(buffer)) > 0) {
						out.write(buffer, 0, count);
					}
					out.close();
				}
				// closeEntry also skips any unread data of a skipped entry, so getNextEntry starts
				// at the next header.
				zipInputStream.closeEntry();
			}
		} finally {
			// Closing the zip stream also closes the asset stream underneath it.
			zipInputStream.close();
		}
	}
}
