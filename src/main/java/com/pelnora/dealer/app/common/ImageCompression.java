/*
 * Downscales an image file so its longer side is at most 1000 pixels, turns it upright from its
 * EXIF orientation tag and writes it as an 80-quality JPEG under the app's external
 * Files/Compressed folder. compressImage reads only the bounds, derives the target size, gets a
 * subsampling factor from calculateInSampleSize, decodes, draws the result scaled into a new
 * RGB_565 bitmap, rotates it and saves it under a timestamped name from getFilename.
 */
package com.pelnora.dealer.app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;

import com.pelnora.dealer.app.utils.TraceUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompression {

    private final Context context;

    public ImageCompression(Context context) {
        this.context = context;
    }

    private static final float maxHeight = 1000.0f;
    private static final float maxWidth = 1000.0f;

    /**
     * Derives the decode subsampling factor from the bounds already stored in options. Example: a
     * 4000x3000 image with 1000x750 requested gives ratios 4 and 4, so 4; then 12,000,000 pixels
     * over 16 is 750,000, under the 1,500,000 cap, so the loop leaves it at 4. An image within the
     * request keeps 1 unless its pixel count exceeds twice the requested area.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        }

        final float totalPixels = width * height;

        // Anything more than 2x the requested pixels we'll sample down further
        final float totalReqPixelsCap = reqWidth * reqHeight * 2;

        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }

        return inSampleSize;
    }

    /**
     * Builds an output path under external storage, creating the directory tree on first use; the
     * file name carries the current time in milliseconds.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory() +
                "/Android/data/"
                + context.getApplicationContext()
                .getPackageName()
                + "/Files/Compressed");
        if (!file.exists()) {
            file.mkdirs();
        }
        String uriSting = (file.getAbsolutePath() + "/" + "IMG_" +
                System.currentTimeMillis() + ".jpg");
        return uriSting;
    }

    /**
     * Downscales the image to fit within 1000x1000, applies the EXIF rotation and saves it as JPEG.
     *
     * @param imgSrcPath source image path.
     * @param MAX_DISK_CACHE_SIZE size of the temporary decode buffer in kilobytes.
     * @return the compressed image path.
     */
    public String compressImage(String imgSrcPath, int MAX_DISK_CACHE_SIZE) {

        imgSrcPath = imgSrcPath.replace("file:///", "/");
        Bitmap decodedBitmap, scaledBitmap;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
        // pixels.
        options.inJustDecodeBounds = true;
        decodedBitmap = BitmapFactory.decodeFile(imgSrcPath, options);

        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgRatio = (float) actualWidth / (float) actualHeight;
        int reqHeight, reqWidth;

        // Keeps the aspect ratio while fitting the longer side to 1000. Example: 4000x3000 has a
        // ratio above 1, so it becomes 1000x750; 3000x4000 becomes 750x1000; a square becomes
        // 1000x1000. Smaller images keep their own size.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {

            reqHeight = 1000;

            if (imgRatio < 1) {
                reqWidth = (int) ((maxHeight / actualHeight) * actualWidth);
            } else if (imgRatio > 1) {
                reqHeight = (int) ((maxWidth / actualWidth) * actualHeight);
                reqWidth = 1000;
            } else {
                reqWidth = 1000;
            }

        } else {
            reqWidth = actualWidth;
            reqHeight = actualHeight;
        }

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // The second decode must load pixels, so bounds-only mode is switched off; the temp buffer
        // is MAX_DISK_CACHE_SIZE kilobytes.
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[MAX_DISK_CACHE_SIZE * 1024];

        try {
            decodedBitmap = BitmapFactory.decodeFile(imgSrcPath, options);
        } catch (OutOfMemoryError exception) {
        }

        try {
            scaledBitmap = Bitmap.createBitmap(reqWidth, reqHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError exception) {
            TraceUtils.logThrowable(exception);
            scaledBitmap = null;
        }

        // After the sampled decode, outWidth and outHeight hold the decoded size, so these ratios
        // stretch it to exactly reqWidth by reqHeight; drawing it centred on the middle point,
        // with the matrix scaled about that point, fills the target bitmap.
        float ratioX = reqWidth / (float) options.outWidth;
        float ratioY = reqHeight / (float) options.outHeight;
        float middleX = reqWidth / 2.0f;
        float middleY = reqHeight / 2.0f;

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        canvas.drawBitmap(decodedBitmap, middleX - decodedBitmap.getWidth() / 2,
                middleY - decodedBitmap.getHeight() / 2,
                new Paint(Paint.FILTER_BITMAP_FLAG));

        // The decoded bitmap is not needed once drawn, so its pixel memory is released.
        decodedBitmap.recycle();

        try {
            ExifInterface exif = new ExifInterface(imgSrcPath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();

            // EXIF orientation values 6, 3 and 8 mean the image must turn 90, 180 and 270 degrees;
            // any other value, including 0 when the tag is absent, leaves the identity matrix.
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }

            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0,
                    scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);

        } catch (IOException e) {
            TraceUtils.logThrowable(e);
        }

        String bitmapFilename = getFilename();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(bitmapFilename);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (FileNotFoundException e) {
            TraceUtils.logThrowable(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    TraceUtils.logThrowable(e);
                }
            }
        }

        return bitmapFilename;
    }
}
