/*
 * Runs one of several unrelated tasks, chosen in run() by $r8$classId, with its inputs held in
 * four untyped fields that each case casts back to the types it expects. Each constructor stores
 * its arguments in a fixed arrangement, and the case with the same id must read them from the same
 * fields. Case 0 hands login details to Helpshift, case 1 switches a cascading menu to an item's
 * submenu, and case 2 drops media browser subscriptions. Cases 3 to 10 and the default drive
 * Google measurement classes, and case 4 queues a new instance with id 8.
 */
package com.sellerex.titan;

import protection.StringTable;

import android.content.ContentValues;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.CascadingMenuPopup$CascadingMenuInfo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar$3;
import androidx.core.util.Pair;
import androidx.media.MediaBrowserServiceCompat;
import androidx.media.MediaBrowserServiceCompat$ConnectionRecord;
import androidx.media.MediaBrowserServiceCompat$ServiceCallbacksCompat;

import com.android.billingclient.api.zzcu;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.internal.zzae;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.measurement.zzhz;
import com.google.android.gms.internal.measurement.zzib;
import com.google.android.gms.internal.measurement.zzic;
import com.google.android.gms.internal.measurement.zzkr;
import com.google.android.gms.internal.measurement.zzmq;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzav;
import com.google.android.gms.measurement.internal.zzbb;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzga;
import com.google.android.gms.measurement.internal.zzgg;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgt;
import com.google.android.gms.measurement.internal.zzgy;
import com.google.android.gms.measurement.internal.zzix;
import com.google.android.gms.measurement.internal.zzjc;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzlr;
import com.google.android.gms.measurement.internal.zzmd;
import com.google.android.gms.measurement.internal.zzme;
import com.google.android.gms.measurement.internal.zznk;
import com.google.android.gms.measurement.internal.zzol;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.measurement.internal.zzop;
import com.google.android.gms.measurement.internal.zzpf;
import com.google.android.gms.measurement.internal.zzpi;
import com.google.android.gms.measurement.internal.zzpo;
import com.google.android.gms.measurement.internal.zzr;
import com.helpshift.Helpshift$12;
import com.helpshift.core.HSContext;
import com.snowplowanalytics.core.Controller;

