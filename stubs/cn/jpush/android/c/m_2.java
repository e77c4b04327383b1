package cn.jpush.android.c;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the push SDK's file store. */
public final class m_2 {
	/** Saves the text to the file at path; false when it can't. */
	public static boolean a(String path, String text, Context context) {
		File file = new File(path);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
			out.close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
