package com.zaldarex.Tools;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class SilentInstall {

/**
 * Installs an APK through a root shell. Returns true only when the shell ran, exited with 0 and its
 * error output contains no "Failure". Any exception, including a denied su, returns false.
 */
public boolean install(String apkPath) {
    boolean result = false;
    DataOutputStream dataOutputStream = null;
    BufferedReader errorStream = null;
    try {
        // 申请su权限
        Process process = Runtime.getRuntime().exec("su");
        dataOutputStream = new DataOutputStream(process.getOutputStream());
        // 执行pm install命令
        String command = "pm install -r " + shellQuote(apkPath) + "\n";
        dataOutputStream.write(command.getBytes(Charset.forName("utf-8")));
        dataOutputStream.flush();
        // Sending exit ends the su shell, so that waitFor can return.
        dataOutputStream.writeBytes("exit\n");
        dataOutputStream.flush();
        int exitCode = process.waitFor();
        errorStream = new BufferedReader(new InputStreamReader(process.getErrorStream()));
        String msg = "";
        String line;
        // 读取命令的执行结果
        while ((line = errorStream.readLine()) != null) {
            msg += line;
        }

        // Success needs exit code 0 and no "Failure" in the error stream text.
        if (exitCode != 0 || msg.contains("Failure")) {
            result = false;

        } else {
            result = true;

        }
    } catch (Exception e) {
        System.out.println("++++++++++++++++++++++" + e);
    } finally {
        try {
            if (dataOutputStream != null) {
                dataOutputStream.close();
            }
            if (errorStream != null) {
                errorStream.close();
            }
        } catch (IOException e) {
            System.out.println("++++++++++++++++++++++" + e);
        }
    }
    return result;
}

private static String shellQuote(String value) {
    // Wraps the value in single quotes and turns each embedded quote into '\''. For example, a'b
    // becomes 'a'\''b'. Fails if the value is null.
    return "'" + value.replace("'", "'\\''") + "'";
}
}
