package com.appsflyer;

/** Stand-in for the attribution SDK's merged lambda class of this name. */
public final class AFLogger$$ExternalSyntheticLambda0 implements Runnable {
    public AFLogger$$ExternalSyntheticLambda0(Object target, int classId) {
    }

    @Override
    public void run() {
    }
}
