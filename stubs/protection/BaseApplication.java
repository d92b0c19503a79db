package protection;

import android.app.Application;

/** Stand-in for the protection tool's application base class: a plain Application. */
public class BaseApplication extends Application {
}
