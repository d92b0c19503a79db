package com.google.firebase.messaging;

import com.helpshift.core.HSJSGenerator;

/** Stand-in for the push library's event encoder holder of this name. */
public final class ProtoEncoderDoNotUse {
    public static final HSJSGenerator ENCODER = new HSJSGenerator();
}
