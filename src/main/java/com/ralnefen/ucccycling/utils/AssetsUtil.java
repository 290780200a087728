package com.ralnefen.ucccycling.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 读取assets文件工具类，主要读取.txt文件
 */
public class AssetsUtil {

    public static String readAssetsTxt(Context context, String fileName){
        try {
            //Return an AssetManager instance for your application's package.
            InputStream is = context.getAssets().open(fileName + ".txt");

            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            return new String(buffer, StandardCharsets.UTF_8);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return "读取错误，请检查文件名";
    }

}
