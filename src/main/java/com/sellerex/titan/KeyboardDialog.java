package com.sellerex.titan;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * The text input dialog over the game: a field and an OK button at the bottom. Touches outside
 * them go on to the game view.
 */
public class KeyboardDialog extends Dialog {
    /** The dialog last built, until it is dismissed. */
    public static KeyboardDialog instance;
    /** Text and filters the engine set while no dialog was open. */
    public static String sm_pendingText;
    public static InputFilter[] sm_pendingFilters;
    private static int sm_imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
            | EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE;
    /** Width and height of the soft keyboard, as last seen; GameApp paces their reports. */
    private static final float[] sm_keyboardSize = new float[2];

    public final GameApp gameApp;
    public final TitanEditText mEditText;
    public final Button mSendButton;
    public final RelativeLayout mWrapperLayout;
    public final int mScreenWidth;
    public final Typeface mOriginalTypeFace;

    public KeyboardDialog(GameApp gameApp) {
        super(gameApp, R.style.KeyboardDialog);
        this.gameApp = gameApp;
        instance = this;
        mScreenWidth = gameApp.getResources().getDisplayMetrics().widthPixels;

        mEditText = new TitanEditText(gameApp);
        mEditText.setId(View.generateViewId());
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(sm_imeOptions);
        mOriginalTypeFace = mEditText.getTypeface();
        if (sm_pendingFilters != null) {
            mEditText.setFilters(sm_pendingFilters);
        }
        if (sm_pendingText != null) {
            mEditText.setTextCalledFromCpp = true;
            mEditText.setText(sm_pendingText);
            mEditText.setSelection(mEditText.length());
            mEditText.setTextCalledFromCpp = false;
            sm_pendingText = null;
        }

        mSendButton = new Button(gameApp);
        mSendButton.setId(View.generateViewId());
        // Any id of 10 or more reaches the OK branch
        mSendButton.setOnClickListener(new ScInfoBox$1$1(this, 10));

        mWrapperLayout = new RelativeLayout(gameApp);
        mWrapperLayout.addView(mSendButton);
        mWrapperLayout.addView(mEditText);

        FrameLayout root = new FrameLayout(gameApp);
        root.addView(mWrapperLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.setOnTouchListener(new TouchForwarder(this, 1));
        root.getViewTreeObserver().addOnGlobalLayoutListener(this::updateKeyboardSize);
        setContentView(root);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.KeyboardDialogAnimation);

        setOnCancelListener(dialog -> gameApp.runOnView(VirtualKeyboardHandler::inputKeyboardDismissed));
        setOnDismissListener(dialog -> {
            if (instance == this) {
                instance = null;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            gameApp.runOnView(VirtualKeyboardHandler::inputEscPressed);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Takes over the game view's system UI flags, so the bars stay as the game has them. */
    public void updateUIFlags() {
        View gameView = gameApp.getView();
        if (gameView != null) {
            getWindow().getDecorView().setSystemUiVisibility(gameView.getSystemUiVisibility());
        }
    }

    private void updateKeyboardSize() {
        View decor = getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        sm_keyboardSize[0] = visible.width();
        sm_keyboardSize[1] = Math.max(0, decor.getRootView().getHeight() - visible.bottom);
    }

    /** 0 gives the keyboard's width, 1 its height, in pixels. */
    public static float getKeyboardSize(int sizeIndex) {
        return sizeIndex == 0 || sizeIndex == 1 ? sm_keyboardSize[sizeIndex] : 0f;
    }

    public static void setImeOptions(int imeOptions) {
        sm_imeOptions = imeOptions;
        KeyboardDialog dialog = instance;
        if (dialog != null) {
            dialog.mEditText.setImeOptions(imeOptions);
        }
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
