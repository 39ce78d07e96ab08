/*
 * Exercises the file helpers under Robolectric's cache directory. A small two-file tree is built
 * by tree, then measured, moved, deleted and zipped, a zip whose folder already exists is
 * unpacked, and the SHA-256 hex helper is checked. Each test writes under its own folder names, so
 * the tests share no files.
 */
package com.huawei.hwmfoundation.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The file rules that start-up (moving the old folders, hashing the device id) and feedback (zip,
 * clean up) rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds name/a.txt and name/sub/b.txt with five bytes each, so the tree holds 10 bytes in two
     * files one level apart. The true results and the later reads show that writeStringToFile
     * creates the missing folders.
     */
    private File tree(String name) throws Exception {
        File root = new File(app.getCacheDir(), name);
        assertTrue(FileUtil.writeStringToFile(root.getPath(), "a.txt", "alpha"));
        assertTrue(FileUtil.writeStringToFile(root.getPath() + "/sub", "b.txt", "beta!"));
        return root;
    }

    @Test
    public void treesAreMovedMeasuredAndDeletedWhole() throws Exception {
        File src = tree("src");
        // The size is summed over the whole tree: 5 + 5 = 10, and the folders add nothing.
        assertEquals(10L, FileUtil.getFileSize(src));
        assertEquals(2, FileUtil.getFilesPathAndModifyTime(src.getPath(), new HashMap<>()).size());
        assertTrue(FileUtil.isDirHasFile(src.getPath()));

        File dst = new File(app.getCacheDir(), "dst");
        // The destination already holds a file, which shows that a move merges into it rather than
        // replacing it.
        assertTrue(FileUtil.writeStringToFile(dst.getPath(), "kept.txt", "old"));
        FileUtil.moveDir(src.getPath(), dst.getPath());
        assertFalse(src.exists());
        assertEquals("beta!", new String(Files.readAllBytes(new File(dst, "sub/b.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(dst, "kept.txt").exists());

        // A second move with the source gone throws nothing and leaves the moved files in place.
        FileUtil.moveDir(src.getPath(), dst.getPath());
        assertTrue(new File(dst, "a.txt").exists());

        assertTrue(FileUtil.deleteAllFiles(dst));
        assertFalse(dst.exists());
        // A folder that no longer exists counts as empty and as zero bytes.
        assertTrue(FileUtil.isDirEmpty(dst.getPath()));
        assertEquals(0L, FileUtil.getFileSize(dst.getPath()));
    }

    @Test
    public void filesAreZippedWithTheirFolderAndTheZipPathHandedBack() throws Exception {
        File src = tree("logs");
        File out = new File(app.getCacheDir(), "out");
        String[] zipPath = new String[1];
        // The missing /nope path is skipped rather than failing the whole archive, and the zip's
        // path comes back through the one-element array.
        assertTrue(FileUtil.compressFiles(Arrays.asList(src.getPath(), "/nope"), out.getPath(), "log.zip", zipPath));
        assertEquals(new File(out, "log.zip").getPath(), zipPath[0]);
        Set<String> names = new HashSet<>();
        try (ZipFile zip = new ZipFile(zipPath[0])) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                names.add(entry.getName());
            }
        }
        // Entry names start with the source folder's own name and list only files, with no entries
        // for folders.
        assertEquals(new HashSet<>(Arrays.asList("logs/a.txt", "logs/sub/b.txt")), names);

        assertFalse(FileUtil.compress(new File(app.getCacheDir(), "missing").getPath(), zipPath[0]));
    }

    @Test
    public void unzipGoesOnPastAFolderThatIsAlreadyThere() throws Exception {
        // Builds an in-memory zip with empty bodies, in which the folder entry res/ comes before
        // its file.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[] {"res/", "res/a.txt"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.closeEntry();
            }
        }
        File out = new File(app.getCacheDir(), "unzipped");
        // The folder is made beforehand so the res/ entry meets an existing directory, and
        // unpacking must still go on to write res/a.txt.
        assertTrue(new File(out, "res").mkdirs());
        ZipUtil.unZipFile(new ByteArrayInputStream(bytes.toByteArray()), out.getPath());
        assertTrue(new File(out, "res/a.txt").exists());
    }

    @Test
    public void deviceIdHashIsLowerCaseSha256() {
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
            FileUtil.encryptSHA256("abc".getBytes(StandardCharsets.UTF_8)));
        // A null input gives an empty string, not an exception.
        assertEquals("", FileUtil.encryptSHA256(null));
    }
}
