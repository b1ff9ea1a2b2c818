/*
 * Turns an image file into a Base64 string and a Base64 string back into a Bitmap. The two methods
 * share no state, and the text imageToBase64 produces is in the form base64ToBitmap reads back.
 */
package com.bravirix.beibei.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * @Description 图片处理工具类
 */
public class ImageUtils {

    public static String imageToBase64(String path) {
        if(TextUtils.isEmpty(path)) {
            return null;
        }
        // Stays null unless both the read and the encode succeed, so any failure, such as a
        // missing file, returns null after the stack trace is printed.
        String imgString = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            //创建一个字节数组
            byte[] buffer = new byte[in.available()];
            //将文件中的内容写入到字节数组中
            in.read(buffer);
            imgString = Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            try {
                if(in != null){
                    in.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }

        }
        return imgString;
    }

    public static Bitmap base64ToBitmap(String base64) {
        byte[] decodeByte = Base64.decode(base64, Base64.DEFAULT);
        return  BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
    }
}
