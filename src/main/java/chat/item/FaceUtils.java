/*
 * Inserts emoticon tokens into a text field, and loads or lists emoticon images kept under the
 * asset loader's "face" folder. insertFace builds a "[/name]" token, runs it through a Linkifier
 * and places it at the cursor, subject to a length cap. loadFace decodes one image and can scale
 * it to a square size given in dp. listFaces returns whatever the loader lists for that folder.
 */
package chat.item;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.Editable;
import android.widget.EditText;

import app.util3.AssetLoader;
import app.linkify.Linkifier;
import appframe.utils.BitmapUtil;
import app.anim.DisplayUtils;
import app.fileio.PathUtil;

import java.io.File;

public class FaceUtils {

    /**
     * 插入表情
     */
    public static void insertFace(String path, EditText editText, Linkifier linkifier) {

        // The token text comes from PathUtil.getParentName applied to the given path.
        String faceName = PathUtil.getParentName(path);
        CharSequence content = "[/" + faceName + "]";
        content = linkifier.linkify(content);

        String oriText = editText.getText().toString();
        // The length is measured with the linkified token, and anything reaching 100 characters is
        // rejected with no change: 95 existing characters plus the 8-character "[/smile]" gives
        // 103, so nothing is inserted.
        if ((oriText + content).length() >= 100) {
            return;
        }

        int currIndex = editText.getSelectionStart();
        Editable editable = editText.getEditableText();
        // A negative selection (no cursor) or a cursor at the end appends the token; otherwise it
        // goes in at the cursor.
        if (currIndex < 0 || currIndex >= editable.length()) {
            editable.append(content);
        } else {
            editable.insert(currIndex, content);
        }
    }

    /**
     * 加载表情图
     */
    public static Bitmap loadFace(Context context, String path, int size) {

        AssetLoader loader = AssetLoader.getInstance(context);
        Bitmap face = BitmapUtil.getBitmapByStream(loader.open("face" + File.separator + path));

        // Each axis is scaled on its own to the dp-converted target, so the result is always
        // square: a 64x32 image with a 96 px target gets sx 1.5 and sy 3. A size of zero or less
        // returns the image unscaled.
        if (size > 0) {//缩放
            int width = face.getWidth();
            int height = face.getHeight();
            float target = DisplayUtils.dpToPx(context, size);
            float sx = target / width;
            float sy = target / height;
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            Bitmap temp = face;
            face = Bitmap.createBitmap(temp, 0, 0, width, height, matrix, true);
            // createBitmap may return the source itself, and that must not be recycled, so the
            // original is freed only when a new copy was made.
            if (face != temp) {
                temp.recycle();
            }
        }

        return face;
    }

    /**
     * 羅列所有表情
     */
    public static String[] listFaces(Context context) {
        AssetLoader loader = AssetLoader.getInstance(context);
        return loader.list("face");
    }
}
