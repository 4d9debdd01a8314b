package com.pelnora.dealer.app.cache;

import android.content.Context;

import com.pelnora.dealer.app.utils.TraceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * Can be used to store objects into internal storage
 */
public class CacheManager {
	// flag to set if object is to be stored in internal storage
	// about internal storage: It is generally having limited capacity and can
	// be accessed by the application only
	private final int CACHE_ITEMS_INTRN = 3;
	/**
	 * Accepted by setCache only. getCache returns null for this type, but the file name depends on
	 * the key alone, so such entries can be read with type 3, 4 or 9.
	 */
	private final int CACHE_ITEMS_INTRN_ONLY = 7;
	/**
	 * Only this type records its file name in delFileNames, on reads as well as writes.
	 */
	private final int CACHE_ITEMS_INTRN_TEMP = 4;
	private final int CACHE_ITEMS_INTRN_RSNGN = 9;


	// used to hold already instantiated object of this class, useful for
	// Singleton Implementation of this class
	private static CacheManager mCacheManager;
	// used to store the file names of temporary cache entries for later deletion
	public Vector<String> delFileNames = new Vector<String>();

	/**
	 * Private, so getInstance is the only way to obtain the shared instance.
	 */
	private CacheManager() {
	}

	// internal cache storage operation
	private void cacheObjIntrn(Context context, String Key, Object obj,
			int op) {
		// holds the file output stream from where the files are written to the
		// internal storage
		FileOutputStream inpost_fos = null;
		// used to write objects to internal storage
		ObjectOutputStream obj_inpost_fos = null;
		// The file name is the decimal hash code of Key, so keys with equal hash codes share one
		// file: "Aa" and "BB" both map to "2112". A null Key fails here and is only logged.
		try {
			// name of the file to be saved
			String fileName = String.valueOf(Key.hashCode());

			TraceUtils.logE("ENC", "ENC: " + fileName);
			// checks if the file to be created is a temporary file
			if (op == CACHE_ITEMS_INTRN_TEMP) {
				// the dictionary of files to be deleted is updated with latest
				// file names
				if (!delFileNames.contains(fileName))
					delFileNames.add(fileName);
			}

			// creates the file output stream to store in private access
			inpost_fos = context
					.openFileOutput(fileName, Context.MODE_PRIVATE);
			// creates the object output stream
			obj_inpost_fos = new ObjectOutputStream(inpost_fos);
			// writes the object
			obj_inpost_fos.writeObject(obj);
			// The finally block closes the file stream before the object stream, so this flush is
			// what gets the buffered object data into the file.
			obj_inpost_fos.flush();
			TraceUtils.logE("-=-=-cache check=-=-=", "File successfully saved");
		} catch (Exception e) {
			// Write failures, including objects that are not serializable, are only logged. The
			// caller gets no signal.
			TraceUtils.logException(e);
		} finally {
			// close the stream irrespective of error occurrence
			try {
				if (inpost_fos != null)
					inpost_fos.close();
				if (obj_inpost_fos != null)
					obj_inpost_fos.close();
			} catch (Exception e) {
				TraceUtils.logException(e);
			}
		}
	}

	// used to implement singleton in this class
	public static CacheManager getInstance() {
		if (mCacheManager == null)
			mCacheManager = new CacheManager();
		return mCacheManager;
	}

	// internal cache get operation
	private Object getIntrnObj(Context context, String Key, int op)
			throws IOException, ClassNotFoundException {
		FileInputStream inpost_fis = null;
		ObjectInputStream obj_inpost_fis = null;
		// holds the object to be returned
		Object returnObj = null;
		try {
			// gets the name of the file
			String fileName = String.valueOf(Key.hashCode());

			TraceUtils.logE("ENC", "ENC: " + fileName);
			// checks if the file name is a temporary file
			if (op == CACHE_ITEMS_INTRN_TEMP) {
				// update the dictionary of temporary file names with latest
				// file names
				if (!delFileNames.contains(fileName))
					delFileNames.add(fileName);
			}
			// checks if the file exists in the path
			File checkFiled = context.getFileStreamPath(fileName);
			// returns null if no such file is present in the storage
			if (!checkFiled.exists()) {
				// A missing file and a stored null both come back as null.
				return null;
			}

			// opens the specified file
			inpost_fis = context.openFileInput(fileName);

			// reads the file containing the object
			obj_inpost_fis = new ObjectInputStream(inpost_fis);

			// returns the object
			returnObj = obj_inpost_fis.readObject();
			obj_inpost_fis.close();
		} catch (Exception e) {
			TraceUtils.logException(e);
			// Rethrown to getCache, which logs it again and returns null.
			throw e;
		} finally {
			try {
				if (inpost_fis != null)
					inpost_fis.close();

				if (obj_inpost_fis != null)
					obj_inpost_fis.close();
			} catch (Exception e) {
				TraceUtils.logException(e);
			}
		}
		// returns the object
		return returnObj;
	}
	public void deleteCacheFiles(Context context, String path){

		try {
			File myFile = context.getFileStreamPath("" + path.hashCode());

			if (myFile.exists()) {
				myFile.delete();

			}
		} catch (Throwable e) {

			TraceUtils.logThrowable(e);

		}
	}




	// method to get an object from the cache
	// params:
	// Key -> identifier of the object
	// op -> cache operation type
	// returns the object
	// might return null, if no such object exists
	public Object getCache(Context context, String Key, int op) {
		// validates if the operations are among those that can be handled by
		// this class
		if ((op != CACHE_ITEMS_INTRN) && (op != CACHE_ITEMS_INTRN_TEMP)
				&& (op != CACHE_ITEMS_INTRN_RSNGN)) {
			return null;
		}
		// the object to be returned
		Object returnObj = null;
		// retrieve the object from internal storage
		try {
			if (op == CACHE_ITEMS_INTRN || op == CACHE_ITEMS_INTRN_TEMP
					|| (op == CACHE_ITEMS_INTRN_RSNGN)) {
				returnObj = getIntrnObj(context, Key, op);
			}
		} catch (Exception e) {
			TraceUtils.logException(e);
		}
		return returnObj;
	}


	/**
	 * Takes the key, as setCache and getCache do, and tests the file they use.
	 */
	public boolean isFileAvailable(Context context, String filename) {
		File class_filed;
		class_filed = context.getFileStreamPath(String.valueOf(filename.hashCode()));
		if (class_filed != null) {
			if (class_filed.exists()) {
				return true;
			}
		}
		return false;
	}

	// method to write an object to the cache
	// params:
	// Key -> identifier of the object
	// op -> cache operation type
	@SuppressWarnings("unused")
	public void setCache(Context context, String Key, int op, Object obj) {

		// validates if the operations are among those that can be handled by
		// this class
		if ((op != CACHE_ITEMS_INTRN) && (op != CACHE_ITEMS_INTRN_TEMP)
				&& (op != CACHE_ITEMS_INTRN_ONLY)
				&& (op != CACHE_ITEMS_INTRN_RSNGN)) {
			// Unknown types are ignored without a log.
			return;
		}
		// stores object into internal storage
		if (op == CACHE_ITEMS_INTRN_ONLY) {
			cacheObjIntrn(context, Key, obj, op);
		}
		else if (op == CACHE_ITEMS_INTRN || op == CACHE_ITEMS_INTRN_TEMP
				|| op == CACHE_ITEMS_INTRN_RSNGN) {
			cacheObjIntrn(context, Key, obj, op);
		}
	}
}
