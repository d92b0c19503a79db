// Stand-in for androidx.datastore's SimpleActor$1; the shrinker merged the consent SDK's result
// callbacks into it: id 7 hands a ready status to the callback it holds, id 8 hands a failure to
// it as a UsercentricsError, id 10 passes banner view data on to the callback it holds.
package androidx.datastore.core;

import com.usercentrics.sdk.errors.UsercentricsError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SimpleActor$1 implements Function1<Object, Unit> {
    public final int $r8$classId;
    public final Object $owner;
    public final Object $callback;

    public SimpleActor$1(int classId, Object owner, Object callback) {
        this.$r8$classId = classId;
        this.$owner = owner;
        this.$callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object value) {
        switch ($r8$classId) {
            case 7:
                ((Function1<Object, Unit>) $callback).invoke(value);
                break;
            case 8: {
                Throwable error = (Throwable) value;
                ((Function1<Object, Unit>) $callback).invoke(new UsercentricsError(String.valueOf(error.getMessage())));
                break;
            }
            case 10:
                ((Function1<Object, Unit>) $owner).invoke(value);
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
