package com.sellerex.titan;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game's drawing surface. It carries the id R.id.stage, and hands its surface and touch
 * events to the engine, but only when the native libraries are loaded.
 */
public class GL2JNISurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private Surface surface;
    // Size of the surface buffer set by setFixedSize; 0 while the buffer follows the view size.
    private int fixedWidth;
    private int fixedHeight;

    public GL2JNISurfaceView(Context context) {
        super(context);
        setId(R.id.stage);
        getHolder().addCallback(this);
    }

    /**
     * Gives the surface a buffer of this size; the system stretches it over the view, so the
     * view's scale becomes surface pixels per view pixel.
     */
    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        getHolder().setFixedSize(width, height);
    }

    /** Surface pixels per view pixel horizontally; 1 while no fixed size is set. */
    @Override
    public float getScaleX() {
        int width = getWidth();
        return fixedWidth > 0 && width > 0 ? (float) fixedWidth / width : super.getScaleX();
    }

    /** Surface pixels per view pixel vertically; 1 while no fixed size is set. */
    @Override
    public float getScaleY() {
        int height = getHeight();
        return fixedHeight > 0 && height > 0 ? (float) fixedHeight / height : super.getScaleY();
    }

    /** Taking focus back after leaving multi-window mode lets key events reach the game again. */
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        if (!isInMultiWindowMode) {
            requestFocus();
        }
    }

    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        if (!isInPictureInPictureMode) {
            requestFocus();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder.getSurface();
        if (GameApp.isNativeLibraryLoaded()) {
            GameApp.nOnSurfaceCreated(surface);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surface = holder.getSurface();
        if (GameApp.isNativeLibraryLoaded()) {
            GameApp.nOnSurfaceChanged(surface, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (GameApp.isNativeLibraryLoaded()) {
            GameApp.nOnSurfaceDestroyed(surface);
        }
    }

    /**
     * Sends each pointer change to the engine as (action, pointer id, x, y) in surface pixels,
     * action 0 down, 1 up, 2 move, 3 cancel. A move reports every pointer.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!GameApp.isNativeLibraryLoaded()) {
            return false;
        }
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                sendTouch(event, 0, index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                sendTouch(event, 1, index);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    sendTouch(event, 2, i);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    sendTouch(event, 3, i);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void sendTouch(MotionEvent event, int action, int index) {
        GameApp.nOnTouchEvent(action, event.getPointerId(index),
                (int) (event.getX(index) * getScaleX()), (int) (event.getY(index) * getScaleY()));
    }
}
