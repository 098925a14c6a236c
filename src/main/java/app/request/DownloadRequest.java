/*
 * Streams the response body of http into a file in dir and returns the saved file's absolute path
 * as the fetch content. Bytes go first to a temporary file with a suffix, which is renamed to the
 * final name once the stream ends. awaitReady runs before each chunk of up to 1024 bytes is
 * written, so the control can pause or cancel mid-download. parse then turns the returned path
 * into a File.
 */
package app.request;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadRequest extends RequestTask {
    public String dir = "";
    public String fileName = "";

    public void setResumable(boolean resumable) {
        //不支持续传
    }

    @Override
    public <T> String fetch(Class<T> tClass, Object result, int resultCode) throws IOException, InterruptedException {
    	InputStream in = http.openStream();
        if(in != null) {
            //先写入临时文件 "*.downloadybao"，下载完成后再重命名
            if(TextUtils.isEmpty(fileName)) {
                String[] temp = http.getUrl().split("/");
                fileName = temp[ temp.length -1 ];
            }
            String tempFileName = fileName + ".downloadybao";
            File file = new File(dir,tempFileName);
            FileOutputStream fout = new FileOutputStream(file,false);

            InputStream input = new BufferedInputStream(in);
            OutputStream output = new BufferedOutputStream(fout);

            long size = http.getContentLength();
            byte[] data = new byte[1024];
            int temp = 0;
            while ((temp = input.read(data)) > -1) {
                awaitReady();
                output.write(data, 0, temp);
            }

            input.close();
            output.close();

            File targetFile = new File(dir,fileName);

            // 将文件重命名为原文件名
            file.renameTo(targetFile);

            Log.i("url","DownLoad:" + http.getUrl());
            return targetFile.getAbsolutePath();
        }

         Log.i("url","DownLoad:" + http.getUrl());
        return null;
    }

    @Override
    public  <T> T parse(String content, Class<T> tClass) {
        // Any type but File yields null, which execute reports as a failed request.
        return tClass == File.class ? (T) new File(content) : null;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }
}
