/*
 * Extracts a ZIP stream into a directory. unZipFile is the entry point: it packs its arguments and
 * a join point into an UnZipFileClosure and hands that to UiHook.methodTimeoutCheck. The closure
 * then calls unZipFileBody, which does the work. unZipFileBody checks every entry path with
 * verifyEntryPath, caps total output at TOOBIG bytes and the entry count at TOOMANY, and closes
 * the input stream. closeCloseable and getCanonicalPath log IOExceptions instead of throwing.
 */
package com.huawei.hwmfoundation.utils;

import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.hook.uihook.UiHook;
import com.huawei.hwmlogger.HCLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ZipUtil {
    public static final String TAG = ZipUtil.class.getSimpleName();
    /**
     * The limit applies to the sum of bytes written across all entries, not to each entry.
     */
    public static final int TOOBIG = 0x6400000; // Max size of unzipped data, 100MB
    /**
     * Checked after each entry is handled, so the 1025th entry is written before the exception.
     */
    public static final int TOOMANY = 1024; // Max number of files
    public static JoinPoint.StaticPart unZipFileStaticPart;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ZipUtil.java", ZipUtil.class);
        unZipFileStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "unZipFile", "com.huawei.hwmfoundation.utils.ZipUtil",
                "java.io.InputStream:java.lang.String", "is:outputDirectory", "", "void"), 66);
    }

    public static String getCanonicalPath(final File file) {
        if (file == null) {
            return "";
        }
        // Stays "" for a null file or when canonicalization fails.
        String inputPath = "";
        try {
            inputPath = file.getCanonicalPath();
        } catch (IOException e) {
            HCLog.e(TAG, "IOException");
        }
        return inputPath;
    }

    @TimeConsume(limit = 300)
    public static void unZipFile(InputStream is, String outputDirectory) {
        try {
            // The join point has no this or target because unZipFile is static.
            JoinPoint joinPoint = Factory.makeJP(unZipFileStaticPart, null, null, is, outputDirectory);
            UiHook hook = UiHook.aspectOf();
            // UnZipFileClosure.run reads this array back by index as stream, directory, join
            // point.
            Object[] closureState = {is, outputDirectory, joinPoint};
            hook.methodTimeoutCheck(new UnZipFileClosure(closureState).linkClosureAndJoinPoint(65536));
        } catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static final void unZipFileBody(InputStream is, String outputDirectory, JoinPoint joinPoint) {
        File file = new File(outputDirectory);
        // create a non-existent directory, and then create directory
        if (!file.exists()) {
            // If the directory cannot be created, nothing is extracted.
            if (!file.mkdirs()) {
                return;
            }
        }
        OutputStream out = null;
        ZipInputStream zipIn = null;
        try {
            zipIn = new ZipInputStream(is);
            ZipEntry entry;
            entry = zipIn.getNextEntry();
            // One 1 MiB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            int count;
            int num = 0;
            // total number of bytes written across all entries
            int size = 0;
            String prefix = outputDirectory + File.separator;
            while (entry != null) {
                String zipPath = prefix + entry.getName();
                // A rejected entry stops the whole extraction, and files already written stay on
                // disk.
                if (!verifyEntryPath(entry.getName(), outputDirectory)) {
                    HCLog.e(TAG, "zipPath illegal");
                    return;
                }
                num = num + 1;
                // isDirectory() is true for a folder entry and false for a file entry
                if (!entry.isDirectory()) {
                    // Replace any existing file at the target path
                    File fileDir = new File(pathManipulation(zipPath));
                    if (fileDir.exists()) {
                        fileDir.delete();
                    }
                    String fileRevisionName = fileDir.getName();
                    // For example, zipPath "out/a/b.txt" and name "b.txt" give prefixPath
                    // "out/a/", the parent directory created below if missing.
                    int prefixLength = zipPath.length() - fileRevisionName.length();
                    String prefixPath = zipPath.substring(0, prefixLength);
                    File fileRevisionDir = new File(pathManipulation(prefixPath));
                    if (!fileRevisionDir.exists()) {
                        if (!fileRevisionDir.mkdirs()) {
                            // If the parent cannot be created, the loop stops and the remaining
                            // entries are skipped. The finally block still closes the streams.
                            break;
                        }
                    }
                    boolean isDel = fileDir.createNewFile();
                    HCLog.i(TAG, "==isDel==" + isDel);
                    out = new FileOutputStream(fileDir);
                    while ((count = zipIn.read(buffer)) > 0) {
                        size += count;
                        // IllegalStateException is not caught below, so it reaches the caller
                        // after the finally block closes the streams. The partly written file
                        // remains.
                        if (size > TOOBIG) {
                            throw new IllegalStateException("File being unzipped is huge.");
                        }
                        out.write(buffer, 0, count);
                    }
                    // Each file is closed before the next entry, and the finally block closes one
                    // left open by an exception.
                    closeCloseable(out);
                } else {
                    File fileDir = new File(pathManipulation(zipPath));
                    // mkdirs returns false for a directory that already exists, so the isDirectory
                    // check lets existing directories pass.
                    if (!fileDir.mkdirs() && !fileDir.isDirectory()) {
                        break;
                    }
                }
                if (num > TOOMANY) {
                    throw new IllegalStateException("File being unzipped is too many");
                }
                entry = zipIn.getNextEntry();
            }
            closeCloseable(zipIn);
        } catch (IOException e) {
            // IOExceptions land here and end extraction with only a log line, including those from
            // verifyEntryPath.
            HCLog.e(TAG, "close...Exception->e");
        } finally {
            closeCloseable(out);
            closeCloseable(zipIn);
            // The caller's stream is closed here on every path through the try.
            closeCloseable(is);
        }
    }

    public static boolean verifyEntryPath(String entryName, String outputDirectory) throws IOException {
        File file = new File(outputDirectory, entryName);
        String canonicalPath = file.getCanonicalPath();
        File parent = new File(outputDirectory);
        String parentPath = parent.getCanonicalPath();
        // Appending the separator stops a sibling such as "/data/out2" from passing for
        // "/data/out". The entry "../x" under "/data/out" resolves to "/data/x" and fails. An
        // entry resolving to the directory itself passes.
        return canonicalPath.equals(parentPath) || canonicalPath.startsWith(parentPath + File.separator);
    }

    public static void closeCloseable(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            HCLog.e(TAG, "IOException");
        }
    }

    public static String pathManipulation(String path) {
        // Returns the path unchanged.
        return path;
    }

    // Rethrows any throwable from the advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so a checked exception escapes without a throws
        // clause. The method never returns normally, and its RuntimeException return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
