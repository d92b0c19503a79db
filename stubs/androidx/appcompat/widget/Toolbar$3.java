package androidx.appcompat.widget;

/**
 * Stand-in for the AppCompat toolbar's merged runnable class of this name; the shrinker also filed
 * the platform-info library's lazily made global library-version registrar under it.
 */
public final class Toolbar$3 {
    public static Toolbar$3 INSTANCE;

    public Object this$0;

    public Toolbar$3(int classId) {
    }
}
