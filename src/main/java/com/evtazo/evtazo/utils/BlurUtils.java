/*
 * Holds a private RenderScript blur that writes the blurred pixels back into the source bitmap and
 * returns that same object.
 */
package com.evtazo.evtazo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

public class BlurUtils {

    private static Bitmap rsBlur(Context context, Bitmap source, int radius) {

        //创建RenderScript对象
        RenderScript renderScript = RenderScript.create(context);
        Log.i("AA", "scale size:" + source.getWidth() + "*" + source.getHeight());

        //创建需要渲染的Allocation对象
        final Allocation input = Allocation.createFromBitmap(renderScript, source);
        // The output takes the input's type, so its size and format match and copyTo can write
        // into source.
        final Allocation output = Allocation.createTyped(renderScript, input.getType());

        //创建脚本，设置Blur滤镜
        final ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(input);
        //radius这个值的范围是0-25
        scriptIntrinsicBlur.setRadius(radius);
        //执行模糊操作
        scriptIntrinsicBlur.forEach(output);
        //把数据保存到Bitmap
        output.copyTo(source);

        // Only the RenderScript context is destroyed explicitly here.
        renderScript.destroy();

        // Same object as the argument, now holding the blurred pixels.
        return source;
    }
}
