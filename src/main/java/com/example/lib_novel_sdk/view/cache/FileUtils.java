/*
 * Helpers for the book cache: choosing the cache root, checking and creating files and folders,
 * and guessing a text file's charset. pathExists goes through newFileOrNull, so null, empty and
 * the literal text null count as missing paths. createFile is synchronized and makes parent
 * folders first, so only one caller at a time runs its check-then-create steps.
 */
package com.example.lib_novel_sdk.view.cache;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.Nullable;

import com.example.lib_common_moudle.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 文件的操作
 **/
 public class FileUtils {

    /**
     * 获取缓存文件夹
     */
    public static String getCacheDirPath(Context context) {
        // Picks the app's external cache when external storage is mounted, otherwise the internal
        // cache folder.
        if (isExternalStorageMounted()) {
            return context.getExternalCacheDir().getAbsolutePath();
        } else {
            return context.getCacheDir().getAbsolutePath();
        }
    }

    /**
     * Starts from GBK and switches to UTF8 only on a UTF-8 byte order mark or a valid three-byte
     * sequence; an empty or unreadable file stays GBK.
     */
    public static CharsetType detectCharset(String f) {
        CharsetType charset = CharsetType.GBK;
        byte[] first3Bytes = new byte[3];
        BufferedInputStream bis = null;

        try {
            boolean checked = false;
            bis = new BufferedInputStream(new FileInputStream(f));
            bis.mark(0);
            int read = bis.read(first3Bytes, 0, 3);
            if (read == -1) return charset;
            // Signed bytes -17, -69, -65 are 0xEF 0xBB 0xBF, the UTF-8 byte order mark.
            if (first3Bytes[0] == -17 && first3Bytes[1] == -69 && first3Bytes[2] == -65) {
                charset = CharsetType.UTF8;
                checked = true;
            }

            bis.mark(0);
            if (!checked) {
                // Bytes below 128 and valid two-byte sequences are skipped, so an all-ASCII file
                // stays GBK; a byte of 240 or more, or a stray 128 to 191 byte, ends the scan.
                while ((read = bis.read()) != -1) {
                    if (read >= 240) {
                        break;
                    }

                    if (128 <= read && read <= 191) {
                        break;
                    }

                    if (192 <= read && read <= 223) {
                        read = bis.read();
                        if (128 <= read && read <= 191) {
                            continue;
                        }
                        break;
                    }

                    // Example: 228, 184, 173 matches here and selects UTF8; any other following
                    // byte ends the scan as GBK.
                    if (224 <= read && read <= 239) {
                        read = bis.read();
                        if (128 <= read && read <= 191) {
                            read = bis.read();
                            if (128 <= read && read <= 191) {
                                charset = CharsetType.UTF8;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(bis);
        }
        return charset;
    }

    /**
     * 同步创建文件
     */
    public static synchronized File createFile(String file) {
        File f = new File(file);
        try {
            if (!f.exists()) {
                // Parent folders must exist before createNewFile; an IOException is only printed,
                // so the returned File may not exist.
                makeDir(f.getParent());
                f.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return f;
    }


    public static File newFileOrNull(String path) {
        return isEmptyPath(path) ? null : new File(path);
    }

    public static File makeDir(String dirPath) {
        File f = new File(dirPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static boolean fileExists(File check) {
        return check != null && check.exists();
    }

    /**
     * 判断文件是否存在
     */
    public static boolean pathExists(String filePath) {
        return fileExists(newFileOrNull(filePath));
    }

    public static boolean isEmptyPath(@Nullable String path) {
        return path == null || path.length() == 0 || "null".equals(path);
    }


    /**
     * 判断外存是否可用
     */
    public static boolean isExternalStorageMounted() {
        String externalStorage = Environment.MEDIA_MOUNTED;
        if (externalStorage.equals(Environment.getExternalStorageState())) {
            return true;
        }
        return false;
    }

}
