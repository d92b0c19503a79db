// Stand-in for the consent SDK's task class of this name (a shrinker-merged SDK task): id 1 clears
// the stored consent answer and yields the fresh ready status.
package com.usercentrics.sdk;

import kotlin.jvm.functions.Function0;

public final class UsercentricsSDKImpl$getTCFData$1 implements Function0<Object> {
    public final UsercentricsSDKImpl this$0;
    public final int label;

    public UsercentricsSDKImpl$getTCFData$1(UsercentricsSDKImpl sdk, Object continuation, int label) {
        this.this$0 = sdk;
        this.label = label;
    }

    @Override
    public Object invoke() {
        if (label == 1) {
            return this$0.reset();
        }
        return null;
    }
}
