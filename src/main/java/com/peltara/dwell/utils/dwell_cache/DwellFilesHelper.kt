/*
 * Reads and writes raw bytes and lists of serialized objects as files in a FileCache directory. A
 * shared instance is bound to the user data cache. An object file holds one ObjectOutputStream
 * stream: the objects in order, then a null end marker that readers stop at. Every path lookup
 * goes through storageFile, which creates the directory and an empty file when missing, so reading
 * a name that was never written leaves an empty file behind. Failures are printed and swallowed,
 * so callers see null, an empty list or a partial list rather than an exception.
 */
package com.peltara.dwell.utils.dwell_cache

import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.Arrays

class DwellFilesHelper(cache: FileCache) {
    internal var cache: FileCache = cache

    private fun print(exception: Exception) {
        exception.printStackTrace()
        exception.message
    }

    private fun printThrowable(exception: Throwable) {
        exception.printStackTrace()
        exception.message
    }

    /**
     * Called only when reading hits a Throwable that is not an Exception, so an unreadable file is
     * removed instead of failing every later load.
     */
    private fun deleteCorruptedFileIfNeeded(file: File) {
        try {
            if (file.exists()) {
                file.delete()
                file.name
            }
        }
        catch (e: Exception) {
            e.message
        }
    }

    fun saveDataToFile(fileName: String, data: ByteArray) {
        saveDataToFile(fileName, data, false)
    }

    /**
     * With append true, the bytes are added after the existing contents. Otherwise the file is
     * overwritten.
     */
    fun saveDataToFile(fileName: String, data: ByteArray, append: Boolean) {
        try {
            val fos = FileOutputStream(storageFile(fileName), append)
            fos.write(data)
            fos.close()
        } catch (e: IOException) {
            print(e)
        } catch (exception: Exception) {
            print(exception)
        }
    }

    /**
     * Because a null ends reading, a null element in the list cuts the read short. For example,
     * [a, null, b] loads back as [a].
     */
    private fun <T> saveObjectsToFile(fileName: String, objectsToSave: List<T>, append: Boolean) {
        try {
            val fos = FileOutputStream(storageFile(fileName), append)
            val os = ObjectOutputStream(fos)

            for(object_ in objectsToSave) {
                os.writeObject(object_) }

            os.writeObject(null)
            os.close()
            fos.close()
        }
        catch (e: IOException) {
            print(e)
        }
        catch (exception: Exception) {
            print(exception)
        }
    }

    fun <T> appendObjectToFile(fileName: String, object_: T) {
        // The whole file is rewritten with the new object added, so it keeps a single stream
        // header and one null end marker.
        val objects = loadObjectsFromFile<T>(fileName)
        // A failed or empty load gives an empty list, so the file is rewritten with just the new
        // object.
        objects.add(object_)
        saveObjectsToFile(fileName, objects, false)
    }

    fun fileURL(fileName: String): String {
        return Uri.fromFile(storageFile(fileName)).toString()
    }

    @Suppress("NAME_SHADOWING")
    fun loadDataFromFile(fileName: String): ByteArray? {
        var data: ByteArray? = null

        val file = storageFile(fileName)

        // storageFile leaves a missing file empty, so never-written names return null here.
        if (file.length() > 0) {

            try {
                val fis = FileInputStream(file)
                val length = file.length().toInt()
                data = ByteArray(length)
                // A single read call fills the buffer, and the length is cast to Int.
                fis.read(data, 0, length)
                fis.close()
            } catch (e: IOException) {
                print(e)
                data = null
            }
            catch (exception: Exception) {
                print(exception)
                data = null
            }

        }

        return data
    }

    /**
     * Returns only the first stored object, or null when none could be read.
     */
    fun <T> loadObjectFromFile(file: File): T? {

        val objects = loadObjectsFromFile<T>(file)

        return if (objects != null && objects.size > 0) {

            objects[0]

        } else {

            null

        }
    }

    fun <T> loadObjectFromFile(file: String): T? {

        val objects = loadObjectsFromFile<T>(file)

        return if (objects != null && objects.size > 0) {

            objects[0]

        } else {

            null

        }
    }

    @Suppress("NAME_SHADOWING")
    fun <T> loadObjectsFromFile(file: File): ArrayList<T> {

        val objects = ArrayList<T>()

        // An empty file returns an empty list without opening a stream, since ObjectInputStream
        // needs a stream header to start.
        if (file.length() > 0) {

            var fis: FileInputStream? = null
            var ois: ObjectInputStream? = null

            try {

                fis = FileInputStream(file)
                ois = ObjectInputStream(fis)

                while(true) {

                    // The null end marker stops the loop. A missing marker ends it with an
                    // exception, caught below, and the objects read so far are kept.
                    val object_ = ois!!.readObject() ?: break
                    // The cast is unchecked at runtime, so a wrong T only fails where the caller
                    // uses the element.
                    objects.add(object_ as T)

                }

            }
            catch (e: Exception) {
                print(e)
            }
            catch (throwable: Throwable) {
                printThrowable(throwable)
                deleteCorruptedFileIfNeeded(file)
            }
            finally {
                // Both streams are closed separately, and close errors are ignored, so a failed
                // read does not leak the file handle.
                try {
                    ois?.close()
                }
                catch (e: Exception) {
                }
                try {
                    fis?.close()
                }
                catch (e: Exception) {
                }

            }

        }

        return objects
    }

    fun <T> loadObjectsFromFile(fileName: String): ArrayList<T> {

        return loadObjectsFromFile<T>(storageFile(fileName))
    }

    /**
     * storageFile creates the file first, so the result is false only when the delete itself
     * fails.
     */
    fun removeFile(fileName: String): Boolean {

        val file = storageFile(fileName)

        return file.delete()

    }

    fun <T> saveObjectToFile(fileName: String, object_: T) {

        // Stored as a one-element list with the null marker, which is what loadObjectFromFile
        // reads back.
        val objectsToSave = Arrays.asList(object_)
        saveObjectsToFile(fileName, objectsToSave)
    }

    fun <T> saveObjectsToFile(fileName: String, objectsToSave: List<T>) {

        saveObjectsToFile(fileName, objectsToSave, false)

    }

    @Suppress("unused")
    fun storageDirectory(fileName: String): File {

        val dir = File(cache.cacheDir.toString() + "/" + fileName)

        if (!dir.exists()) {
            dir.mkdir()
        }

        return dir

    }

    @Suppress("NAME_SHADOWING")
    fun storageFile(fileName: String): File {

        cache.createIfNotExist()

        val file = File(cache.cacheDir.toString() + "/" + fileName)

        try {
            // createNewFile does nothing for an existing file, so this only ensures that the path
            // exists.
            file.createNewFile()
        } catch (e: IOException) {
            print(e)
        }
        catch (exception: Exception) {
            print(exception)
        }

        return file

    }

    companion object {
        private val instance by lazy { DwellFilesHelper(FileCache.userDataCache()) }
        fun shared() = instance
    }
}