import io.sentry.SentryUUID;
import io.sentry.android.core.ContextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class HelpshiftTitan$2 implements Runnable {
    /**
     * Chooses the branch of run(). Ids 3 to 7 are fixed by their constructors and the others come
     * from the caller; any value without a case runs the default branch.
     */
    public final int $r8$classId;
    /**
     * The four val$ fields are plain slots whose names fit only case 0; for example, case 3 keeps
     * its callback in val$authToken and case 8 its receiver in val$email.
     */
    public final Object val$authToken;
    public final Object val$userIdentifier;
    public final Object val$name;
    public final Object val$email;

    /**
     * Case 4 uses this constructor for id 8, passing the app id as name, the connection as
     * authToken, the event as userIdentifier and the receiver as email.
     */
    public HelpshiftTitan$2(int classId, String name, Object authToken, Object userIdentifier, Object email) {
        $r8$classId = classId;
        val$authToken = authToken;
        val$userIdentifier = userIdentifier;
        val$name = name;
        val$email = email;
    }

    /**
     * Fixes id 5; the bundle and app info read by that case go into val$email and val$authToken.
     */
    public HelpshiftTitan$2(zzjc service, Bundle bundle, String appId, zzr appInfo) {
        $r8$classId = 5;
        val$userIdentifier = service;
        val$email = bundle;
        val$name = appId;
        val$authToken = appInfo;
    }

    /**
     * Fixes id 3: the requested app id, the options passed to the store query, and the callback
     * that receives the result.
     */
    public HelpshiftTitan$2(zzjc service, String appId, zzon options, zzgg callback) {
        $r8$classId = 3;
        val$userIdentifier = service;
        val$name = appId;
        val$email = options;
        val$authToken = callback;
    }

    /**
     * login() reaches this constructor with id 0, because its String arguments match Serializable
     * more closely than Object; the fields then hold exactly what their names say.
     */
    public HelpshiftTitan$2(Object name, Serializable userIdentifier, Object email, Object authToken, int classId) {
        $r8$classId = classId;
        val$name = name;
        val$userIdentifier = userIdentifier;
        val$email = email;
        val$authToken = authToken;
    }

    /**
     * Fills the same slots as the previous constructor in a different argument order, so a caller
     * must use the order its chosen case reads.
     */
    public HelpshiftTitan$2(Object authToken, Object name, Object userIdentifier, Object email, int classId) {
        $r8$classId = classId;
        val$authToken = authToken;
        val$name = name;
        val$userIdentifier = userIdentifier;
        val$email = email;
    }

    /**
     * Fixes id 4; the service is kept so run() can reach its zza field.
     */
    public HelpshiftTitan$2(AppMeasurementDynamiteService service,
            com.google.android.gms.internal.measurement.zzcu receiver, zzbg event, String appId) {
        $r8$classId = 4;
        val$userIdentifier = receiver;
        val$email = event;
        val$name = appId;
        val$authToken = service;
    }

    /**
     * Fixes id 7: the receiver goes into val$email, the key into val$name and the origin into
     * val$userIdentifier.
     */
    public HelpshiftTitan$2(AppMeasurementDynamiteService service,
            com.google.android.gms.internal.measurement.zzcu receiver, String key, String origin) {
        $r8$classId = 7;
        val$email = receiver;
        val$name = key;
        val$userIdentifier = origin;
        val$authToken = service;
    }

    public HelpshiftTitan$2(zzli component, AtomicReference reference, String key, String origin) {
        $r8$classId = 6;
        val$email = reference;
        val$name = key;
        val$userIdentifier = origin;
        // A null component fails here with a NullPointerException, before it is stored, rather
        // than later inside case 6.
        Objects.requireNonNull(component);
        val$authToken = component;
    }

    @Override
    public final void run() {
        // Each case returns at its end, so no branch falls through into the next.
        switch ($r8$classId) {
            case 0:
                try {
                    // Case 0 collects the four login values under table keys; login() posts this
                    // task to the UI thread.
                    HashMap map = new HashMap<>();
                    map.put(StringTable.get(676), val$name);
                    map.put(StringTable.get(677), val$userIdentifier);
                    map.put(StringTable.get(678), val$email);
                    map.put(StringTable.get(679), val$authToken);
                    // If the install check fails, nothing is logged or sent and the details are
                    // dropped.
                    if (HSContext.verifyInstall()) {
                        // the auth token is kept out of the log
                        HashMap loggedMap = new HashMap<>(map);
                        // Only the copy loses the token; the original map, token included, goes to
                        // the serial task.
                        loggedMap.remove(StringTable.get(679));
                        SentryUUID.d(StringTable.get(680), new StringBuilder(StringTable.get(681)).append(loggedMap).toString(), null);
                        HSContext instance = HSContext.instance;
                        // Hands the full map to a Helpshift$12 task with id 0 through the
                        // threading service's runSerial.
                        instance.hsThreadingService.runSerial(new Helpshift$12(0, instance, map));
                    }
                } catch (Exception e) {
                    // Any exception is logged here instead of propagating out of run().
                    ContextUtils.e(StringTable.get(682), StringTable.get(683), e);
                }
                return;
            case 1:
                {
                    // Case 1 reaches the popup through the Toolbar$3 held in val$authToken;
                    // val$name may be null, in which case no menu is closed first.
                    CascadingMenuPopup popup = (CascadingMenuPopup) ((Toolbar$3) val$authToken).this$0;
                    MenuItemImpl item = (MenuItemImpl) val$userIdentifier;
                    CascadingMenuPopup$CascadingMenuInfo menuInfo = (CascadingMenuPopup$CascadingMenuInfo) val$name;
                    if (menuInfo != null) {
                        // The popup's flag is raised only for this close(false) call and lowered
                        // straight after, so later closes see it false.
                        popup.mShouldCloseImmediately = true;
                        menuInfo.menu.close(false);
                        popup.mShouldCloseImmediately = false;
                    }
                    // The submenu is opened with flag 4 only for an enabled item that has one;
                    // otherwise the case ends after the close.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((MenuBuilder) val$email).performItemAction(item, null, 4);
                    }
                    return;
                }
            case 2:
                {
                    // Case 2 finds the connection record by the callbacks' binder; with no
                    // matching record it warns and removes nothing.
                    String tag = StringTable.get(672);
                    String id = (String) val$name;
                    IBinder binder = ((MediaBrowserServiceCompat$ServiceCallbacksCompat) val$userIdentifier).mCallbacks
                            .getBinder();
                    MediaBrowserServiceCompat$ConnectionRecord connection = (MediaBrowserServiceCompat$ConnectionRecord) ((MediaBrowserServiceCompat) ((zzcu) val$authToken).zza).mConnections
                            .getOrDefault(binder, null);
                    if (connection == null) {
                        ContextUtils.w(tag, new StringBuilder(StringTable.get(673)).append(id).toString());
                    } else {
                        HashMap subscriptions = connection.subscriptions;
                        IBinder token = (IBinder) val$email;
                        boolean removed = false;
                        // A null token removes every callback for the id at once; otherwise only
                        // pairs whose first element is that same token object, compared with ==,
                        // are removed.
                        if (token == null) {
                            if (subscriptions.remove(id) != null) {
                                removed = true;
                            }
                        } else {
                            List callbacks = (List) subscriptions.get(id);
                            if (callbacks != null) {
                                Iterator iterator = callbacks.iterator();
                                while (iterator.hasNext()) {
                                    if (token == ((Pair) iterator.next()).first) {
                                        iterator.remove();
                                        removed = true;
                                    }
                                }
                                // An emptied list is dropped so the id leaves the map: with token
                                // A, [(A, x)] leaves no entry for the id, while [(A, x), (B, y)]
                                // keeps [(B, y)].
                                if (callbacks.size() == 0) {
                                    subscriptions.remove(id);
                                }
                            }
                        }
                        // Warns when neither path removed anything, such as for an unknown id or a
                        // token not in its list.
                        if (!removed) {
                            ContextUtils.w(tag, new StringBuilder(StringTable.get(674)).append(id).append(StringTable.get(675)).toString());
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Case 3 loads entries for appId from the store, filters them by zzO and by a
                    // retry delay, resets each payload's item timestamps, and returns the list
                    // through the callback.
                    zzjc service = (zzjc) val$userIdentifier;
                    String appId = (String) val$name;
                    zzon options = (zzon) val$email;
                    zzgg callback = (zzgg) val$authToken;
                    zzpf manager = service.zza;
                    // These three manager calls come before any store access, and zzaS is applied
                    // to each store or converter before it is used, as throughout this method.
                    manager.zzY();
                    manager.zzaW().zzg();
                    manager.zzu$3();
                    zzav store = manager.zze;
                    zzpf.zzaS(store);
                    // The limit argument is read from zzfx.zzA and passed through unchanged.
                    List entries = store.zzC(appId, options, (Integer) zzfx.zzA.zzb(null));
                    ArrayList results = new ArrayList<>();
                    for (zzpi entry : (List<zzpi>) entries) {
                        String entryKey = entry.zzc;
                        long lastAttemptTime = entry.zzh;
                        long entryId = entry.zza;
                        // Entries that zzO rejects for this app id and key are logged with their
                        // id and skipped.
                        if (!manager.zzO(appId, entryKey)) {
                            manager.zzaV().zzl.zzd(StringTable.get(666), appId, entryId, entry.zzc);
                            continue;
                        }
                        int attempts = entry.zzi;
                        retry: {
                            // An entry with zero attempts goes straight on; one with more attempts
                            // than the zzfx.zzy limit is logged and skipped whatever its age.
                            if (attempts > 0) {
                                if (attempts <= ((Integer) zzfx.zzy.zzb(null)).intValue()) {
                                    long baseDelay = (Long) zzfx.zzw.zzb(null);
                                    // The delay doubles per earlier attempt, so attempts 1, 2 and
                                    // 3 give the base times 1, 2 and 4; with a base of 1000 ms,
                                    // the third attempt waits 4000 ms unless the zzfx.zzx cap is
                                    // smaller.
                                    attempts--;
                                    // exponential backoff, capped
                                    long delay = Math.min(baseDelay * (1L << attempts),
                                            ((Long) zzfx.zzx.zzb(null)).longValue());
                                    // Breaking out of retry accepts the entry once lastAttemptTime
                                    // plus the delay has passed on the clock; otherwise control
                                    // falls to the log and continue below.
                                    if (((DefaultClock) manager.zzaZ()).currentTimeMillis() >= delay + lastAttemptTime) {
                                        break retry;
                                    }
                                }
                                manager.zzaV().zzl.zzd(StringTable.get(669), appId, entryId, lastAttemptTime);
                                continue;
                            }
                        }
                        Bundle bundle = new Bundle();
                        // Each of the entry's parameters is copied into the bundle as a string
                        // pair.
                        for (Map.Entry param : (Set<Map.Entry>) entry.zzd.entrySet()) {
                            bundle.putString((String) param.getKey(), (String) param.getValue());
                        }
                        long id = entry.zza;
                        zzkr payload = entry.zzb;
                        String uploadKey = entry.zzc;
                        zzlr source = entry.zze;
                        long creationTime = entry.zzg;
                        zzol upload = new zzol(id, payload.zzcc(), uploadKey, bundle, source.zzg, creationTime, StringTable.get(667));
                        try {
                            // The payload bytes are parsed into a builder so every item's zzs
                            // value can be set to the current clock time before the bytes are
                            // rebuilt into upload.zzb.
                            zzhz builder = (zzhz) zzgy.zzw(zzib.zzh(), upload.zzb);
                            for (int i = 0; i < builder.zzb(); i++) {
                                zzic itemBuilder = (zzic) builder.zzc(i).zzcl();
                                itemBuilder.zzs(((DefaultClock) manager.zzaZ()).currentTimeMillis());
                                builder.zzd(i, itemBuilder);
                            }
                            upload.zzb = ((zzib) builder.zzbc()).zzcc();
                            // Level 2 is Log.VERBOSE; only when that level is enabled is the
                            // converted form stored in upload.zzg.
                            if (Log.isLoggable(manager.zzaV().zzn(), 2)) {
                                zzgy converter = manager.zzi;
                                zzpf.zzaS(converter);
                                upload.zzg = converter.zzi((zzib) builder.zzbc());
                            }
                        } catch (zzmq e) {
                            manager.zzaV().zzg.zzb(appId, StringTable.get(668));
                            continue;
                        }
                        results.add(upload);
                    }
                    // The callback is called even when no entry survived, with an empty list.
                    zzop response = new zzop(results);
                    try {
                        callback.zze(response);
                        manager.zzaV().zzl.zzc(appId, StringTable.get(670), results.size());
                    } catch (RemoteException e) {
                        manager.zzaV().zzd.zzc(appId, StringTable.get(671), e);
                    }
                    return;
                }
            case 4:
                {
                    // Case 4 checks Google Play services availability, with 12451000 as the
                    // minimum version, before using the remote service.
                    zznk connection = ((AppMeasurementDynamiteService) val$authToken).zza.zzt();
                    com.google.android.gms.internal.measurement.zzcu receiver = (com.google.android.gms.internal.measurement.zzcu) val$userIdentifier;
                    zzbg event = (zzbg) val$email;
                    String appId = (String) val$name;
                    connection.zzg();
                    connection.zzb$1();
                    com.google.android.gms.measurement.internal.zzib serviceProvider = (com.google.android.gms.measurement.internal.zzib) connection.serviceProvider;
                    Controller controller = serviceProvider.zzk;
                    com.google.android.gms.measurement.internal.zzib.zzN(controller);
                    com.google.android.gms.measurement.internal.zzib controllerProvider = (com.google.android.gms.measurement.internal.zzib) controller.serviceProvider;
                    if (GoogleApiAvailabilityLight.zza.isGooglePlayServicesAvailable(controllerProvider.zzc, 12451000)
                            != 0) {
                        zzgt log = serviceProvider.zzh;
                        com.google.android.gms.measurement.internal.zzib.zzP(log);
                        log.zzg.zza(StringTable.get(665));
                        zzpo utils = serviceProvider.zzk;
                        com.google.android.gms.measurement.internal.zzib.zzN(utils);
                        utils.zzao(receiver, new byte[0]);
                    } else {
                        // When services are available, the work is queued on the connection as a
                        // new instance with id 8, which carries the event, the app id and the
                        // receiver.
                        connection.zzaf(new HelpshiftTitan$2(8, appId, connection, event, receiver));
                    }
                    return;
                }
            case 5:
                {
                    zzjc service = (zzjc) val$userIdentifier;
                    Bundle bundle = (Bundle) val$email;
                    String appId = (String) val$name;
                    zzr appInfo = (zzr) val$authToken;
                    zzpf manager = service.zza;
                    // In case 5, an empty bundle with the zzaV flag on runs the single statement
                    // from table entry 652 bound to appId; any other combination stores the bundle
                    // instead.
                    boolean enabled = manager.zzd().zzp(null, zzfx.zzaV);
                    if (bundle.isEmpty() && enabled) {
                        zzav store = manager.zze;
                        zzpf.zzaS(store);
                        store.zzg();
                        store.zzay();
                        try {
                            store.zze().execSQL(StringTable.get(652), new String[]{appId});
                        } catch (SQLiteException e) {
                            zzgt log = ((com.google.android.gms.measurement.internal.zzib) store.serviceProvider).zzh;
                            com.google.android.gms.measurement.internal.zzib.zzP(log);
                            log.zzd.zzb(e, StringTable.get(653));
                        }
                    } else {
                        zzav store = manager.zze;
                        zzpf.zzaS(store);
                        com.google.android.gms.measurement.internal.zzib serviceProvider = (com.google.android.gms.measurement.internal.zzib) store.serviceProvider;
                        store.zzg();
                        store.zzay();
                        com.google.android.gms.measurement.internal.zzib storeProvider = (com.google.android.gms.measurement.internal.zzib) store.serviceProvider;
                        String origin = StringTable.get(654);
                        zzbb record = new zzbb(storeProvider, StringTable.get(655), appId, origin, 0L, 0L, bundle);
                        zzgy converter = store.zzg.zzi;
                        zzpf.zzaS(converter);
                        // The record built from the bundle is serialized to bytes, whose length is
                        // logged before insertion.
                        byte[] data = converter.zzh(record).zzcc();
                        zzgt log = serviceProvider.zzh;
                        com.google.android.gms.measurement.internal.zzib.zzP(log);
                        zzgr verboseLog = log.zzl;
                        verboseLog.zzc(appId, StringTable.get(656), data.length);
                        ContentValues values = new ContentValues();
                        values.put(StringTable.get(657), appId);
                        values.put(StringTable.get(658), data);
                        try {
                            // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row
                            // that clashes on a constraint is replaced; a return of -1 means
                            // nothing was written.
                            if (store.zze().insertWithOnConflict(StringTable.get(659), null, values, 5) == -1L) {
                                com.google.android.gms.measurement.internal.zzib.zzP(log);
                                log.zzd.zzb(zzgt.zzl(appId), StringTable.get(660));
                            }
                        } catch (SQLiteException e) {
                            com.google.android.gms.measurement.internal.zzib.zzP(log);
                            log.zzd.zzc(zzgt.zzl(appId), StringTable.get(661), e);
                        }
                        zzav queryStore = manager.zze;
                        zzpf.zzaS(queryStore);
                        String[] args = new String[2];
                        args[0] = appId;
                        // appInfo.zzD is the second bind argument of both queries.
                        long timestamp = appInfo.zzD;
                        try {
                            String query = StringTable.get(662);
                            args[1] = String.valueOf(timestamp);
                            // zzY runs only when the first query returns 0 and the second a
                            // positive value: 0 and 3 go on, while 1 and 3, or 0 and 0, return
                            // without it.
                            if (queryStore.zzaB(query, args, 0L) > 0L
                                    || queryStore.zzaB(StringTable.get(663), new String[]{appId, String.valueOf(timestamp)}, 0L) <= 0L) {
                                return;
                            }
                        } catch (SQLiteException e) {
                            zzgt queryLog = ((com.google.android.gms.measurement.internal.zzib) queryStore.serviceProvider).zzh;
                            com.google.android.gms.measurement.internal.zzib.zzP(queryLog);
                            queryLog.zzd.zzb(e, StringTable.get(664));
                            return;
                        }
                        zzav updateStore = manager.zze;
                        zzpf.zzaS(updateStore);
                        updateStore.zzY(appId, timestamp, null, bundle);
                    }
                    return;
                }
            case 6:
                {
                    String key = (String) val$name;
                    String origin = (String) val$userIdentifier;
                    zznk connection = ((com.google.android.gms.measurement.internal.zzib) ((zzli) val$authToken).serviceProvider)
                            .zzt();
                    AtomicReference reference = (AtomicReference) val$email;
                    // Cases 6 and 7 both prepare the connection with zzg() and zzb$1(), take app
                    // info from zzah(false), and queue a zzix task; case 6 gives that task an
                    // AtomicReference, and case 7 gives it a receiver.
                    connection.zzg();
                    connection.zzb$1();
                    zzr appInfo = connection.zzah(false);
                    connection.zzaf(new zzix(connection, reference, key, origin, appInfo, 3));
                    return;
                }
            case 7:
                {
                    zznk connection = ((AppMeasurementDynamiteService) val$authToken).zza.zzt();
                    com.google.android.gms.internal.measurement.zzcu receiver = (com.google.android.gms.internal.measurement.zzcu) val$email;
                    String key = (String) val$name;
                    String origin = (String) val$userIdentifier;
                    connection.zzg();
                    connection.zzb$1();
                    zzr appInfo = connection.zzah(false);
                    connection.zzaf(new zzix(connection, key, origin, appInfo, receiver));
                    return;
                }
            case 8:
                {
                    // Case 8 asks the remote service for bytes and reports to the receiver on
                    // every exit, calling zzao once whether the block ends normally, through
                    // break, or through the rethrow.
                    com.google.android.gms.internal.measurement.zzcu receiver = (com.google.android.gms.internal.measurement.zzcu) val$email;
                    zznk connection = (zznk) val$authToken;
                    byte[] data = null;
                    sent: {
                        com.google.android.gms.measurement.internal.zzib serviceProvider;
                        try {
                            try {
                                zzga remoteService = connection.zzb;
                                // With a service present, the bytes from zzk are delivered after
                                // zzae(); without one, the absence is logged and null is
                                // delivered.
                                if (remoteService != null) {
                                    data = remoteService.zzk((zzbg) val$userIdentifier, (String) val$name);
                                    connection.zzae();
                                    break sent;
                                }
                                serviceProvider = (com.google.android.gms.measurement.internal.zzib) connection.serviceProvider;
                                zzgt log = serviceProvider.zzh;
                                com.google.android.gms.measurement.internal.zzib.zzP(log);
                                log.zzd.zza(StringTable.get(650));
                            } catch (RemoteException e) {
                                zzgt log = ((com.google.android.gms.measurement.internal.zzib) connection.serviceProvider).zzh;
                                com.google.android.gms.measurement.internal.zzib.zzP(log);
                                log.zzd.zzb(e, StringTable.get(651));
                                break sent;
                            }
                        } catch (Throwable e) {
                            zzpo utils = ((com.google.android.gms.measurement.internal.zzib) connection.serviceProvider).zzk;
                            com.google.android.gms.measurement.internal.zzib.zzN(utils);
                            utils.zzao(receiver, data);
                            throw e;
                        }
                        zzpo utils = serviceProvider.zzk;
                        com.google.android.gms.measurement.internal.zzib.zzN(utils);
                        utils.zzao(receiver, null);
                        return;
                    }
                    zzpo utils = ((com.google.android.gms.measurement.internal.zzib) connection.serviceProvider).zzk;
                    com.google.android.gms.measurement.internal.zzib.zzN(utils);
                    utils.zzao(receiver, data);
                    return;
                }
            case 9:
                {
                    zznk connection = (zznk) val$name;
                    AtomicReference reference = (AtomicReference) val$userIdentifier;
                    zzr appInfo = (zzr) val$email;
                    Bundle bundle = (Bundle) val$authToken;
                    // Cases 9 and 10 hold the reference's lock for the whole call, which lets
                    // notifyAll run on the failure path.
                    synchronized (reference) {
                        try {
                            zzga remoteService = connection.zzb;
                            if (remoteService == null) {
                                zzgt log = ((com.google.android.gms.measurement.internal.zzib) connection.serviceProvider).zzh;
                                com.google.android.gms.measurement.internal.zzib.zzP(log);
                                log.zzd.zza(StringTable.get(648));
                            } else {
                                remoteService.zzD(appInfo, bundle, new zzmd(connection, reference));
                                // zzae() runs only after the remote call has returned without a
                                // RemoteException.
                                connection.zzae();
                            }
                        } catch (RemoteException e) {
                            zzgt log = ((com.google.android.gms.measurement.internal.zzib) connection.serviceProvider).zzh;
                            com.google.android.gms.measurement.internal.zzib.zzP(log);
                            log.zzd.zzb(e, StringTable.get(649));
                            // On a RemoteException, threads waiting on the reference are woken;
                            // notifyAll requires the monitor, which the synchronized block holds.
                            reference.notifyAll();
                        }
                    }
                    return;
                }
            case 10:
                {
                    zznk connection = (zznk) val$name;
                    AtomicReference reference = (AtomicReference) val$userIdentifier;
                    zzr appInfo = (zzr) val$email;
                    zzon options = (zzon) val$authToken;
                    synchronized (reference) {
                        try {
                            zzga remoteService = connection.zzb;
                            if (remoteService == null) {
                                zzgt log = ((com.google.android.gms.measurement.internal.zzib) connection.serviceProvider).zzh;
                                com.google.android.gms.measurement.internal.zzib.zzP(log);
                                log.zzd.zza(StringTable.get(646));
                            } else {
                                // Follows the same pattern as case 9, using zzB, the options and a
                                // zzme callback.
                                remoteService.zzB(appInfo, options, new zzme(connection, reference));
                                connection.zzae();
                            }
                        } catch (RemoteException e) {
                            zzgt log = ((com.google.android.gms.measurement.internal.zzib) connection.serviceProvider).zzh;
                            com.google.android.gms.measurement.internal.zzib.zzP(log);
                            log.zzd.zzb(e, StringTable.get(647));
                            reference.notifyAll();
                        }
                    }
                    return;
                }
            default:
                {
                    // The default case builds an event from the name in val$userIdentifier and the
                    // bundle in val$email, stamped with the current clock time, and passes it to
                    // zzD with the app id.
                    zzpf manager = (zzpf) ((zzcu) val$authToken).zza;
                    zzpo utils = manager.zzt();
                    long currentTimeMillis = ((DefaultClock) manager.zzaZ()).currentTimeMillis();
                    String appId = (String) val$name;
                    zzbg event = utils.zzac((String) val$userIdentifier, (Bundle) val$email, StringTable.get(645),
                            currentTimeMillis, false);
                    // checkNotNull throws if zzac returned null, so zzD never receives a null
                    // event.
                    zzae.checkNotNull(event);
                    manager.zzD(event, appId);
                    return;
                }
        }
    }
}
