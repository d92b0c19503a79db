package androidx.emoji2.text;

/** Stand-in for the AndroidX emoji library's class of this name. */
public class EmojiCompat {
    public static volatile EmojiCompat sInstance;

    public static EmojiCompat get() {
        return sInstance;
    }

    public void load() {
    }
}
