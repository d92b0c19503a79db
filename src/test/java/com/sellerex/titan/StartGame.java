package com.sellerex.titan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Start example, not a test: Robolectric plays the host. It creates the application, then the
 * launcher activity through create, start, resume and visible, prints what it reached and what
 * the window shows, and writes a PNG of the window to target/start-window.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
    @Test
    public void start() throws Exception {
        ActivityController<com.sellerex.brawlstars.GameApp> controller =
                Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        com.sellerex.brawlstars.GameApp activity = controller.get();
        try {
            controller.setup();
        } catch (RuntimeException e) {
            // Work that needs a hidden string (such as the secure stores' cipher set-up) stops
            // where that string is needed.
            System.out.println("start stopped: " + e);
        }
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("activity: " + activity.getClass().getName() + (activity.isResumed() ? ", resumed" : ", not resumed")
                + (activity.getWindow().getDecorView().isShown() ? ", visible" : ", not visible"));
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            // A start that stopped before the window was shown is laid out at screen size here.
            android.util.DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        describe(root, "");
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-window.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window picture: " + png.getAbsolutePath());
    }

    private static void describe(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x"
                + view.getHeight() + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
