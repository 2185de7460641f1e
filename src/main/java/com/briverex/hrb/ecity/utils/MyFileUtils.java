/*
 * Copies bundled asset files and folders to disk, saves and scales bitmaps, splits file names,
 * deletes or copies files, and lists PNG files in a folder. Its main flow is saveFileForJs: it
 * takes a base64 data string plus a type code, decodes it, and writes it either as a PNG through
 * ImageUtils or as a PDF in the public Downloads folder. The outcome goes back through
 * OnBase64FileSaveListener. copyAssetsDirToPath walks the asset tree recursively and hands each
 * leaf to copyAssetsFileToPath, and deleteAny dispatches to deleteFile or to the recursive
 * deleteFolder.
 */
package com.briverex.hrb.ecity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MyFileUtils {

    /**
     * Uses the app-specific external files root, which needs no storage permission; Android
     * returns null here when shared storage is unavailable, so callers that build paths from it
     * get a "null/..." path.
     */
    public static File getDefaultStoreFolder(Context mContext) {
        return mContext.getExternalFilesDir("");
    }

    public static File getDownloadCacheFolder(Context mContext) {
        return mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Returns true if the asset was written, or if the target already exists and mustOutput is
     * false; with mustOutput true the old file is deleted first and the asset is copied again.
     */
    public static boolean copyAssetsFileToPath(Context mContext, String inputName, String outputName, boolean mustOutput) {
        // outputName must contain File.separator: with none, nPos is -1 and substring(0, -1)
        // throws before the try block, so the exception reaches the caller.
        int nPos = outputName.lastIndexOf(File.separator);
        String outPath = outputName.substring(0, nPos);
        File file = new File(outPath);
        if (!file.exists() || !file.isDirectory())
            file.mkdirs();
        file = new File(outputName);
        if (file.exists() && file.isFile()) {
            if (mustOutput)
                file.delete();
            else
                return true;
        }

        try (InputStream inputStream = mContext.getAssets().open(inputName)) {
            if (inputStream == null) {
                return false;
            }
            try (OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buff = new byte[1024];
                // Copies in 1 KB chunks until read returns -1 at end of stream.
                for (int n = inputStream.read(buff); n > 0; n = inputStream.read(buff)) {
                    outputStream.write(buff, 0, n);
                }
                outputStream.flush();
                inputStream.close();
                outputStream.close();
            }
            return true;
        } catch (Exception e) {
            // Removes any partly written target so a failed copy does not count as an existing
            // file on the next call with mustOutput false.
            file.delete();
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns false only for an empty path or a target folder that cannot be created; results of
     * nested copies are not checked, and exceptions are printed and then true is returned.
     */
    public boolean copyAssetsDirToPath(Context mContext, String inputPath, String targetPath, boolean mustOutput) {
        //如果目录不是空的进入if
        if (!TextUtils.isEmpty(inputPath) && !TextUtils.isEmpty(targetPath)) {
            String sFile = File.separator;
            try {
                //如果子目录不是空的进入if
                String[] files = mContext.getResources().getAssets().list(inputPath);
                // AssetManager.list gives an empty array for a plain file, so that case falls
                // through to the single-file copy below.
                if (files.length > 0) {
                    //获取当前目录的路径
                    File file = new File(targetPath);
                    if (!file.exists() && !file.mkdirs()) {
                        return false;
                    }

                    //循环复制每个子目录或文件
                    for (String fileTemp : files) {
                        // Each child path is built with the same separator on both sides, so the
                        // asset tree layout is reproduced under targetPath.
                        copyAssetsDirToPath(mContext, inputPath + sFile + fileTemp, targetPath + sFile + fileTemp, mustOutput);
                    }
                } else {
                    copyAssetsFileToPath(mContext, inputPath, targetPath, mustOutput);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return false;
        }
        return true;
    }

    public static File saveBitmapToPath(Context mContext, Bitmap bitmap, String bitName) {
        // The file name is appended to the app-specific external files root.
        File file = new File(getDefaultStoreFolder(mContext) + "/" + bitName);
        return saveBitmapToPath(mContext, bitmap, file);
    }

    public static File saveBitmapToPath(Context mContext, Bitmap bitmap, File file) {
        // Deleting first means a compress failure leaves no file, not an old stale one.
        if (file.exists()) {
            file.delete();
        }

        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output; null is
            // returned when compress reports false or an IOException occurs.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                fos.close();
                return file;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "photo.png" has its dot at 5 of 9 characters and returns "png"; "name." (dot is the last
     * character) and "README" (no dot) both return the whole input unchanged.
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                return filename.substring(dot + 1);
            }
        }
        return filename;
    }

    /**
     * Java文件操作 获取不带扩展名的文件名
     */
    public static String getFileNameNoEx(String filename) {
        // Any dot strips from the last dot onward: "a.tar.gz" gives "a.tar", "name." gives "name",
        // ".bashrc" gives an empty string.
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /**
     * 按指定大小，把图像做等比例缩放
     */
    public static Bitmap zoomImage(Bitmap bitMap, float bitWidth, float bitHeight) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // The smaller ratio keeps the aspect ratio within the box: 400x200 into 100x100 gives
        // min(0.25, 0.5) = 0.25 and a 100x50 result.
        float scale = Math.min(bitWidth / width, bitHeight / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
    }

    /**
     * Returns false for a path that does not exist; otherwise the result is that of the file or
     * folder delete.
     */
    public static boolean deleteAny(String filePortName) {
        File file = new File(filePortName);
        if (!file.exists()) {
            return false;
        } else {
            return file.isFile() ? deleteFile(filePortName) : deleteFolder(filePortName);
        }
    }

    /**
     * 删除单个文件
     */
    private static boolean deleteFile(String filePortName) {
        try {
            File file = new File(filePortName);
            if (file.isFile() && file.exists()) {
                return file.delete();
            }
            throw new Exception();
        } catch (Exception e) {
            return false;
        }
    }

    //删除文件夹和文件夹里面的文件
    private static boolean deleteFolder(String folderPortName) {
        //如果folderPortName为具体的文件夹，则找到末尾"/"
        if (!folderPortName.endsWith(File.separator)) {
            folderPortName = folderPortName + File.separator;
        }
        //操作文件夹
        File dirFile = new File(folderPortName);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        if (files == null) {
            return false;
        }
        // The walk stops at the first child that cannot be deleted, so children removed before it
        // stay deleted and the folder itself is kept.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                //如果文件删除失败，则返回
                if (!flag) {
                    break;
                }
            } else {
                //运用递归，删除子文件夹里面的文件
                flag = deleteFolder(files[i].getAbsolutePath());
                //如果子文件夹删除失败，则返回
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        //删除当前空目录
        return dirFile.delete();
    }

    /**
     * Returns without any signal if the source is missing, not a regular file or unreadable; an
     * existing target is deleted and overwritten, and I/O errors are only printed.
     */
    public static void copyFile(File source, File target) {
        if (!source.exists()) return;
        if (!source.isFile()) return;
        if (!source.canRead()) return;
        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        if (target.exists()) {
            target.delete();
        }
        FileInputStream fi = null;
        FileOutputStream fo = null;
        try {
            fi = new FileInputStream(source);
            fo = new FileOutputStream(target);
            byte[] buf = new byte[1024];
            int i;
            while ((i = fi.read(buf)) > 0) {
                fo.write(buf, 0, i);
            }
            fi.close();
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            CloseUtils.closeIOQuietly(fi, fo);
        }
    }

    /**
     * 获得文件夹下png文件名的集合
     *
     * @return png文件名的集合
     */
    public static ArrayList<String> getFileListFromFolder(String folderPath) {
        // Only direct children are checked, and the ".png" match is case-sensitive, so "A.PNG" is
        // skipped.
        ArrayList<String> fileList = new ArrayList<>();
        File myFolderPath = new File(folderPath);
        File[] files = myFolderPath.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String fileName = files[i].getName();
                if (fileName.endsWith(".png")) {
                    fileList.add(fileName);
                }
            }
        }
        return fileList;
    }

    /**
     * Type "1" saves an image, "2" saves a PDF, and any other value calls onSaveFail; every
     * exception from decoding or writing is caught here and passed on as onSaveFail with its
     * message.
     */
    public static void saveFileForJs(Context context, String base64, String fileName, String type, final OnBase64FileSaveListener listener) {
        try {
            // 文件类型："1" 图片，"2" PDF
            char c = 65535;
            // The hash comparison only pre-filters; equals then confirms the exact string, and c
            // keeps its initial value for any other type, which selects the unsupported branch.
            int hashCode = type.hashCode();
            if (hashCode != 49) {
                if (hashCode == 50 && type.equals("2")) {
                    c = 1;
                }
            } else if (type.equals("1")) {
                c = 0;
            }
            if (c != 0) {
                if (c != 1) {
                    listener.onSaveFail("暂不支持此文件类型的存储");
                } else {
                    listener.onSaveSuccess(savePdfFromBase64(base64, fileName));
                }
            } else {
                listener.onSaveSuccess(saveBase64ImgToDownload(context, fileName, base64));
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onSaveFail(e.getMessage());
        }

    }

    public static File saveBase64ImgToDownload(Context mContext, String fileName, String base64Str) throws Exception {
        // Expects a data URI such as "data:image/png;base64,AAAA" and keeps the part after the
        // first comma; input with no comma throws ArrayIndexOutOfBoundsException.
        base64Str = base64Str.split(",")[1];
        byte[] data = Base64.decode(base64Str, Base64.NO_WRAP);
        Bitmap tempBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        return ImageUtils.save2Album(tempBitmap, Bitmap.CompressFormat.PNG);
    }


    /**
     * 根据base64生成PDF文档
     */
    private static File savePdfFromBase64(String fileData, String filename) {

        // getFilePath runs outside the try, so its IllegalArgumentException reaches the caller
        // without the IllegalStateException wrapping below.
        String filepath = getFilePath(filename);

        try {
            //Base64解码，并生成PDF文档
            byte[] data = Base64.decode(fileData.split(",")[1], Base64.NO_WRAP);
            try (FileOutputStream fos = new FileOutputStream(filepath)) {
                fos.write(data);
                fos.flush();
                fos.close();
            }
        } catch (Exception ex) {
            L.e("Faild to generate pdf from base64: " + ex.getMessage());
            // Decode and write failures are logged and rethrown unchecked, so saveFileForJs
            // reports them through onSaveFail.
            throw new IllegalStateException("Faild to generate pdf from base64: " + ex.getMessage(), ex);
        }

        return new File(filepath);
    }

    /**
     * Resolves filename inside the public Downloads folder and creates that folder if needed.
     */
    private static String getFilePath(String filename) {
        String path = null;
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath());
        if (!file.exists()) {
            file.mkdirs();
        }
        File target = new File(file, filename);
        try {
            String basePath = file.getCanonicalPath() + File.separator;
            // Comparing canonical paths rejects names that resolve outside the folder, for example
            // "../x.pdf".
            if (!target.getCanonicalPath().startsWith(basePath)) {
                throw new IllegalArgumentException("Invalid file name: " + filename);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Invalid file name: " + filename, e);
        }
        path = file.getAbsolutePath() + "/" + filename;
        return path;
    }

    /**
     * Receives exactly one callback per saveFileForJs call: the saved file, or a failure message.
     */
    public interface OnBase64FileSaveListener {
        void onSaveSuccess(File file);

        void onSaveFail(String msg);
    }

}
