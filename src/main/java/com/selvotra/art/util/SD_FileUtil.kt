package com.selvotra.art.util

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.text.TextUtils
import com.selvotra.art.App
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object SD_FileUtil {

    /**
     * `TextUtils.equals` accepts nulls, so an unknown storage state simply counts as not mounted.
     */
    private val isSdCardAvailable: Boolean
        get() = TextUtils.equals(
            Environment.getExternalStorageState(),
            Environment.MEDIA_MOUNTED
        )

    /**
     * Both `App.get()!!` and `externalCacheDir!!` throw if null, even while storage reports
     * mounted.
     */
    fun createRootPath(): String {
        return if (isSdCardAvailable) {
            App.get()!!.externalCacheDir!!.path
        } else
            App.get()!!.cacheDir.path
    }

    /**
     * A null path makes the `File` constructor throw `NullPointerException`. The method returns
     * false when nothing was deleted, including when the file is missing or is a non-empty
     * directory.
     */
    fun delete(path: String?): Boolean {
        return File(path).delete()
    }

    /**
     * This is recomputed on every read, so it follows the current storage state.
     */
    val imagePath: String
        get() {
            return createRootPath()
        }

    //将文件移动到新目录
    fun moveFile(inputPath: File, outputPath: File?, isDeleteInput: Boolean): Boolean {
        // Copies in 1 KB chunks. Any exception ends the copy and returns false; both streams are
        // closed, the output may be partial, and the source is then kept.
        try {
            FileInputStream(inputPath).use { inStream -> //读入原文件
                FileOutputStream(outputPath).use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // `also` stores the byte count before the comparison; -1 marks the end of the
                    // stream.
                    while (inStream.read(buffer).also { length = it } != -1) {
                        fileOutputStream.write(buffer, 0, length)
                    }
                    fileOutputStream.flush()
                }
            }
            // The result of `delete()` is ignored, so the method still returns true if the source
            // could not be removed.
            if (isDeleteInput) {//是否删除源文件
                inputPath.delete()
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * `newFilePath` is joined to the file name with no separator, so it must end with one. Any
     * scheme other than file or content returns null.
     */
    fun uriToFileApiQ(uri: Uri, newFilePath: String): File? {
        var file: File? = null
        //android10以上转换
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            file = File(uri.path)
            // The copy keeps the source's last path segment as its name inside `newFilePath`.
            val toOutputPath = File(newFilePath + file.name)
            // The source file is copied, not moved, because false keeps it. A failed copy gives null.
            file = if (moveFile(file, toOutputPath, false)) toOutputPath else null
        } else if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            //把文件复制到沙盒目录
            val contentResolver = App.get()!!.contentResolver
            // Throws if the provider returns no cursor. An empty cursor or a failed copy leaves file null.
            val cursor: Cursor = contentResolver.query(uri, null, null, null, null)!!
            if (cursor.moveToFirst()) {
                // `File(it).name` keeps only the final segment of the display name, dropping any
                // directory parts; a null name makes the target file literally "null".
                val displayName: String? =
                    cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                        ?.let { File(it).name }
                file = File("$newFilePath$displayName")
                try {
                    val inputStream: InputStream? = contentResolver.openInputStream(uri)
                    inputStream!!.use {
                        FileOutputStream(file).use { fos ->
                            val buf = ByteArray(1024)
                            var len: Int
                            while (inputStream.read(buf).also { len = it } != -1) {
                                fos.write(buf, 0, len)
                            }
                            fos.flush()
                        }
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                    // An I/O failure returns null, but a partly written target file may stay on
                    // disk.
                    file = null
                }
            }
            cursor.close()
        }
        return file
    }
}
