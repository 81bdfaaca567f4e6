/*
 * Holds GPU and GL extension strings given to initInfo, which stay empty until it is called, and
 * reads the OS version, device model and CPU ABI from Build.
 */
package ru.valrelix.lib;

import android.os.Build;

public class EnvInfo
{
    private static String gpuInfo = "";
    private static String glExtInfo = "";

    public static void initInfo(String gpu_info, String gl_ext_info)
    {
        gpuInfo = gpu_info;
        glExtInfo = gl_ext_info;
    }

    public static String getOSVersion() { return Build.VERSION.RELEASE; }
    public static String getDeviceModel() { return Build.MODEL; }
    public static String getCPUInfo() { return Build.CPU_ABI; }
    public static String getGLExtentions() { return glExtInfo; }
    public static String getGPUInfo() { return gpuInfo; }
}
