/*
 * Keeps string settings in a java.util.Properties file read and written as UTF-8. A write loads
 * the whole file, sets one key and rewrites the file. A read loads the file and looks up one key.
 * A missing file counts as empty, so the first write creates both the directory and the file.
 */
package com.jalvadex.enongzi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Properties;

/**
 * 共享参数：键值对保存在文本文件 filePath+fileName 中，每行一个“键=值”
 */
public class ShareFun {

    public static void SPIn_Sub(String keyStrs, String keyvals, String filePath, String fileName) throws IOException {
        Properties values = load(new File(filePath, fileName));
        // Writing an existing key replaces its value, and all other keys are kept.
        values.setProperty(keyStrs, keyvals);
        new File(filePath).mkdirs();
        OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(new File(filePath, fileName)), "UTF-8");
        // store escapes characters such as = and : in keys and adds a date comment line; load
        // undoes the escaping.
        values.store(out, null);
        out.close();
    }

    // 键不存在时返回 defVal
    public static String SPOut_Sub_Sub(String keyStrs, String defVal, String filePath, String fileName) throws IOException {
        return load(new File(filePath, fileName)).getProperty(keyStrs, defVal);
    }

    private static Properties load(File file) throws IOException {
        Properties values = new Properties();
        if (file.exists()) {
            InputStreamReader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
            values.load(in);
            in.close();
        }
        return values;
    }
}
