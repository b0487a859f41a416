/*
 * Gathers face files from one directory; the single static method reads the folder on every call
 * and keeps no cache or state.
 */
package com.telmevik.kuaims.im;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 表情: 表情包目录里的表情文件
 */
public class Face {
	/**
	 * 目录下所有表情文件的完整路径, 按文件名排序; 隐藏文件(如 .nomedia)不算; 目录不存在时为空列表
	 */
	public static List<String> All(File dir) {
		List<String> faces = new ArrayList<String>();
		File[] files = dir.listFiles();
		// listFiles gives null both for a missing path and for a path that is a plain file, and
		// either case returns the empty list.
		if (files == null) {
			return faces;
		}
		Arrays.sort(files);
		for (File f : files) {
			if (f.isFile() && !f.getName().startsWith(".")) {
				faces.add(f.getAbsolutePath());
			}
		}
		return faces;
	}
}
