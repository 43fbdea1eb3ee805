// Stand-in for google/cameraview CameraView: a TextureView preview of a framework android.hardware.Camera chosen by facing.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

public class CameraView extends FrameLayout implements TextureView.SurfaceTextureListener {
    private final TextureView textureView;
    private Camera camera;
    private int facing;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // XML attributes such as facing are not read, so facing starts at 0 (back), whereas the
        // library takes them from the layout.
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the camera facing {@link #setFacing}; a camera that cannot be opened is reported as in use. */
    public void start() {
        int id = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras() && id < 0; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) id = i;
        }
        if (id < 0) {
            throw new RuntimeException("No camera facing " + facing,
                    new CameraAccessException(CameraAccessException.CAMERA_DISCONNECTED));
        }
        try {
            camera = Camera.open(id);
        } catch (RuntimeException e) {
            throw new RuntimeException("Failed to open camera " + id,
                    new CameraAccessException(CameraAccessException.CAMERA_IN_USE, e.getMessage(), e));
        }
        if (textureView.isAvailable()) {
            onSurfaceTextureAvailable(textureView.getSurfaceTexture(), 0, 0);
        }
        // Preview starts at the camera's default size with no display orientation set, whereas the
        // library sets both to fit the view.
        camera.startPreview();
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void setFacing(int facing) {
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (camera == null) return;
        try {
            camera.setPreviewTexture(surface);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
