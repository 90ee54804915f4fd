/*
 * Blocking I/O helpers for the game lists and images. Text is always decoded and encoded as UTF-8,
 * downloads read the whole body into memory, and every stream opened here is closed before
 * returning. The network calls must not run on the main thread.
 */
package com.fenlaro.moregame.util.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;

public class DownloadUtils {

	/** The text of the file at path, or null when there is no such file. */
	public static String readString(Context context, String path) throws IOException {
		File file = new File(path);
		// A directory at path also gives null.
		if (!file.isFile()) {
			return null;
		}
		return new String(readAll(new FileInputStream(file)), "UTF-8");
	}

	/** The body of an HTTP GET; any answer but 200 throws IOException. */
	public static String downloadString(URI uri) throws IOException {
		return new String(downloadBytes(uri.toString()), "UTF-8");
	}

	public static void saveString(Context context, String dir, String name, String text) throws IOException {
		File folder = new File(dir);
		// The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
		// below throws.
		folder.mkdirs();
		// Overwrites any earlier file of that name.
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		try {
			out.write(text.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}

	static byte[] downloadBytes(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new java.net.URL(url).openConnection();
		try {
			int code = conn.getResponseCode();
			// Any code other than 200, for example 404 or 204, becomes an IOException naming the
			// code and the URL.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + code + " for " + url);
			}
			return readAll(conn.getInputStream());
		} finally {
			// Runs after readAll has consumed and closed the body, or after the throw.
			conn.disconnect();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			// -1 marks the end; a read of 0 does not end the loop.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
