/*
 * Blurs a BlurImgbean's bitmap off the main thread and sets the result as the background of the
 * ImageView given to the constructor; the blurred bitmap is stored on the bean, so a later run
 * with the same bean skips the blur.
 */
package app.ui.util.blur;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.renviren.ui.bean.BlurImgbean;

import app.base.core.util.BlurUtils;

public class BlurBitmapTask extends AsyncTask<BlurImgbean, Void, Bitmap> {
    public ImageView imageView;

    public BlurBitmapTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public Bitmap doInBackground(BlurImgbean... blurImgbeans) {
        // Only the first bean is read; executing with none throws.
        BlurImgbean blurImgbean = blurImgbeans[0];
        if(blurImgbean.blurBitmap!=null ){
            return blurImgbean.blurBitmap;
        }
        Bitmap compressed = BlurUtils.blur(blurImgbean.bitmap,200, false);

        if (compressed == null) {
            return null;
        }

        blurImgbean.blurBitmap = compressed;
        return blurImgbean.blurBitmap;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {

        if(imageView!=null && bitmap != null) {
            imageView.setBackground(new BitmapDrawable(bitmap));
        }
    }

}
