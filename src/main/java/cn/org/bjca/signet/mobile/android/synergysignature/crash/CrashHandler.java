/*
 * Installs itself as the process-wide default handler for uncaught exceptions. On a crash it
 * writes a text report to a crashHandler directory on external storage: a timestamp, app and
 * device details, then the stack trace. It zips that report next to it, then passes the crash on
 * to the previously installed handler, or kills the process if there was none. init must run
 * first. saveCrashLog sets crashDir and timestamp, and uncaughtException then reads them to build
 * the file paths.
 */
package cn.org.bjca.signet.mobile.android.synergysignature.crash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    //需要访问外部存储目录的权限
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final String TAG = "";
    /**
     * Eagerly created singleton; the private constructor means getInstance is the only way to
     * reach it.
     */
    private static CrashHandler instance = new CrashHandler();
    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Set by init and used by writeDeviceInfo to look up the package.
     */
    private Context context;
    /**
     * The handler that was installed before init, kept so crashes can still reach it.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Written by saveCrashLog and read by uncaughtException; if no log was written, these fields
     * keep their earlier values, which are null before the first write.
     */
    private String crashDir;
    private String timestamp;
    public static void requestStoragePermission(Activity activity) {
        // Only API level N and above trigger a request. Only the write permission is checked, but
        // both permissions are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, permissions, CrashHandler.PERMISSION_REQUEST_CODE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Writes nothing if the package lookup fails; NameNotFoundException is printed and the report
     * continues without this block.
     */
    private void writeDeviceInfo(PrintWriter pw) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                pw.print("App Version: ");
                pw.print(pi.versionName);
                pw.print('_');
                pw.println(pi.versionCode);

                pw.print("OS Version: ");
                pw.print(Build.VERSION.RELEASE);
                pw.print("_");
                pw.println(Build.VERSION.SDK_INT);

                pw.print("Vendor: ");
                pw.println(Build.MANUFACTURER);

                pw.print("Model: ");
                pw.println(Build.MODEL);

                pw.print("");
                pw.println(Build.CPU_ABI);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * 压缩文件和文件夹
     *
     * @param srcFileString 要压缩的文件或文件夹
     * @param zipFileString zip文件路径
     */
    private void zipFile(String srcFileString, String zipFileString) throws IOException {


        File zipFile = new File(zipFileString);

        File srcFile = new File(srcFileString);

        ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile));

        if (srcFile.isFile()) {
            addFileToZip(zipOut, srcFile, "");
        } else {
            File[] fileList = srcFile.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                addFileToZip(zipOut, fileList[i], "");
            }
        }
        zipOut.close();
    }
    private void saveCrashLog(Thread thread, Throwable ex) {
        // Returns without writing when external storage is not mounted, leaving crashDir and
        // timestamp unchanged.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Log.i(TAG, "no sdcard skip dump ");

            return;
        }

        crashDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/crashHandler/";

        File dir = new File(crashDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The pattern has one-second resolution, so two crashes within the same second share a
        // file name, and FileWriter overwrites the earlier report.
        timestamp = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));

        Log.i(TAG, crashDir + timestamp + ".txt");

        File crashFile = new File(crashDir, timestamp + ".txt");

        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new BufferedWriter(new FileWriter(crashFile)));
            pw.println(timestamp);
            // Order in the report: timestamp line, device info, a blank line, then the stack
            // trace.
            writeDeviceInfo(pw);
            pw.println();

            ex.printStackTrace(pw);

            // Closing flushes the BufferedWriter; without it the buffered report could be lost
            // when the process dies.
            pw.close();


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 将单个文件或文件夹添加到压缩文件中
     *
     * @param zipOut
     * @param fileToZip
     * @param srcFile 条目名称前缀
     * @throws IOException
     */

    private static void addFileToZip(ZipOutputStream zipOut, File fileToZip, String srcFile) throws IOException {

        FileInputStream in = null;

        try {

            // Directories get no entry of their own; only their files are written, each with a
            // prefix built from the directory's name.
            if (fileToZip.isDirectory()) {

                File[] files = fileToZip.listFiles();

                for (int i = 0; i < files.length; i++) {

                    addFileToZip(zipOut, files[i], srcFile + fileToZip.getName() + "");

                }

                return;

            } else {

                // Copies the file in 4096-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[4096];

                int bytes_read;
                in = new FileInputStream(fileToZip);
                ZipEntry zipEntry = new ZipEntry(srcFile + fileToZip.getName());

                zipOut.putNextEntry(zipEntry);

                while ((bytes_read = in.read(buffer)) != -1) {

                    zipOut.write(buffer, 0, bytes_read);

                }

                zipOut.closeEntry();

            }

        } catch (Exception e) {

            e.printStackTrace();

        } finally {

            if (in != null) {
                in.close();

            }

        }

    }

    public void init(Context context) {
        this.context = context;
        // The storage permission is requested only when an Activity is passed; any other Context
        // skips the request.
        if (context instanceof Activity) requestStoragePermission((Activity) context);
        // The existing handler must be saved before it is replaced, or the chain to it would be
        // lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Steps run in order: write the text log, zip it using the fields it set, then hand off
        // the crash.
        saveCrashLog(thread, ex);
        String srcFile = crashDir + timestamp + ".txt";
        String zipFile = crashDir + timestamp + ".zip";
        try {
            zipFile(srcFile, zipFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        ex.printStackTrace();
        // Delegating keeps the platform's normal crash handling; without a previous handler the
        // process is killed directly.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
        }
    }
}
