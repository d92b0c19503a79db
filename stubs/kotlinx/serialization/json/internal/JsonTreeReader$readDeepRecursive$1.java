package kotlinx.serialization.json.internal;

/** Stand-in for the serialization library's reader block class of this name. */
public final class JsonTreeReader$readDeepRecursive$1 {
}
