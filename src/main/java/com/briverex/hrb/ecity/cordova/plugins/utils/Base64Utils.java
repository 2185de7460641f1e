/*
 * Converts between files, bitmaps and Base64 text: a file's bytes or a Bitmap compressed to JPEG
 * become a single-line Base64 string, and a Base64 string is decoded and written out to a file.
 * Each method is static and keeps no state. Most failures are reported as a null or false result
 * after printing the stack trace, not thrown.
 */
package com.briverex.hrb.ecity.cordova.plugins.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import com.libra.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64Utils {
    public static String imageToBase64(String path){
        // An empty path returns null before any file is opened.
        if(TextUtils.isEmpty(path)){
            return null;
        }
        FileInputStream is = null;
        byte[] data = null;
        String result = null;
        // The buffer is sized from available() and filled by a single read call. Any exception
        // leaves result null, so a missing file and a read error look the same to the caller.
        try{
            is = new FileInputStream(path);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //读入数组
            is.read(data);
            //不换行编码
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // is stays null if the constructor threw, so close is only attempted on a stream that
            // was actually opened.
            if(null !=is){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static boolean base64ToFile(String sava_str, String save_path) {
        // Decoding happens outside the try, so malformed Base64 input surfaces as an exception
        // from Base64.decode rather than as a false return.
        byte[] arr_bean_buffer = Base64.decode(sava_str, Base64.NO_WRAP);
        for (int i = 0; i < arr_bean_buffer.length; ++i) {
            if(arr_bean_buffer[i]<0){//调整异常数据
                arr_bean_buffer[i]+=256;
            }
        }
        //写入文件
        OutputStream image_out_put_stream = null;
        try {
            // FileOutputStream creates or truncates the file at save_path. A true result means
            // every decoded byte was written and flushed.
            image_out_put_stream = new FileOutputStream(save_path);
            image_out_put_stream.write(arr_bean_buffer);
            image_out_put_stream.flush();
            image_out_put_stream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将一个bitmap文件转换成格式为base64的字符串
     *
     * @param image 要转换的图片，可为null
     * @return base64字符串，image为null或出错时为null
     */
    public static String bitmapToBase64(Bitmap image) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (image != null) {
                baos = new ByteArrayOutputStream();
                //压缩为jpg格式
                image.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // toByteArray still returns the written bytes after close, because closing a
                // ByteArrayOutputStream has no effect.
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_WRAP);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return result;
    }
}
