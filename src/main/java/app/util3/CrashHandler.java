/*
 * Handles uncaught crashes by writing a report and then ending or restarting the app. init stores
 * the application context and installs the handler only when uploading is enabled, then sends any
 * stored log at most once a day. On a crash, handleCrash gathers version data, Build fields and
 * the stack traces into one text block. It appends that block, after a timestamped separator, to a
 * log file under the external downloads directory. uploadCrashLog later encodes that file in
 * Base64, posts it and deletes it.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.brivivio.mo2o.core_model.utils.crash.CrashEntity;

import app.anim.AppExitUtils;
import app.core.ui.common.json.JsonUtils;
import com.brivivio.mo2o.core_base.config.app.Mo2oHttpIni;
import app.api.ApiClient;
import app.crypto.Base64Utils;
import app.prefs.PrefsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler extends app.crash.CrashHandler {

    /**
     * Used for the log separator and the uploaded file name, while dateFormat keys the once-a-day
     * upload check.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");// SimpleDateFormat 日期时间格式化类
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");// SimpleDateFormat 日期时间格式化类
    public static String logFileName = "error.log"; // Log文件名
    public static boolean restartOnCrash = false; // 运行出错时 是否重新启动,为False时直接关闭应用

    public static boolean debugMode = false; // 是否为Debug模式,Debug模式下显示运行出错信息

    public Context context; // 应用Context

    // 单例模式，保证只有一个CrashHandler实例
    public static class InstanceHolder {
        public static CrashHandler instance = null;
    }

    public static CrashHandler getInstance() {
        if (InstanceHolder.instance == null)
            InstanceHolder.instance = new CrashHandler();
        return InstanceHolder.instance;
    }
    /**
     * The buffer is sized from available() and filled by one read; on any exception the empty or
     * partly filled array is returned and the error is only printed.
     */
    public static byte[] readFile(File file)
    {
        byte[] buffer = new byte[0];
        try {
            FileInputStream in = new FileInputStream(file);
             buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return buffer;
    }

    public static void writeFile(File file,String content){
        try {
            if(!file.exists()){
                file.createNewFile();//如果文件不存在，就创建该文件
            }
            // Opening with append set to true adds each report after earlier ones instead of
            // replacing the file.
            FileOutputStream out = new FileOutputStream(file,true);
            out.write(content.getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleCrash(Thread thread, Throwable ex) {
        // In debug mode the toast reads like "A Thread(main:1) throw throwable:<message>,and
        // shutdown now!".
        if (debugMode) {
            // 显示异常信息
            String message = new StringBuilder()
                    .append("A Thread(").append(thread.getName()).append(":")
                    .append(thread.getId()).append(") throw throwable:")
                    .append(ex.getMessage())
                    .append(",and ")
                    .append(restartOnCrash?"restart":"shutdown")
                    .append(" now!").toString();
            showToast(context, message);
        }

        // 收集设备参数信息
        Map<String, String> device_info = new HashMap<String, String>();
        collectDeviceInfo(context, device_info);

        //使用StringBuffer来保存设备参数信息和异常错误信息,准备写入到文件中
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : device_info.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        //保存Log信息
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // The top-level trace is followed by a separate trace for each cause in turn, walking
        // getCause until it returns null.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();

        sb.append(writer.toString());


        //写入Log信息到文件中
        String split = "\r\n\r\n-------------------------" + timeFormat.format(new Date())
                + "--------------\r\n\r\n";
        // The separator carries the crash time from timeFormat, so reports appended to the same
        // file stay apart.
        try {
            // getExternalFilesDir can return null when storage is unavailable, in which case no
            // log is written.
            File files_dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (files_dir != null) {
                if (!files_dir.exists()) {
                    files_dir.mkdir();
                }
                File LogFile = new File(files_dir, logFileName);
                if (!LogFile.exists()) {
                    LogFile.createNewFile();
                }
                writeFile(LogFile,split+ sb.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The 2000 ms delay applies only in debug mode, the only mode that shows the toast;
        // otherwise a delay of 0 is passed.
        int time = debugMode ? 2000 : 0;
        if (restartOnCrash) { // 应用重新启动
            AppExitUtils.restart(context, time);
        } else { // 直接结束应用
            AppExitUtils.exit(context, time);
        }
        return true;
    }

    /**
     * Version data comes from the package info, with a null versionName stored as the text "null".
     * Every field of Build is then added under its own name, and any field that cannot be read or
     * holds null is skipped by the empty catch.
     */
    public void collectDeviceInfo(Context context, Map<String, String> device_info) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                device_info.put("versionName", versionName);
                device_info.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                device_info.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }
    /**
     * Without isUpLoad nothing is installed and context stays unset, so handleCrash and
     * uploadCrashLog rely on this call having been made with true first.
     */
    public void init(Context context,boolean isUpLoad) {
        Context con=context.getApplicationContext();
        Log.i("CrashUtil","isUpLoad:"+isUpLoad);
        if(isUpLoad) {
            this.context = con;
            super.install();// App自定义异常处理
            uploadCrashLog();
        }
    }

    // 每天最多上传一次崩溃日志，上传后删除本地文件
    public void uploadCrashLog(){
        PrefsHelper prefsHelper= new PrefsHelper(context,"crashUpLoad");
        Date date=new Date();
        String local= dateFormat.format(date);
        String oldDate= prefsHelper.getString("date");
        // A stored date that is missing or differs from today's lets the upload run, but only
        // while external storage is mounted.
        if(!local.equalsIgnoreCase(oldDate)&&Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            File logFile=new File(file, logFileName);
            if(logFile.exists()) {
                CrashEntity crashEntity=new CrashEntity();
                crashEntity.setFile_extension("txt");

                // The whole log is Base64 encoded and sent as JSON, named by the current time with
                // a txt extension and tagged with the configured brand and company ids.
                crashEntity.setData(Base64Utils.encode(readFile(logFile)));
                crashEntity.setFile_name(timeFormat.format(new Date()));
                crashEntity.setBrand_id(Mo2oHttpIni.BRAND_ID);
                crashEntity.setCompany_id(Mo2oHttpIni.COMPANY_ID);
                ApiClient.getInstance(context).uploadClientLog(JsonUtils.toJson(crashEntity));
                logFile.delete();
            }
            // Today's date is stored even when no log file existed, so the check does not run
            // again until the next day.
            prefsHelper.putString("date",local);
        }
    }



}
