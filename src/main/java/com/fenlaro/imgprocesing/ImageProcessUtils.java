/*
 * Opens a picture file as a raw stream for BitmapFactory, skipping an optional number of leading
 * bytes.
 */
package com.fenlaro.imgprocesing;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageProcessUtils {

	/**
	 * Returns a stream of the file's bytes from byte position on, or null when the file cannot be
	 * read. The pictures are plain PNG files, so callers pass position 0.
	 */
	public static InputStream decodeImage(File file, int position) {
		try {
			InputStream mInputStream = new FileInputStream(file);
			// skip may skip fewer bytes than asked; with position 0 it does nothing.
			mInputStream.skip(position);
			return mInputStream;
		} catch (IOException e) {
			e.printStackTrace();
			// Callers must handle null, for example a missing file.
			return null;
		}
	}
}
