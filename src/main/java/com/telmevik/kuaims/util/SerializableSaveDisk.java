/*
 * Saves one object per name in the app's internal files folder with Java serialization and reads
 * it back under the same name. Both sides find the file through getFile, which takes its Context
 * from MyMultiDexApplication. Errors are printed and swallowed: writing gives no signal, and
 * reading returns null.
 */
package com.telmevik.kuaims.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把可序列化的对象（草稿等）按名字保存到应用私有目录，下次再读出来
 */
public class SerializableSaveDisk {

	/**
	 * 保存对象，同名文件被覆盖
	 *
	 * @param obj  要保存的对象，须实现 Serializable
	 * @param name 文件名，例如 "neworder"
	 */
	public static void writeObjectToFile(Object obj, String name) {
		File file = getFile(name);
		ObjectOutputStream out = null;
		try {
			// Opening the stream truncates any existing file. If writeObject then fails, e.g.
			// because the object is not Serializable, the file is left empty or partly written,
			// and a later read returns null.
			out = new ObjectOutputStream(new FileOutputStream(file));
			out.writeObject(obj);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 读取保存的对象；没有保存过或读取失败时返回 null
	 *
	 * @param name 文件名
	 */
	public static Object readObjectFromFile(String name) {
		File file = getFile(name);
		if (!file.exists()) {
			return null;
		}
		Object obj = null;
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			// The caller must cast the result. A class whose serialized form no longer matches
			// makes readObject throw; the exception is caught and null is returned.
			obj = in.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return obj;
	}

	private static File getFile(String name) {
		// name is used as a file name directly inside the context's files folder.
		return new File(MyMultiDexApplication.getContextObject().getFilesDir(), name);
	}
}
