package androidx.tracing;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for the AndroidX tracing class of this name; the shrinker filed play-services' parcel
 * field reader under it. Only merged code that no project code reaches calls these: each returns
 * its type's empty value, and the header answers position 0 so no field loop runs.
 */
public final class Trace {
    private Trace() {
    }

    public static int validateObjectHeader(Parcel parcel) {
        return 0;
    }

    public static void ensureAtEnd(int end, Parcel parcel) {
    }

    public static void skipUnknownField(int header, Parcel parcel) {
    }

    public static String createString(int header, Parcel parcel) {
        return null;
    }

    public static String[] createStringArray(int header, Parcel parcel) {
        return null;
    }

    public static byte[] createByteArray(int header, Parcel parcel) {
        return null;
    }

    public static Object createParcelable(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        return null;
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return null;
    }

    public static boolean readBoolean(int header, Parcel parcel) {
        return false;
    }

    public static Boolean readBooleanObject(int header, Parcel parcel) {
        return null;
    }

    public static int readInt(int header, Parcel parcel) {
        return 0;
    }

    public static Integer readIntegerObject(int header, Parcel parcel) {
        return null;
    }

    public static long readLong(int header, Parcel parcel) {
        return 0L;
    }

    public static float readFloat(int header, Parcel parcel) {
        return 0f;
    }

    public static Double readDoubleObject(int header, Parcel parcel) {
        return null;
    }
}
