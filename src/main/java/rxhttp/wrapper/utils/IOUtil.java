/*
 * Moves bytes between streams, files and URLs: it reads a whole stream or file into a string,
 * copies an input stream into a file or output stream in fixed-size chunks, loads an X.509 CRL
 * from disk, and downloads a URL body into a file. The path-based and File-based write overloads
 * all narrow down to write(InputStream, OutputStream), and downLoad feeds an OkHttp response
 * stream into that chain. The read and write methods that take streams close them, so callers hand
 * those streams over and must not reuse them. Depending on the method, failures are either logged
 * and turned into null or passed on as IOException.
 */
package rxhttp.wrapper.utils;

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
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件 工具类
 *
 */
public class IOUtil {
    public static final String TAG = "IOUtil";

    /**
     * Buffer size for both copy loops: 8 * 1024 = 8192 bytes per read.
     */
    public static final int LENGTH_BYTE = 8 * 1024;

    /**
     * 读取文件指定的内容
     *
     * @param path 路径
     */
    public static String read(String path) {
        return read(new File(path));
    }

    public static String read(File file) {
        try {
            // Only an existing regular file is opened, and a directory or missing path falls
            // through to null. The stream opened here is closed by read(InputStream).
            if (isFile(file)) {
                return read(new FileInputStream(file));
            }
        } catch (FileNotFoundException e) {
            HCLog.e(TAG, "FileNotFoundException error: " + e.toString());
        }
        return null;
    }

    /**
     * 读取流
     *
     * @param inputStream 文件输入流
     */
    public static String read(InputStream inputStream) {
        if (inputStream == null) {
            close(inputStream);
            return null;
        }
        try {
            ByteArrayOutputStream s = new ByteArrayOutputStream();
            byte[] bytes = new byte[LENGTH_BYTE];
            int len = inputStream.read(bytes);
            // All bytes are collected first and turned into text once with the platform
            // default charset; an empty stream gives an empty string.
            while (len != -1) {
                s.write(bytes, 0, len);
                len = inputStream.read(bytes);
            }
            return s.toString();
        } catch (IOException e) {
            HCLog.e(TAG, "[read]: " + e.toString());
        } finally {
            // Runs after success and after an IOException, so the stream passed in is closed
            // either way.
            close(inputStream);
        }
        return null;
    }

    /**
     * 写入文件
     *
     * @param inputStream 输入流
     * @param path        目标文件路径
     */
    public static boolean write(InputStream inputStream, String path) throws IOException {
        return write(inputStream, path, false);
    }

    /**
     * 写入数据到文件
     *
     * @param inputStream 输入流
     * @param path        目标文件路径
     * @param append      是否追加
     */
    public static boolean write(InputStream inputStream, String path, boolean append) throws IOException {
        // A null or empty path returns false before any File is created, because the &&
        // short-circuits the call.
        return !TextUtils.isEmpty(path) && write(inputStream, new File(path), append);
    }

    /**
     * 写入文件
     *
     * @param inputStream 输入流
     * @param file        目标文件
     */
    public static boolean write(InputStream inputStream, File file) throws IOException {
        return write(inputStream, file, false);
    }

    /**
     * 写入文件
     *
     * @param inputStream 输入流
     * @param file        目标文件
     * @param append      是否追加
     */
    public static boolean write(InputStream inputStream, File file, boolean append) throws IOException {

        if (file == null) {
            return false;
        }
        // 如果目标文件所在的目录不存在，则自动新建目录
        File dir = file.getParentFile();
        // A file with no parent directory, such as a bare relative name, skips directory creation.
        // If mkdirs fails, the method returns false without opening the file.
        if (dir != null && !dir.exists()) {
            if (!dir.mkdirs()) {
                return false;
            }
        }
        // With append false an existing file is truncated; with true the copied bytes go after its
        // current end. The stream is passed on to write(InputStream, OutputStream), which closes
        // it along with the input.
        try (FileOutputStream fos = new FileOutputStream(file, append)) {
            return write(inputStream, fos);
        }
    }

    /**
     * 写入文件
     *
     * @param inputStream 输入流
     * @param fos         outputStream
     */
    public static boolean write(InputStream inputStream, OutputStream fos) throws IOException {
        if (inputStream == null || fos == null) {
            return false;
        }
        try {
            byte[] bytes = new byte[LENGTH_BYTE];
            // Each pass copies at most 8192 bytes. A 20000-byte input reads 8192, 8192, 3616 and
            // then -1, which ends the loop.
            int nResult = inputStream.read(bytes, 0, LENGTH_BYTE);
            while (nResult != -1) {
                fos.write(bytes, 0, nResult);
                nResult = inputStream.read(bytes, 0, LENGTH_BYTE);
            }
            // true means the input reached end of stream. An IOException from a read or write
            // propagates instead, after both streams are closed.
            return true;
        } finally {
            close(inputStream, fos);
        }
    }

    /**
     * 文件是否存在
     *
     * @param file 文件
     */
    public static boolean isFile(File file) {
        return file.exists() && file.isFile();
    }

    /**
     * 关闭<code>closeables</code>
     *
     * @param closeables Closeable
     */
    public static void close(Closeable... closeables) {
        if (closeables == null || closeables.length == 0) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Each closeable is closed on its own, so an IOException from one is logged
                    // and the loop still closes the rest.
                    closeable.close();
                } catch (IOException e) {
                   HCLog.e(TAG, "IOException error: " + e.toString());
                }
            }
        }
    }

    /**
     * Returns the parsed CRL, or null when the file is missing, unreadable or fails to parse as an
     * X.509 CRL; errors are logged, not thrown.
     */
    public static X509CRL loadX509CRL(String crlPath){
        File crlFile = new File(crlPath);
        X509CRL mX509CRL = null;
        if (!crlFile.exists() || !crlFile.canRead()) {
            HCLog.i(TAG, "file not exist or readable " + crlPath);
            return null;
        }
        FileInputStream crlStream = null;
        try {
            crlStream = new FileInputStream(crlFile);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            mX509CRL = (X509CRL) certificateFactory.generateCRL(crlStream);
        } catch (FileNotFoundException | CertificateException | CRLException e) {
            HCLog.e(TAG, "loadX509CRL exception " + e.getMessage());
        } finally {
            close(crlStream);
        }
        return mX509CRL;
    }

    /**
     * A successful response body is written to localPath and replaces any existing file; an error
     * status, or an IOException from the call or the write, ends in an IOException for the caller.
     */
    public static void downLoad(String url, String localPath, OkHttpClient client) throws IOException {
        Call okCall = client.newCall(new Request.Builder()
                .url(url)
                .build());
        // execute() is synchronous, so the calling thread waits for the response.
        Response response = okCall.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected response code " + response.code());
        }
        // The body stream goes through write(InputStream, String), which creates missing parent
        // directories and closes the stream once copying ends.
        InputStream is = response.body().byteStream();
        write(is, localPath);
    }
}
