/*
 * Static helpers that read whole files or streams into UTF-8 strings, copy an input stream into a
 * file or another stream in fixed-size chunks, close any number of resources while logging
 * failures, and parse X.509 certificates and CRLs from files. The path and File overloads funnel
 * into the stream-level read and write methods. Those methods close the streams they are given in
 * a finally block, so callers hand over ownership of those streams. Failures mostly come back as
 * null or false and are logged, but the write methods let IOException reach the caller.
 */
package com.huawei.cloudlink.http.wrapper.utils;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

public class IOUtil {
    public static final String TAG = "IOUtil";

    /**
     * Size of the buffer used for each read call: 1024 * 8 = 8192 bytes.
     */
    public static final int LENGTH_BYTE = 1024 * 8;

    /**
     * read file
     */
    public static String read(String filePathName) {
        return read(new File(filePathName));
    }

    /**
     * read file
     */
    public static String read(File file) {
        try {
            // A missing path or a directory gives null before any stream is opened.
            if (!isFile(file)) {
                return null;
            }
            // The stream opened here is closed by read(InputStream), not by this method.
            return read(new FileInputStream(file));
        } catch (FileNotFoundException fnfe) {
            HCLog.e(TAG, "FileNotFoundException error: " + fnfe.toString());
            return null;
        }
    }

    /**
     * read inputStream
     */
    public static String read(InputStream inputStream) {
        if (inputStream == null) {
            close(inputStream);
            return null;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] bytes = new byte[LENGTH_BYTE];
            int len = inputStream.read(bytes);
            // The stream returns -1 only at its end. Only the len bytes actually read are copied,
            // so a final partial read of, say, 100 bytes adds just those 100.
            while (len != -1) {
                baos.write(bytes, 0, len);
                len = inputStream.read(bytes);
            }
            // The bytes are decoded once at the end, so a multi-byte UTF-8 character split across
            // two reads stays intact. An empty stream gives "".
            return new String(baos.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            HCLog.e(TAG, "[read]: " + e.toString());
            return null;
        } finally {
            // Runs on success and on IOException, so the caller's stream is closed in both cases.
            close(inputStream);
        }
    }

    /**
     * write inputStream to a file
     */
    public static boolean write(InputStream inputStream, String filePathOrName)
        throws IOException {
        return write(inputStream, filePathOrName, false);
    }

    /**
     * write inputStream to a file
     */
    public static boolean write(InputStream inputStream, String filePathOrName, boolean append)
        throws IOException {
        // A null or empty path returns false without touching the file system.
        return !TextUtils.isEmpty(filePathOrName)
            && write(inputStream, new File(filePathOrName), append);
    }

    /**
     * write inputStream to a file
     */
    public static boolean write(InputStream inputStream, File file)
        throws IOException {
        return write(inputStream, file, false);
    }

    /**
     * write inputStream to a file
     */
    public static boolean write(InputStream inputStream, File file, boolean append)
        throws IOException {
        if (file == null) {
            return false;
        }
        File parentFile = file.getParentFile();
        // Missing parent directories are created first, and a failed mkdirs returns false before
        // the file is opened. A bare name with no parent skips this step.
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            return false;
        }
        // When append is true, bytes are added after the existing content; when false, the file is
        // truncated first.
        try (FileOutputStream fos = new FileOutputStream(file, append)) {
            return write(inputStream, fos);
        }
    }

    /**
     * read inputStream and write to outputStream
     */
    public static boolean write(InputStream inputStream, OutputStream outputStream)
        throws IOException {
        // When either stream is null, nothing is read or closed.
        if (inputStream == null || outputStream == null) {
            return false;
        }
        try {
            byte[] bytes = new byte[LENGTH_BYTE];
            int len = inputStream.read(bytes, 0, LENGTH_BYTE);
            while (len != -1) {
                outputStream.write(bytes, 0, len);
                len = inputStream.read(bytes, 0, LENGTH_BYTE);
            }
            // Reached only after end of stream. Any IOException from read or write passes to the
            // caller once the finally block has run.
            return true;
        } finally {
            // Both streams are closed whether copying succeeds or throws. Errors from close are
            // logged, not rethrown.
            close(inputStream, outputStream);
        }
    }

    /**
     * judging is or not file
     *
     * @param filePath file path or name
     * @return exist
     */
    public static boolean isFile(File filePath) {
        // Directories and missing paths both give false.
        return filePath.exists() && filePath.isFile();
    }

    /**
     * close IO
     */
    public static void close(Closeable... closeables) {
        // A null array or a call with no arguments returns at once.
        if (closeables == null || closeables.length == 0) {
            return;
        }
        for (Closeable element : closeables) {
            if (element != null) {
                // Each close is tried on its own, so one failing close does not stop the rest.
                try {
                    element.close();
                } catch (IOException e) {
                    HCLog.e(TAG, "IOException error: " + e.toString());
                }
            }
        }
    }

    /**
     * loadX509Certificate
     *
     * @param filePath filePath
     * @return X509Certificate
     */
    public static X509Certificate loadX509Certificate(String filePath) {
        File file = new File(filePath);
        // A missing or unreadable file is logged at info level and gives null.
        if (!file.exists() || !file.canRead()) {
            HCLog.i(TAG, "file not exist or readable " + filePath);
            return null;
        }
        try (InputStream inStream = new FileInputStream(file)) {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // Any exception from parsing or from the cast is caught below and turns into null, and
            // the stream is still closed.
            return (X509Certificate) cf.generateCertificate(inStream);
        } catch (Exception e) {
            HCLog.e(TAG, "loadX509Certificate exception " + e.getMessage());
            return null;
        }
    }

    /**
     * loadX509CRL
     *
     * @param filePath filePath
     * @return X509CRL
     */
    public static X509CRL loadX509CRL(String filePath) {
        File file = new File(filePath);
        if (!file.exists() || !file.canRead()) {
            HCLog.i(TAG, "file not exist or readable " + filePath);
            return null;
        }
        try (InputStream inputStream = new FileInputStream(file)) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // As with certificates, any parse or cast failure becomes null after the stream is
            // closed.
            return (X509CRL) certificateFactory.generateCRL(inputStream);
        } catch (Exception e) {
            HCLog.e(TAG, "loadX509CRL exception " + e.getMessage());
            return null;
        }
    }
}
