package cn.org.bjca.mobile.android.cframework.crash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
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

/**
 * 程序崩溃处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    //日志标签
    private static final String TAG = "";

    /**
     * 崩溃日志目录
     */
    private String crashDir;
    /**
     * 崩溃时间
     */
    private String crashTime;
    /**
     * CrashHandler实例
     */
    private static CrashHandler instance = new CrashHandler();

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * 程序的Context对象
     */
    private Context context;

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        // The instance is created eagerly when the class loads, so every caller shares it; init
        // must run before a crash because writeDeviceInfo reads context.
        return instance;
    }

    private void writeDeviceInfo(PrintWriter pw)  {
        PackageManager pm = context.getPackageManager();
        try {
            // A missing package only prints the exception, so the log then holds no device lines
            // at all.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                pw.print("App Version: ");
                pw.print(pi.versionName);
                // Each version line is written as name, underscore, code, for the app and for the
                // OS release and SDK level.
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
     * 压缩单个文件或文件夹
     * @param sourcePath 文件或文件夹路径
     * @param zipPath 压缩文件保存的路径
     */
    private void zipFiles(String sourcePath, String zipPath) throws IOException {
        // The output archive is opened before the source is checked, so the zip file is created
        // even if nothing is added to it.
        File zipDest = new File(zipPath);  // 要保存的压缩文件
        File sources = new File(sourcePath);  // 要压缩的文件或文件夹
        ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipDest));
        // A single file goes in at the archive root under its own name; for a folder each child is
        // added with an empty prefix, so the folder's own name does not appear in entry names.
        if (sources.isFile()) {
            // 当前项目是文件,则直接添加
            addToZip(zipOut, sources, "");
        } else {
            // 当前是文件夹, 需要先做递归
            File[] listFiles = sources.listFiles();
            for (int i = 0; i < listFiles.length; i++) {
                addToZip(zipOut, listFiles[i], "");
            }
        }
        // Closing writes the zip's central directory; without it the archive cannot be read.
        zipOut.close();
    }


    /**
     * 保存崩溃日志
     */
    private void saveCrashLog(Thread thread, Throwable ex) {
        // sdcard是否存在
        boolean sdcardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        // With no mounted external storage nothing is written, and crashDir and crashTime keep
        // whatever values they held before.
        if (!sdcardExist) {
            // sdcard不存在时，不进行crash记录。
            Log.i(TAG, "no sdcard skip dump ");
            return;
        }
        // Logs go to a crashHandler folder at the root of external storage, created on first use.
        crashDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/crashHandler/";
        File dirFile = new File(crashDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Timestamp with one-second resolution; it names the log file and is also the log's first
        // line.
        crashTime = new SimpleDateFormat("yyyy-MM-dd-HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        Log.i(TAG, crashDir + crashTime + ".txt");
        File mCrashFile = new File(crashDir, crashTime + ".txt");
        try {
            // Layout of the log: timestamp, device info, a blank line, then the stack trace.
            PrintWriter error = new PrintWriter(new BufferedWriter(new FileWriter(mCrashFile)));
            error.println(crashTime);
            writeDeviceInfo(error);
            error.println();
            ex.printStackTrace(error);
            // close flushes the buffered writer; the catch covers the IOException that opening the
            // file can throw.
            error.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void addToZip(ZipOutputStream out, File f, String dir) throws IOException {
        FileInputStream in = null;
        try {
            if (f.isDirectory()) {
                // 如果是文件夹，则使用递归,进行文件读取
                File[] fl = f.listFiles();
                for (int i = 0; i < fl.length; i++) {
                    // The prefix grows by the directory's name at each level, so entry names carry
                    // the folder path down the recursion.
                    addToZip(out, fl[i], dir + f.getName() + "");
                }
            } else {
                // 文件
                byte[] buf = new byte[4096];  // 用于缓存
                in = new FileInputStream(f);
                out.putNextEntry(new ZipEntry(dir + f.getName()));  // 添加文件进入到压缩包
                int len;
                // Copies in 4096-byte chunks until read returns -1 at end of file, writing only
                // the len bytes actually read.
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.closeEntry();
            }
        } catch (Exception e) {
            // Read and write errors are printed, not thrown, so one bad file does not stop the
            // rest; the finally block still closes the input stream.
            e.printStackTrace();
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    // 存储权限申请
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Read and write storage permissions are requested together, while only the write permission
     * is checked.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 权限申请
     *
     * @param context
     */
    public static void requestPermission(Context context) {
        try {
            // Requested only on API level 24 or later; the context must be an Activity, otherwise
            // the cast throws and the catch just prints it.
            if (Build.VERSION.SDK_INT >= 24) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives later in the Activity's callback; init does not wait, so
                    // a crash can occur before permission is granted.
                    ActivityCompat.requestPermissions((Activity) context, permissions, PERMISSION_REQUEST_CODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The context is kept for writeDeviceInfo, and the previous default handler is read before
        // this one is installed, so the chain never points back at this handler.
        this.context = context;
        requestPermission(context);
        //获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        //导出异常信息到SD卡
        saveCrashLog(thread, ex);
        // These paths reuse the fields saveCrashLog just set, so the log and its zip share one
        // timestamp.
        String src = crashDir + crashTime + ".txt";
        String dest = crashDir + crashTime + ".zip";

        try {
            zipFiles(src, dest);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 异常处理
        ex.printStackTrace();

        // Passing on to the previous handler keeps the platform's normal crash behaviour; if there
        // is none, the process is ended directly.
        if (defaultHandler != null) {
            //交给系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            //结束进程
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

}
