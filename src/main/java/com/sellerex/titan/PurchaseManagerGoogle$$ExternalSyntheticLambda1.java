/*
 * Bundles many small callbacks into one class. The int classId given at construction picks the
 * branch taken by then, create, onFailure and evaluate, and every other callback behaves the same
 * whatever the id. The callbacks cover a Task continuation that unwraps a Bundle reply, Firebase
 * component creation, Sentry option setup and lazily computed values, billing, sign-in, push-token
 * and permission results, and a clock. configure registers two further instances of this class
 * (ids 18 and 19) on the Sentry options, so the same class is both the configurator and the
 * callbacks it installs.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.widget.Toolbar$3;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.events.EventHandler;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.GmsRpc;
import com.google.firebase.messaging.ProtoEncoderDoNotUse;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.helpshift.core.HSJSGenerator;
import com.sellerex.id.FlutterPanel;
import com.sellerex.id.FlutterPanelPlatformPlugin;
import com.sellerex.id.scid_plugin.PlayStoreCountryObserver;

import io.flutter.util.ViewUtils;
import io.sentry.JsonObjectDeserializer$NextValue;
import io.sentry.Scope$IWithSession;
import io.sentry.Sentry$OptionsConfiguration;
import io.sentry.SentryAutoDateProvider;
import io.sentry.SentryOptions;
import io.sentry.SentryOptions$BeforeBreadcrumbCallback;
import io.sentry.SentryOptions$BeforeSendTransactionCallback;
import io.sentry.Session;
import io.sentry.TracesSamplingDecision;
import io.sentry.android.core.ContextUtils;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.transport.ICurrentDateProvider;
import io.sentry.util.LazyEvaluator$Evaluator;
import io.sentry.util.Random;
import io.sentry.util.SentryRandom;
import io.sentry.util.UUIDStringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public final class PurchaseManagerGoogle$$ExternalSyntheticLambda1 implements ComponentFactory, Continuation, EventHandler, Transformer, FlutterPanelPlatformPlugin.PlatformPluginDelegate, PurchasesUpdatedListener, OnFailureListener, OnSuccessListener, OnCompleteListener, RequestPermissionListener, Sentry$OptionsConfiguration, SentryOptions$BeforeBreadcrumbCallback, SentryOptions$BeforeSendTransactionCallback, ViewUtils.ViewVisitor, JsonObjectDeserializer$NextValue, LazyEvaluator$Evaluator, Scope$IWithSession, ICurrentDateProvider {
    /**
     * Selects the branch in the four switching methods; an id that no case names falls to the
     * default branch.
     */
    public final int classId;

    public PurchaseManagerGoogle$$ExternalSyntheticLambda1(int i) {
        this.classId = i;
    }

    /**
     * The GmsRpc argument is not stored; the id is fixed at 6, so then takes its default branch
     * and reads a Bundle.
     */
    public PurchaseManagerGoogle$$ExternalSyntheticLambda1(GmsRpc gmsRpc) {
        this.classId = 6;
    }

    @Override
    public Object then(Task task) {
        try {
            int code;
            // Ids 3 and 4 return a constant (403 or -1, boxed as Integer) without touching the
            // task; every other id treats the task result as a reply Bundle.
            switch (this.classId) {
                case 3:
                    code = 403;
                    break;
                case 4:
                    code = -1;
                    break;
                default: {
                    // getResult(IOException.class) throws the task's IOException as-is if the task
                    // failed with one, so those failures skip the checks below.
                    Bundle result = (Bundle) task.getResult(IOException.class);
                    String defaultError = StringTable.get(6);
                    if (result == null) {
                        throw new IOException(defaultError);
                    }
                    // Key 7 is tried first and key 8 only when key 7 is absent; the first non-null
                    // string becomes the continuation's result.
                    String value = result.getString(StringTable.get(7));
                    if (value == null) {
                        value = result.getString(StringTable.get(8));
                        if (value == null) {
                            String error = result.getString(StringTable.get(9));
                            // With no value, an error equal to string 10 is replaced by message
                            // 13, any other error text is thrown as it is, and a reply with
                            // neither is logged in full before the generic message 6 is thrown.
                            if (StringTable.get(10).equals(error)) {
                                throw new IOException(StringTable.get(13));
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            String message = new StringBuilder(StringTable.get(11)).append(result).toString();
                            // Created only so that the log entry carries the current stack trace.
                            Throwable throwable = new Throwable();
                            ContextUtils.w(StringTable.get(12), message, throwable);
                            throw new IOException(defaultError);
                        }
                    }
                    return value;
                }
            }
            return code;
        } catch (Throwable thrown) {
            // Any Throwable, including the IOExceptions above, leaves unchanged and unwrapped,
            // which fails the continuation's task with that exception.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object apply(Object obj) {
        // Serializes one event extension to bytes; if encoding fails, whatever bytes were written
        // before the failure, possibly none, are returned.
        MessagingClientEventExtension extension = (MessagingClientEventExtension) obj;
        HSJSGenerator encoder = ProtoEncoderDoNotUse.ENCODER;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            encoder.encode(stream, extension);
        } catch (IOException e) {
            // Encoding errors are ignored.
        }
        return stream.toByteArray();
    }

    @Override
    public void configure(SentryOptions sentryOptions) {
        SentryOptions androidOptions = (SentryAndroidOptions) sentryOptions;
        boolean nativeLibrariesLoaded = TitanApplication.nativeLibrariesLoaded;
        // Ids 18 and 19 are chosen here for the breadcrumb and transaction hooks, so changing
        // those ids changes which callbacks Sentry receives.
        androidOptions.setBeforeBreadcrumb(new com.sellerex.titan.PurchaseManagerGoogle$$ExternalSyntheticLambda1(18));
        androidOptions.setBeforeSendTransaction(new com.sellerex.titan.PurchaseManagerGoogle$$ExternalSyntheticLambda1(19));
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        // Ids 1 and 2 hand the container to registrar factories. Every other id builds a
        // user-agent publisher from the set of registered library versions and one shared
        // Toolbar$3.
        switch (this.classId) {
            case 1:
                return TransportRegistrar.$r8$lambda$5P_SoDbsAOSc7vMtr9P22GdjNQw((TracesSamplingDecision) componentContainer);
            case 2:
                return FirebaseInstallationsRegistrar.$r8$lambda$vJ_ijnislX2JLJx5rFvt8ObqNeg((TracesSamplingDecision) componentContainer);
            default: {
                Qualified qualified = Qualified.unqualified(AutoValue_LibraryVersion.class);
                Set libraryVersions = ((TracesSamplingDecision) componentContainer).setOf(qualified);
                // Lazily created shared instance.
                Toolbar$3 instance = Toolbar$3.INSTANCE;
                if (instance == null) {
                    synchronized (Toolbar$3.class) {
                        // The field is read again under the lock, so a thread that lost the race
                        // uses the instance the winner stored instead of replacing it.
                        instance = Toolbar$3.INSTANCE;
                        if (instance == null) {
                            instance = new Toolbar$3(1);
                            Toolbar$3.INSTANCE = instance;
                        }
                    }
                }
                return new DefaultUserAgentPublisher(libraryVersions, instance);
            }
        }
    }

    @Override
    public Object nextValue() {
        // Returns null for every id.
        return null;
    }

    @Override
    public void accept(Session session) {
    }

    @Override
    public void onFailure(Exception exc) {
        // Only id 11 logs the exception. Id 12 and every other id report a failed sign-in and drop
        // the exception.
        switch (this.classId) {
            case 11:
                ContextUtils.e(StringTable.get(4), StringTable.get(5), exc);
                return;
            case 12:
                GoogleServiceClient.onSignInFailed();
                return;
            default:
                GoogleServiceClient.onSignInFailed();
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Intent intent = (Intent) obj;
        // Android delivers the launched activity's result to onActivityResult with request code
        // 1100043, so the handler must match that code.
        GameApp.getInstance().startActivityForResult(intent, 1100043);
    }

    @Override
    public boolean popSystemNavigator() {
        return FlutterPanel.handlePopSystemNavigator();
    }

    @Override
    public void onComplete(Task task) {
        int i = PushMessageService.$r8$clinit;
        // On success the token string is queued with status 0. On failure a warning is logged and
        // status -1 is queued, with string 0 moving into the value slot.
        if (task.isSuccessful()) {
            String str = (String) task.getResult();
            GameApp.queuePushNotificationValueUpdate(0, str, StringTable.get(0));
        } else {
            ContextUtils.w(StringTable.get(1), StringTable.get(2));
            GameApp.queuePushNotificationValueUpdate(-1, StringTable.get(0), StringTable.get(3));
        }
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // The permission answer goes straight on to the token request, whether it was granted or
        // refused.
        PushMessageService.getToken(granted);
    }

    @Override
    public Object evaluate() {
        // Ids 23 and 24 give empty options and id 26 a date provider. Any other id produces a new
        // random 16-character hex id on each call.
        switch (this.classId) {
            case 23:
                return SentryOptions.empty();
            case 24:
                return SentryOptions.empty();
            case 26:
                return new SentryAutoDateProvider();
            default: {
                // 16 hex characters from 8 random bytes, with UUID-style version bits.
                Random random = SentryRandom.current();
                byte[] bytes = new byte[8];
                random.nextBytes(bytes);
                // Keeps the low nibble of byte 6 and forces the high nibble to 4; for example 0xA7
                // becomes 0x47.
                bytes[6] = (byte) ((bytes[6] & 0xf) | 0x40);
                long bits = 0L;
                for (int i = 0; i < 8; i++) {
                    // Packs the bytes big-endian. The mask stops sign extension: a byte of -1
                    // would otherwise set all 64 bits at once.
                    bits = bits << 8 | bytes[i] & 0xff;
                }
                char[] chars = new char[16];
                // Writes the hex digits of all 64 bits into the 16-character buffer, which is then
                // returned as the id string.
                UUIDStringUtils.fillMostSignificantBits(chars, bits);
                return new String(chars);
            }
        }
    }

    @Override
    public boolean run(View view) {
        return ViewUtils.$r8$lambda$GLwCVC47jUGG8DqpFQbVZMnPrSg(view);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
        PlayStoreCountryObserver.handlePurchasesUpdated(billingResult, list);
    }

    @Override
    public long getCurrentTimeMillis() {
        long uptimeMillis;
        // Uptime counts from boot and stops during deep sleep, so differences between these
        // readings leave out time spent asleep and cannot serve as wall-clock dates.
        uptimeMillis = SystemClock.uptimeMillis();
        return uptimeMillis;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
