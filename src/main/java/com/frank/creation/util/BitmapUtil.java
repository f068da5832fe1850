/*
 * Bitmap helpers for the editor. They mask a bitmap with a Path, load an ImageBean's bitmap from a
 * local file or over HTTP, render a View into a bitmap, trim transparent borders, and write
 * bitmaps to files. cropBitmap is the core masking step. cropBitmapWidthStroke adds an outline on
 * top of it, and croppedBitmapResize first scales the path with PathParser. fetchBitmap tries the
 * local path, then getImageFromNet, and stores any result in the bean. saveAsFile renders through
 * loadBitmapFromView and then writes the file the same way saveBitmapAsFile does.
 */
package com.frank.creation.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.frank.creation.SaveSettings;
import com.frank.creation.bean.ImageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
    public static Bitmap cropBitmap(@NonNull Bitmap originBitmap, @NonNull Path path) {
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        // The result has the same size as the source and starts fully transparent, so everything
        // outside the path stays clear.
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);
        // The filled path acts as the mask. Only its coverage matters, because SRC_IN keeps source
        // pixels only where this layer has alpha.
        canvas.drawPath(path, paint);

        // With SRC_IN, the bitmap drawn at 0,0 shows only inside the path, with anti-aliased
        // edges. The path must already be in the bitmap's coordinates.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originBitmap, 0, 0, paint);
        return resultBitmap;
    }

    public static Bitmap cropBitmapWidthStroke(Bitmap originBitmap, Path path, int strokeWidth) {
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setColor(Color.BLACK);
        canvas.drawPath(path, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originBitmap, 0, 0, paint);

        Paint cropPaint = new Paint();
        cropPaint.setStyle(Paint.Style.STROKE);
        cropPaint.setColor(Color.BLACK);
        cropPaint.setStrokeWidth(strokeWidth);
        // The outline is drawn after masking, so it sits on top. An Android stroke is centred on
        // the path, so half its width falls outside the masked area.
        canvas.drawPath(path, cropPaint);
        return resultBitmap;
    }

    public static Bitmap croppedBitmapResize(Bitmap originBitmap, Path maskPath) {
        // The mask path is first scaled to the bitmap's width and height, so callers can pass a
        // path in another coordinate space.
        maskPath = PathParser.resizePath(maskPath, originBitmap.getWidth(), originBitmap.getHeight());
        return BitmapUtil.cropBitmap(originBitmap, maskPath);
    }

    /**
     * 加载图片
     */
    public static boolean fetchBitmap(ImageBean imageBean) {
        // With withRemotePath false, this returns true even when no bitmap was loaded.
        return fetchBitmap(imageBean, false);
    }

    /**
     * 加载图片
     *
     * @param imageBean
     * @param withRemotePath 为true时加载失败返回false，否则返回true
     */
    public static boolean fetchBitmap(ImageBean imageBean, boolean withRemotePath) {
        // The return value means something only when withRemotePath is true, and then false means
        // no bitmap. With false, every path through this method returns true, for example a null
        // bean gives true.
        if (imageBean == null) {
            return !withRemotePath;
        }
        Bitmap bitmap = null;
        String localPath = imageBean.getPath();
        // The file must exist before it is decoded. A decode failure also falls through to the
        // remote path.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            //加载本地图片
            bitmap = BitmapFactory.decodeFile(localPath);
        }
        if (bitmap == null) {
            //加载远程图片
            String remotePath = imageBean.getRemotePath();
            // Without a remote path there is nothing more to try.
            if (TextUtils.isEmpty(remotePath)) {
                return !withRemotePath;
            }
            bitmap = BitmapUtil.getImageFromNet(remotePath);
        }

        if (bitmap == null) {
            return !withRemotePath;
        }

        // The bean's bitmap is replaced only on success. On any failure, its existing bitmap is
        // left as it was.
        imageBean.setBitmap(bitmap);
        return true;
    }

    /**
     * 根据url从网络上取图片
     *
     * @param url 图片的url
     * @return 请求结果
     */
    public static Bitmap getImageFromNet(String url) {
        //声明将要返回的Bitmap对象
        Bitmap bit = null;
        //声明URL对象
        URL imgUrl;
        //声明HttpURLConnection对象
        HttpURLConnection con = null;
        // The request runs on the calling thread. On Android's main thread the network call
        // throws, the exception is caught here, and the result is null.
        try {
            // 根据url生成URL对象
            imgUrl = new URL(url);
            // 生成httpURLConnection
            con = (HttpURLConnection) imgUrl.openConnection();
            //设置请求方式(GET必须大写)
            con.setRequestMethod("GET");
            //设置读取超时(单位为ms)
            con.setReadTimeout(5 * 1000);
            //连接网络
            con.connect();
            //取到返回的状态码，判断是否是200
            int responseCode = con.getResponseCode();
            // Only status 200 is decoded. Any other code, redirects included, leaves the result
            // null.
            if (responseCode == 200) {
                //根据InputStream生成图片
                bit = BitmapFactory.decodeStream(con.getInputStream());
            } else {
                Log.e("BitmapUtil", "访问失败===responseCode：" + responseCode);
            }
        } catch (Exception e1) {
            // Every exception, such as a malformed URL or a read timeout after 5 s, ends in a null
            // result.
            e1.printStackTrace();
        } finally {
            //切断连接
            if (con != null) {
                con.disconnect();
            }
        }
        return bit;
    }

    /**
     * View 转换为Bitmap对象
     *
     * @param view
     * @param offsetX 裁剪的起始x坐标
     * @param offsetY 裁剪的起始y坐标
     * @param width   裁剪的宽度
     * @param height  裁剪的高度
     */
    public static Bitmap loadBitmapFromView(View view, int offsetX, int offsetY, int width, int height) {
        // A null view gives null.
        if (view == null) {
            return null;
        }
        // 构建Bitmap对象
        Bitmap loadBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 获取对应的Canvas对象
        Canvas canvas = new Canvas(loadBitmap);
        // 绘制Bitmap
        view.draw(canvas);
        // The crop rectangle must lie inside the view, or createBitmap throws. For example, a
        // 100x80 view with offset 10,10 allows at most width 90 and height 70.
        return Bitmap.createBitmap(loadBitmap, offsetX, offsetY, width, height, null, false);
    }

    /**
     * 获取无透明区域的Bitmap
     * 逐像素扫描，扫描非透明区域边界
     */
    @Deprecated
    public static Bitmap removeTransparency(Bitmap oldBitmap) {
        // A pixel counts as empty only when its whole ARGB int is 0.
        int width = oldBitmap.getWidth();
        int height = oldBitmap.getHeight();
        int[] pixels = new int[width * height];
        oldBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // These defaults are the full bitmap, so a fully transparent bitmap comes back at its
        // original size.
        int minX = 0;
        int minY = 0;
        int maxX = width;
        int maxY = height;
        out:
        for (int x = 0; x < width; x++) {   //扫描左边界
            for (int y = 0; y < height; y++) {
                int color = pixels[width * y + x];
                if (color != 0) { //遇到非透明像素点
                    minX = x;
                    break out; //终止扫描
                }
            }
        }
        out:
        for (int y = 0; y < height; y++) {  //扫描上边界,缩小下次扫描范围
            // The scan starts at minX because the columns to its left are already known to be
            // empty.
            for (int x = minX; x < width; x++) {
                int color = pixels[width * y + x];
                if (color != 0) ///遇到非透明像素点
                {
                    minY = y;
                    break out; //终止扫描
                }
            }
        }
        out:
        for (int x = width - 1; x >= minX; x--) { //扫描右边边界
            for (int y = height - 1; y >= minY; y--) {
                int color = pixels[width * y + x];
                if (color != 0) { //遇到非透明像素点
                    // The +1 makes the bound exclusive. For example, content in columns 3 to 7
                    // gives minX 3, maxX 8 and a new width of 5.
                    maxX = x + 1;
                    break out; //终止扫描
                }
            }
        }
        out:
        for (int y = height - 1; y >= minY; y--) { //扫描下边界
            for (int x = width - 1; x >= minX; x--) {
                int color = pixels[width * y + x];
                if (color != 0) {//遇到非透明像素点
                    maxY = y + 1;
                    break out; //终止扫描
                }
            }
        }


        int newWidth = maxX - minX;
        int newHeight = maxY - minY;
        return Bitmap.createBitmap(oldBitmap, minX, minY, newWidth, newHeight);
    }

    /**
     * 将一个View保存为图片文件
     *
     * @param view     需要保存的View
     * @param savePath 保存的文件路径
     * @param settings 指定保存格式（默认png）,图片质量（png默认，对其无效）
     * @return 返回保存文件的完整路径
     */
    public static String saveAsFile(View view, @NonNull String savePath, @NonNull SaveSettings settings) {
        // savePath is treated as a directory and created if it is missing.
        File sf = new File(savePath);
        if (!sf.exists()) {
            sf.mkdirs();
        }

        // Any format other than the three checked below keeps the .png name.
        String fileDir = savePath + File.separator + System.currentTimeMillis() + ".png";

        if (Bitmap.CompressFormat.PNG == settings.getCompressFormat()) {
            fileDir = savePath + File.separator + System.currentTimeMillis() + ".png";
        } else if (Bitmap.CompressFormat.JPEG == settings.getCompressFormat()) {
            fileDir = savePath + File.separator + System.currentTimeMillis() + ".jpeg";
        } else if (Bitmap.CompressFormat.WEBP == settings.getCompressFormat()) {
            fileDir = savePath + File.separator + System.currentTimeMillis() + ".webp";
        }

        File imageFile = new File(fileDir);
        try {
            // The whole view is rendered at its own size.
            Bitmap bitmap = BitmapUtil.loadBitmapFromView(view, 0, 0, view.getWidth(), view.getHeight());
            FileOutputStream fos = new FileOutputStream(imageFile, false);
            bitmap.compress(settings.getCompressFormat(), settings.getCompressQuality(), fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileDir;
    }

    public static String saveBitmapAsFile(Bitmap bitmap, @NonNull String savePath, @NonNull SaveSettings settings) {
        // The default names the file with a timestamp, so each save makes a new file.
        return BitmapUtil.saveBitmapAsFile(bitmap, savePath, settings, true);
    }

    /**
     * 保存图片为文件
     *
     * @param bitmap
     * @param savePath      图片保存地址(文件目录)
     * @param settings      图片保存设置，如压缩质量，默认格式等
     * @param suffixOfTime  文件名是否使用时间戳（默认）
     */
    public static String saveBitmapAsFile(Bitmap bitmap, @NonNull String savePath, @NonNull SaveSettings settings,boolean suffixOfTime) {
        File sf = new File(savePath);
        if (!sf.exists()) {
            sf.mkdirs();
        }

        // With suffixOfTime false, the name is only the extension, such as savePath/.png. Because
        // the stream opens with append false, each save in one format replaces that file.
        String fileDir = savePath + File.separator + (suffixOfTime?System.currentTimeMillis():"") + ".png";
        if (Bitmap.CompressFormat.PNG == settings.getCompressFormat()) {
            fileDir = savePath + File.separator + (suffixOfTime?System.currentTimeMillis():"") + ".png";
        } else if (Bitmap.CompressFormat.JPEG == settings.getCompressFormat()) {
            fileDir = savePath + File.separator + (suffixOfTime?System.currentTimeMillis():"") + ".jpeg";
        } else if (Bitmap.CompressFormat.WEBP == settings.getCompressFormat()) {
            fileDir = savePath + File.separator + (suffixOfTime?System.currentTimeMillis():"") + ".webp";
        }

        File imageFile = new File(fileDir);
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream fos = new FileOutputStream(imageFile, false)) {
            bitmap.compress(settings.getCompressFormat(), settings.getCompressQuality(), fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileDir;
    }
}
