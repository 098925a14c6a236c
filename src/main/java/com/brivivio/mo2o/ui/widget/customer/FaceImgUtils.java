/*
 * Loads face images from the assets' face directory and turns a face file name into a text tag
 * that renders as that image inside an EditText. FaceImgBox lists the names with getFaceList and
 * draws its cells with getFaceBitmap; addFaceToEditText builds the tag and its span through
 * getFaceSpannable.
 */
package com.brivivio.mo2o.ui.widget.customer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import appframe.utils.BitmapUtil;
import appframe.utils.SystemConfig;
import app.fileio.PathUtil;

import com.brivivio.mo2o.core_base.utils.AssetManagerTool;

import java.io.File;

/**
 * <p/> 表情处理
 */
public class FaceImgUtils {

    public static final String FACE_DIR = "face";

    /**
     * The tag is the file's parent name wrapped as [/...]; nothing is inserted when the current
     * text plus the tag would reach 100 characters. dip sets the image size in dp.
     */
    public static void addFaceToEditText(final String faceFileName, final EditText editText,int dip) {
        String img_name = "[/"+ PathUtil.getParentName(faceFileName)+"]";
        String msg = editText.getText().toString() + img_name;
        if (msg.length() < 100) {
            int index = editText.getSelectionStart();
            Editable edit = editText.getEditableText();
            SpannableString ss = getFaceSpannable(editText.getContext(), faceFileName,img_name,dip);
            // A missing selection (-1) or a cursor at the end appends the face; otherwise it goes
            // in at the cursor.
            if (index < 0 || index >= edit.length()) {
                edit.append(ss);
            } else {
                edit.insert(index, ss);
            }
        }
    }

    public static SpannableString getFaceSpannable(Context context,String faseFileName,String name,int dip){
        //获取资源图片
        Bitmap bitmap = getFaceBitmap(context,faseFileName,dip);
        //获取ImageSpan
        ImageSpan imageSpan = new ImageSpan(context, bitmap);
        SpannableString ss = new SpannableString(name);
        //包括空格一起替换
        ss.setSpan(imageSpan, 0, name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Loads face/<name> from assets. If dip is greater than 0 it scales to a square of that size
     * in dp and recycles the source bitmap when a scaled copy was made, so only the returned bitmap
     * is valid afterwards.
     */
    public static Bitmap getFaceBitmap(Context context,String faseFileName,int dip){
        AssetManagerTool tool = AssetManagerTool.getInstance(context);
        Bitmap bitmap = BitmapUtil.getBitmapByStream(tool.getInputStream(FACE_DIR+File.separator+faseFileName));
        if(dip>0){
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int newWidth = SystemConfig.dip2px(context,dip);
            int newHeight = SystemConfig.dip2px(context,dip);
            // Example: a 64 px source and a 40 px target give a scale of 0.625 on both axes.
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
            Bitmap outBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,matrix, true);
            // createBitmap may return the source itself when no scaling is needed, and recycling
            // it then would ruin the result.
            if(outBitmap != bitmap){
                bitmap.recycle();
            }
            return outBitmap;
        }
        return bitmap;
    }

    public static String[] getFaceList(Context context){
        AssetManagerTool tool = AssetManagerTool.getInstance(context);
        return tool.getListInDir(FACE_DIR);
    }
}
