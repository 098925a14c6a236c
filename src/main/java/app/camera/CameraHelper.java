/*
 * Callers set a listener, call attach, then openCamera and startPreview. Each preview frame goes
 * to one single-thread decoder running zxing's MultiFormatReader, and only one frame is decoded at
 * a time. A frame that yields a code stops the preview on the main thread and is passed to
 * deliver, which posts the result to the listener. releaseDelayed can defer release, and a later
 * openCamera cancels that pending release, so the camera is kept across a short pause.
 */
package app.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the camera's preview in the listener's SurfaceView and reads bar and QR codes from it
 * (or from an image file) with zxing; a code read is handed to the listener on the main thread,
 * with extras "success" (and "msg" when reading failed).
 */
public class CameraHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface CameraListener {
        SurfaceView getSurfaceView();

        void onCameraResult(Result result, Bundle extras);

        void onCameraFailed();
    }

    public Context context;
    public CameraListener listener;
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    /**
     * True from a successful startPreview until stopPreview; it guards against starting twice.
     */
    public boolean previewing = false;
    /**
     * Set on the preview callback's thread and cleared on the decoder thread once a frame has been
     * read. While it is set, new frames are skipped rather than queued.
     */
    public boolean decoding = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread, so preview frames and image files are decoded one after another and the shared
     * reader is used by one task at a time.
     */
    public final ExecutorService decoder = Executors.newSingleThreadExecutor();
    public final MultiFormatReader reader = new MultiFormatReader();

    /**
     * One fixed instance, so removeCallbacks can cancel a release posted by releaseDelayed.
     */
    public final Runnable releaseTask = new Runnable() {
        @Override
        public void run() {
            release();
        }
    };

    public CameraHelper(Context context) {
        this.context = context;
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    /** Follows the listener's preview surface. */
    public void attach() {
        // Needs setListener first; the listener's SurfaceView must exist here.
        listener.getSurfaceView().getHolder().addCallback(this);
    }

    /** Opens the camera of that id, or the default (back) one for a negative id. */
    public void openCamera(int cameraId) {
        // Cancels a pending delayed release before the camera-already-open check, so an open
        // camera is kept.
        mainHandler.removeCallbacks(releaseTask);
        if (camera != null) {
            return;
        }
        try {
            // A failed open throws, and that is turned into a null camera so both cases reach
            // onCameraFailed.
            camera = cameraId < 0 ? Camera.open() : Camera.open(cameraId);
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            listener.onCameraFailed();
        }
    }

    public void startPreview() {
        if (camera == null || previewing) {
            return;
        }
        try {
            // If the surface is not ready yet, surfaceCreated sets the preview display later.
            if (surfaceHolder != null) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
            previewing = true;
        } catch (IOException | RuntimeException e) {
            listener.onCameraFailed();
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
        // Cleared even when no camera was open, so the flag matches the state afterwards.
        previewing = false;
    }

    public void release() {
        mainHandler.removeCallbacks(releaseTask);
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Replaces any release already pending; calling it twice keeps only the later delay.
     */
    public void releaseDelayed(int delayMs) {
        mainHandler.removeCallbacks(releaseTask);
        mainHandler.postDelayed(releaseTask, delayMs);
    }

    /** Reads a code from the image file; tells the listener either way. */
    public void decode(final String path) {
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                Result result = null;
                if (bitmap != null) {
                    // One int per pixel, width times height, as RGBLuminanceSource expects.
                    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
                    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    result = read(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
                }
                // A file that cannot be decoded as a bitmap, or has no readable code, is reported
                // with success false and a message.
                deliver(result, result == null ? "未识别到二维码" : null);
            }
        });
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (decoding) {
            return;
        }
        decoding = true;
        // The preview size is read here, on the callback thread, and captured for the decoder
        // task.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                // The whole frame is used, cropped from 0,0 to full width and height, without
                // mirroring.
                Result result = read(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
                if (result != null) {
                    // Stopping the preview is posted to the main thread; the result is delivered
                    // right after, and the frame that found nothing is dropped silently.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            stopPreview();
                        }
                    });
                    deliver(result, null);
                }
                // Cleared whether or not a code was found, so the next frame can be decoded.
                decoding = false;
            }
        });
    }

    /**
     * Any decoding exception, including no code found, gives null.
     */
    public Result read(LuminanceSource source) {
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (Exception e) {
            return null;
        } finally {
            // Resets the shared reader after each attempt so no state from one image carries to
            // the next.
            reader.reset();
        }
    }

    public void deliver(final Result result, final String failure) {
        final Bundle extras = new Bundle();
        // For example, deliver(result, null) gives success true with no msg, and deliver(null,
        // text) gives success false with msg set to that text.
        extras.putBoolean("success", failure == null);
        if (failure != null) {
            extras.putString("msg", failure);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCameraResult(result, extras);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is kept so a later startPreview can use it; a camera already open is pointed
        // at it here.
        surfaceHolder = holder;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                listener.onCameraFailed();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so startPreview does not set a surface that no longer exists.
        surfaceHolder = null;
    }
}
