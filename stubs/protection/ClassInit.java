package protection;

import android.app.ActivityThread;
import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Stand-in for the protection tool's class initialiser. On a nested class of an R class it sets
 * each int field to the id of the shipped resource of that type and name (0 when none is
 * shipped); on any other class it changes nothing.
 */
public final class ClassInit {
    private ClassInit() {
    }

    public static void init(Class<?> cls, int index) {
        String name = cls.getName();
        int split = name.lastIndexOf('$');
        String owner = split < 0 ? "" : name.substring(name.lastIndexOf('.') + 1, split);
        Application app = ActivityThread.currentApplication();
        if (!owner.equals("R") || app == null) {
            return;
        }
        String type = name.substring(split + 1);
        for (Field field : cls.getDeclaredFields()) {
            if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())
                    && !Modifier.isFinal(field.getModifiers())) {
                try {
                    field.setInt(null, app.getResources().getIdentifier(field.getName(), type,
                            app.getPackageName()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public static void initialize(Class<?> cls, int index) {
        init(cls, index);
    }

    public static void register(Class<?> cls, int index) {
        init(cls, index);
    }
}
