/*
 * Blurs a bitmap with RenderScript's intrinsic blur after shrinking it to the given size, and
 * returns a new bitmap, leaving the input untouched. A single shared instance is created lazily.
 */
package com.evtazo.evtazo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {
    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {
    }

    public static BlurBitmapUtil instance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (null == sInstance) {
            synchronized (BlurBitmapUtil.class) {
                if (null == sInstance) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * blurBitmap
     *
     * @param context
     * @param image         需要模糊的图片
     * @param blurRadius    模糊半径
     * @param scaledWidth   将图片缩小后的宽
     * @param scaledHeight  将图片缩小后的高
     * @return
     */
    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int scaledWidth, int scaledHeight) {
        // 将图片缩小到指定的长宽
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(image, scaledWidth, scaledHeight, false);
        // A copy of the scaled bitmap, so the output allocation has the same size and pixel format
        // as the input.
        Bitmap outBitmap = Bitmap.createBitmap(scaledBitmap);  //创建一张渲染后的输出图片

        RenderScript renderScript = RenderScript.create(context);  // 创建RenderScript 内核对象
        // 创建一个模糊效果的RenderScript的工具对象
        ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间。
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, scaledBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outBitmap);

        // 设置渲染的模糊程度, 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 the radius is not set and the script's default radius applies.
            intrinsicBlur.setRadius(blurRadius);
        }
        intrinsicBlur.setInput(tmpIn);  //设置intrinsicBlur的输入
        intrinsicBlur.forEach(tmpOut);  // 将获得的像素值赋给他创建的tmpOut
        // Only outBitmap receives the blurred pixels; image and scaledBitmap stay sharp.
        tmpOut.copyTo(outBitmap);
        // A RenderScript context is created and destroyed on every call, with all its allocations
        // and the script.
        tmpIn.destroy();
        tmpOut.destroy();
        intrinsicBlur.destroy();
        renderScript.destroy();
        return outBitmap;
    }
}
