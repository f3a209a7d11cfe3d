/*
 * Static checks that each look for one sign the app is running on an emulator: no Bluetooth
 * adapter or name, no light sensor, build fields matching emulator strings, Intel or AMD named in
 * /proc/cpuinfo, or qemu pipe files. Each returns true when its sign is found. The checks are
 * independent and share only the list of pipe paths, so combining them is up to the caller.
 */
package com.evtazo.evtazo.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class CheckAOSP_Utils {
    /**
     * Device files checked by checkPipes; any one existing makes it return true.
     */
    private static String[] known_pipes = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe"
    };

    /**
     * 判断蓝牙名是否存在
     *
     * @return
     */
    public static boolean notHasBlueTooth() {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // No default adapter counts as a sign.
        if (bluetooth == null) {
            return true;
        } else {
            // An adapter with a null or empty name also counts.
            if (TextUtils.isEmpty(bluetooth.getName())) {
                return true;
            }
        }
        return false;

    }

    /**
     * 判断光传感器是否存在
     */
    public static Boolean notHasLightSensorManager(Context context) {
        SensorManager sensor = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor8 = sensor.getDefaultSensor(Sensor.TYPE_LIGHT);
        // No default light sensor counts as a sign; the result is a boxed Boolean.
        if (null == sensor8)
            return true;
        else
            return false;
    }

    /**
     * 检测模拟器，根据构建特征（例如，设备和生成）确定更可靠。
     */
    public static boolean isFeatures() {
        // True as soon as any clause matches; "test-keys" also matches any build signed with test
        // keys.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.toLowerCase().contains("vbox")
                || Build.FINGERPRINT.toLowerCase().contains("test-keys")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT);

    }

    /**
     * 读取CPU信息，包含intel或amd时判定为非真机。
     */
    public static boolean checkIsNotRealPhone() {
        String cpuInfo = readCpuInfo();
        // readCpuInfo already lowercases, so "Intel" matches; if reading failed the string is ""
        // and the result is false.
        if ((cpuInfo.contains("intel") || cpuInfo.contains("amd"))) {
            return true;
        }
        return false;
    }

    public static String readCpuInfo() {
        String result = "";
        try {
            // Runs cat as a child process and reads its standard output.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                // Lines are joined without separators, which is fine for these substring checks.
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        }
        // Gives "" when the process could not start or its output could not be read.
        return result;
    }

    /**
     * 检测模拟器特有的管道文件是否存在。
     *
     * @return
     */
    public static boolean checkPipes() {
        // Stops at the first path that exists.
        for (int i = 0; i < known_pipes.length; i++) {
            String pipes = known_pipes[i];
            File qemu_socket = new File(pipes);
            if (qemu_socket.exists()) {
                Log.v("Result:", "Find pipes!");
                return true;
            }
        }
        Log.i("Result:", "Not Find pipes!");
        return false;
    }

}
