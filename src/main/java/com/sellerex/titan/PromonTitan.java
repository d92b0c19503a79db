/*
 * Hands a new observer to ab.b and dispatches each aH it receives by the value of its c(). Each
 * case casts the observation to the type for that kind and calls its accessors. Only three kinds
 * forward an int to GameApp.handleObservation; the others only read values. The constructor keeps
 * nothing from its GameApp argument.
 */
package com.sellerex.titan;

import amyspkup.C;
import amyspkup.L;
import amyspkup.N;
import amyspkup.Q;
import amyspkup.W;
import amyspkup.X;
import amyspkup.aA;
import amyspkup.aH;
import amyspkup.a_2;
import amyspkup.ab;
import amyspkup.ae;
import amyspkup.ah;
import amyspkup.ak;
import amyspkup.an;
import amyspkup.ar;
import amyspkup.av;
import amyspkup.d;
import amyspkup.e;
import amyspkup.h;
import amyspkup.w;
import amyspkup.x;

import android.content.Context;

import java.util.Objects;

public class PromonTitan {
    /**
     * Each callback switches on observation.c(); a case's cast throws ClassCastException if the
     * object's class does not match its kind.
     */
    public class ExtendedObserverImplementation implements e {
        @Override
        public void a(aH observation) {
            switch (observation.c()) {
                case k: {
                    w rootCheck = (w) observation;
                    rootCheck.a();
                    return;
                }
                case u: {
                    ae networkCheck = (ae) observation;
                    networkCheck.a();
                    return;
                }
                case j: {
                    X emulatorCheck = (X) observation;
                    emulatorCheck.a();
                    return;
                }
                case h: {
                    ak hookCheck = (ak) observation;
                    hookCheck.a();
                    return;
                }
                case i: {
                    L tamperCheck = (L) observation;
                    tamperCheck.a();
                    // Each forwarding kind maps its boolean to its own pair of codes, so one int
                    // tells both the kind and the outcome: here true gives 1 and false gives 0.
                    GameApp.handleObservation(tamperCheck.a() ? 1 : 0);
                    return;
                }
                case g: {
                    C integrityCheck = (C) observation;
                    integrityCheck.b();
                    integrityCheck.d();
                    integrityCheck.a();
                    return;
                }
                case a: {
                    d processCheck = (d) observation;
                    processCheck.b();
                    processCheck.d();
                    processCheck.a();
                    return;
                }
                case e: {
                    aA memoryCheck = (aA) observation;
                    memoryCheck.a();
                    memoryCheck.b();
                    // true gives 5 and false gives 4, distinct from the other two kinds' pairs.
                    GameApp.handleObservation(memoryCheck.a() ? 5 : 4);
                    return;
                }
                case p: {
                    an nativeCheck = (an) observation;
                    nativeCheck.f();
                    nativeCheck.b();
                    nativeCheck.d();
                    nativeCheck.a();
                    nativeCheck.g();
                    nativeCheck.e();
                    return;
                }
                case m: {
                    x signatureCheck = (x) observation;
                    signatureCheck.a();
                    return;
                }
                case d: {
                    h fridaCheck = (h) observation;
                    fridaCheck.a();
                    return;
                }
                case o: {
                    a_2 screenCheck = (a_2) observation;
                    screenCheck.b();
                    screenCheck.e();
                    // true gives 3 and false gives 2.
                    GameApp.handleObservation(screenCheck.b() ? 3 : 2);
                    return;
                }
                case r: {
                    ah locationCheck = (ah) observation;
                    locationCheck.d();
                    locationCheck.b();
                    return;
                }
                case t: {
                    W timeCheck = (W) observation;
                    timeCheck.e();
                    timeCheck.g();
                    return;
                }
                case b: {
                    N binaryCheck = (N) observation;
                    // The string result is discarded; Objects.toString still accepts a null from
                    // d().
                    Objects.toString(binaryCheck.d());
                    binaryCheck.b();
                    binaryCheck.a();
                    return;
                }
                case n: {
                    ar sensorCheck = (ar) observation;
                    sensorCheck.a();
                    sensorCheck.d();
                    return;
                }
                case q: {
                    av networkStateCheck = (av) observation;
                    networkStateCheck.a();
                    networkStateCheck.f();
                    networkStateCheck.b();
                    networkStateCheck.d();
                    networkStateCheck.g();
                    networkStateCheck.e();
                    return;
                }
                // Kinds without their own case are read and ignored.
                default: {
                    Objects.toString(observation.c());
                    return;
                }
            }
        }
    }

    /**
     * The GameApp argument is not stored, so the instance holds no state.
     */
    public PromonTitan(GameApp gameApp) {
    }

    /**
     * Builds a new Q on every call and returns what its a gives for data.
     */
    public static byte[] getAppAttestationResposeToken(byte[] data) {
        return (new Q()).a(data);
    }

    /**
     * Each call passes a new observer, so two calls hand two separate observers to ab.b.
     */
    public void addObserver(Context context) {
        ab.b(context, new ExtendedObserverImplementation());
    }
}
