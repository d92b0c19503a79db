/*
 * Rebuilds Play Games and FIDO value objects from an Android Parcel and allocates typed arrays of
 * them, with one creator class serving many types. The int given to the constructor is kept in
 * $r8$classId, and both newArray and createFromParcel switch on it, so what a creator produces is
 * fixed when it is built. Most branches take an end bound from Trace.validateObjectHeader, read
 * tagged fields into locals until the parcel position reaches that bound, pass the bound to
 * Trace.ensureAtEnd, and hand the locals to the target type. Three branches instead read one raw
 * int or string and turn it into a constant, and the default branch covers every id without its
 * own case.
 */
package com.google.android.gms.games.event;

import android.accounts.Account;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.tracing.Trace;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorSelectionCriteria;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.BrowserPublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;
import com.google.android.gms.fido.fido2.api.common.FidoCredentialDetails;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.fido.fido2.api.common.zzn;
import com.google.android.gms.fido.fido2.api.common.zzp;
import com.google.android.gms.fido.fido2.api.common.zzr;
import com.google.android.gms.fido.fido2.api.common.zzw;
import com.google.android.gms.fido.fido2.api.common.zzy;
import com.google.android.gms.fido.sourcedevice.SourceDirectTransferResult;
import com.google.android.gms.fido.sourcedevice.SourceStartDirectTransferOptions;
import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.ErrorResponseData;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;
import com.google.android.gms.fido.u2f.api.common.RegisterResponseData;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;
import com.google.android.gms.fido.u2f.api.common.SignResponseData;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementEntity;

import java.util.ArrayList;

/**
 * Shared Parcelable creator; the class id picks which type is read or allocated.
 * Local names like fieldN hold the value read for parcel field id N.
 */
public final class zza implements Parcelable.Creator {
    /**
     * Chooses the branch in both newArray and createFromParcel; it is final, so one instance
     * always yields the same type. Each id from 0 to 28 has its own case in both switches, and any
     * other value goes to the AchievementEntity default.
     */
    public final int $r8$classId;

    /**
     * The id is stored without a range check, so new zza(29) or new zza(-1) is accepted and acts
     * like the default branch, yielding AchievementEntity arrays and objects.
     */
    public zza(int i) {
        this.$r8$classId = i;
    }

    /**
     * Returns a new array of the type picked by $r8$classId with length i, so its element type
     * matches what createFromParcel returns for the same id; a negative i makes the array
     * allocation throw NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.$r8$classId) {
            case 0:
                return new EventEntity[i];
            case 1:
                return new AuthenticatorAssertionResponse[i];
            case 2:
                return new AuthenticatorAttestationResponse[i];
            case 3:
                return new AuthenticatorErrorResponse[i];
            case 4:
                return new AuthenticatorSelectionCriteria[i];
            case 5:
                return new BrowserPublicKeyCredentialCreationOptions[i];
            case 6:
                return new BrowserPublicKeyCredentialRequestOptions[i];
            case 7:
                return new COSEAlgorithmIdentifier[i];
            case 8:
                return new zzn[i];
            case 9:
                return new zzp[i];
            case 10:
                return new zzr[i];
            case 11:
                return new ErrorCode[i];
            case 12:
                return new FidoAppIdExtension[i];
            case 13:
                return new FidoCredentialDetails[i];
            case 14:
                return new zzw[i];
            case 15:
                return new zzy[i];
            case 16:
                return new SourceDirectTransferResult[i];
            case 17:
                return new SourceStartDirectTransferOptions[i];
            case 18:
                return new ChannelIdValue[i];
            case 19:
                return new com.google.android.gms.fido.u2f.api.common.ErrorCode[i];
            case 20:
                return new ErrorResponseData[i];
            case 21:
                return new KeyHandle[i];
            case 22:
                return new ProtocolVersion[i];
            case 23:
                return new RegisterRequest[i];
            case 24:
                return new RegisterRequestParams[i];
            case 25:
                return new RegisterResponseData[i];
            case 26:
                return new RegisteredKey[i];
            case 27:
                return new SignRequestParams[i];
            case 28:
                return new SignResponseData[i];
            // Reached for every id outside 0 to 28, matching the default branch of
            // createFromParcel so the two methods stay paired for those ids too.
            default:
                return new AchievementEntity[i];
        }
    }

    /**
     * Picks a branch by $r8$classId and reads one object starting at the parcel's current
     * position. In the tagged branches the order of fields in the parcel does not matter, a
     * missing field leaves its local at its starting value, and a field id seen twice keeps the
     * value read last, since each read simply overwrites the local.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.$r8$classId) {
            case 0: {
                // The returned int is compared with parcel.dataPosition() as an absolute position,
                // so it marks where this object's fields end; every read below must stay before
                // it.
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                // These starting values are what the constructor receives for any field the parcel
                // leaves out: 0 for the long, false for the boolean and null for the strings, Uri
                // and PlayerEntity.
                long field7 = 0;
                String field1 = null;
                String field2 = null;
                String field3 = null;
                Uri uri = null;
                String field5 = null;
                PlayerEntity playerEntity = null;
                String field8 = null;
                boolean field9 = false;
                // Loops while the read position is still below the bound; each pass reads one
                // header int and dispatches on it, so an object with no fields goes straight to
                // the end check.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    // The cast to char keeps only the low 16 bits of the header, so those bits
                    // alone select the field; for example a header of 0x00080003 selects case 3.
                    // The full header, not only the id, is passed on to each Trace read.
                    switch ((char) readInt) {
                        case 1:
                            field1 = Trace.createString(readInt, parcel);
                            break;
                        case 2:
                            field2 = Trace.createString(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        case 4:
                            uri = (Uri) Trace.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 5:
                            field5 = Trace.createString(readInt, parcel);
                            break;
                        case 6:
                            playerEntity = (PlayerEntity) Trace.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
                            break;
                        case 7:
                            // Field 7 is the only long in this object; the EventEntity constructor
                            // takes it after the PlayerEntity, so the argument order follows the
                            // field ids 1 to 9, not the order the locals are declared in.
                            field7 = Trace.readLong(readInt, parcel);
                            break;
                        case 8:
                            field8 = Trace.createString(readInt, parcel);
                            break;
                        case 9:
                            field9 = Trace.readBoolean(readInt, parcel);
                            break;
                        // Ids this branch does not handle go to skipUnknownField with the full
                        // header, so a value from such a field never reaches the constructor.
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Called with the same bound once the loop stops, and the EventEntity is only
                // built if this call returns normally.
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new EventEntity(field1, field2, field3, uri, field5, playerEntity, field7, field8, field9);
            }
            // Field ids here start at 2; a header with id 1 is not read into any local and goes to
            // skipUnknownField like any other unknown id.
            case 1: {
                byte[] field2 = null;
                byte[] field3 = null;
                byte[] field4 = null;
                byte[] field5 = null;
                byte[] field6 = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 5:
                            field5 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 6:
                            field6 = Trace.createByteArray(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new AuthenticatorAssertionResponse(field2, field3, field4, field5, field6);
            }
            // Same layout as the assertion branch, except field 5 is read as a String array and
            // field 6 is not handled, so four values reach the attestation constructor.
            case 2: {
                byte[] field2 = null;
                byte[] field3 = null;
                byte[] field4 = null;
                String[] field5 = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 5:
                            field5 = Trace.createStringArray(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new AuthenticatorAttestationResponse(field2, field3, field4, field5);
            }
            // The int field 2 starts at 0, so a parcel without it gives an error response whose
            // code is 0 and whose field-3 string is null.
            case 3: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                int field2 = 0;
                String field3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = Trace.readInt(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new AuthenticatorErrorResponse(field2, field3);
            }
            // Field 3 is read as a Boolean object rather than a primitive, so a parcel that omits
            // it passes null, which stays distinct from false, to AuthenticatorSelectionCriteria.
            case 4: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                String field2 = null;
                Boolean bool = null;
                String field4 = null;
                String field5 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = Trace.createString(readInt, parcel);
                            break;
                        case 3:
                            bool = Trace.readBooleanObject(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createString(readInt, parcel);
                            break;
                        case 5:
                            field5 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new AuthenticatorSelectionCriteria(field2, bool, field4, field5);
            }
            // Field 2 is a nested object built by PublicKeyCredentialCreationOptions.CREATOR
            // through Trace.createParcelable, and field 3 is a Uri built by Uri.CREATOR; the cast
            // is needed because createParcelable returns a general type.
            case 5: {
                PublicKeyCredentialCreationOptions publicKeyCredentialCreationOptions = null;
                Uri uri = null;
                byte[] bytes = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            publicKeyCredentialCreationOptions = (PublicKeyCredentialCreationOptions) Trace.createParcelable(parcel, readInt, PublicKeyCredentialCreationOptions.CREATOR);
                            break;
                        case 3:
                            uri = (Uri) Trace.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 4:
                            bytes = Trace.createByteArray(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new BrowserPublicKeyCredentialCreationOptions(publicKeyCredentialCreationOptions, uri, bytes);
            }
            // Mirrors the creation-options branch field for field, except field 2 is read with
            // PublicKeyCredentialRequestOptions.CREATOR and the result is a
            // BrowserPublicKeyCredentialRequestOptions.
            case 6: {
                PublicKeyCredentialRequestOptions publicKeyCredentialRequestOptions = null;
                Uri uri = null;
                byte[] bytes = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            publicKeyCredentialRequestOptions = (PublicKeyCredentialRequestOptions) Trace.createParcelable(parcel, readInt, PublicKeyCredentialRequestOptions.CREATOR);
                            break;
                        case 3:
                            uri = (Uri) Trace.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 4:
                            bytes = Trace.createByteArray(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new BrowserPublicKeyCredentialRequestOptions(publicKeyCredentialRequestOptions, uri, bytes);
            }
            // Untagged: there is no header or end bound, just one raw int mapped through
            // fromCoseValue. An unsupported value raises the checked
            // UnsupportedAlgorithmIdentifierException, which is rethrown as an unchecked
            // RuntimeException because createFromParcel declares no checked exceptions.
            case 7: {
                int readInt = parcel.readInt();
                try {
                    return COSEAlgorithmIdentifier.fromCoseValue(readInt);
                } catch (COSEAlgorithmIdentifier.UnsupportedAlgorithmIdentifierException e) {
                    throw new RuntimeException(e);
                }
            }
            // The byte-array locals are declared from 4 down to 2, but the zzn constructor gets
            // them in id order: the long from field 1, then fields 2, 3 and 4.
            case 8: {
                byte[] field4 = null;
                byte[] field3 = null;
                byte[] field2 = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                long field1 = 0;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Trace.readLong(readInt, parcel);
                            break;
                        case 2:
                            field2 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createByteArray(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new zzn(field1, field2, field3, field4);
            }
            // Handles only field 1, a typed list of zzn built with zzn.CREATOR; any other id is
            // skipped, and if field 1 is absent the list passed to zzp stays null.
            case 9: {
                ArrayList list = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        Trace.skipUnknownField(readInt, parcel);
                    } else {
                        // If field 1 occurs more than once, the list read last replaces the
                        // earlier one rather than being appended to it.
                        list = Trace.createTypedList(parcel, readInt, zzn.CREATOR);
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new zzp(list);
            }
            // Holds a single boolean in field 1; when the field is absent, zzr is built with
            // false.
            case 10: {
                boolean flag = false;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        Trace.skipUnknownField(readInt, parcel);
                    } else {
                        flag = Trace.readBoolean(readInt, parcel);
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new zzr(flag);
            }
            // Untagged like the COSE branch, reading one raw int. Here an unknown code raises
            // UnsupportedErrorCodeException, which is rethrown as IllegalArgumentException rather
            // than RuntimeException.
            case 11: {
                int readInt = parcel.readInt();
                try {
                    return ErrorCode.toErrorCode(readInt);
                } catch (ErrorCode.UnsupportedErrorCodeException e) {
                    throw new IllegalArgumentException(e);
                }
            }
            // Only field 2 is read, as the app id string; field 1 and every other id are skipped,
            // and a missing field 2 leaves appId null.
            case 12: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                String appId = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 2) {
                        Trace.skipUnknownField(readInt, parcel);
                    } else {
                        appId = Trace.createString(readInt, parcel);
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new FidoAppIdExtension(appId);
            }
            // Two strings, two byte arrays and two booleans in ids 1 to 6, passed to
            // FidoCredentialDetails in that id order; missing booleans default to false.
            case 13: {
                String field1 = null;
                String field2 = null;
                byte[] field3 = null;
                byte[] field4 = null;
                boolean field5 = false;
                boolean field6 = false;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Trace.createString(readInt, parcel);
                            break;
                        case 2:
                            field2 = Trace.createString(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 5:
                            field5 = Trace.readBoolean(readInt, parcel);
                            break;
                        case 6:
                            field6 = Trace.readBoolean(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new FidoCredentialDetails(field1, field2, field3, field4, field5, field6);
            }
            // Same single-boolean shape as the zzr branch, with field 1 read into flag and false
            // when absent, but the result is a zzw.
            case 14: {
                boolean flag = false;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        Trace.skipUnknownField(readInt, parcel);
                    } else {
                        flag = Trace.readBoolean(readInt, parcel);
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new zzw(flag);
            }
            // Reads one long from field 1; if the parcel leaves it out, zzy is built with 0.
            case 15: {
                long value = 0;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    if (((char) readInt) != 1) {
                        Trace.skipUnknownField(readInt, parcel);
                    } else {
                        value = Trace.readLong(readInt, parcel);
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new zzy(value);
            }
            // Field 1 is a nested Status built by Status.CREATOR and field 2 an int, so a parcel
            // with neither gives a result holding a null Status and 0.
            case 16: {
                Status status = null;
                int field2 = 0;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            status = (Status) Trace.createParcelable(parcel, readInt, Status.CREATOR);
                            break;
                        case 2:
                            field2 = Trace.readInt(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new SourceDirectTransferResult(status, field2);
            }
            // Reads five fields, one of them a typed list of Account objects built by
            // Account.CREATOR, and unlike most branches hands them to the result by field
            // assignment rather than through a constructor.
            case 17: {
                String field5 = null;
                ArrayList accounts = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                int field1 = 0;
                boolean field2 = false;
                boolean field4 = false;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Trace.readInt(readInt, parcel);
                            break;
                        case 2:
                            field2 = Trace.readBoolean(readInt, parcel);
                            break;
                        case 3:
                            accounts = Trace.createTypedList(parcel, readInt, Account.CREATOR);
                            break;
                        case 4:
                            field4 = Trace.readBoolean(readInt, parcel);
                            break;
                        case 5:
                            field5 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                // The object is built with the no-argument constructor and its zza to zze fields
                // are set directly from field ids 1 to 5, so whatever that constructor sets for
                // those fields is overwritten, including with null or false when the parcel omits
                // a field.
                SourceStartDirectTransferOptions options = new SourceStartDirectTransferOptions();
                options.zza = field1;
                options.zzb = field2;
                options.zzc = accounts;
                options.zzd = field4;
                options.zze = field5;
                return options;
            }
            // An int at id 2 and strings at ids 3 and 4 go to ChannelIdValue in id order; an
            // absent int field gives 0.
            case 18: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                int field2 = 0;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = Trace.readInt(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new ChannelIdValue(field2, field3, field4);
            }
            // Untagged: reads one raw int and scans all ErrorCode constants in declaration order,
            // returning the first whose zzc equals it.
            case 19: {
                int readInt = parcel.readInt();
                com.google.android.gms.fido.u2f.api.common.ErrorCode[] values = com.google.android.gms.fido.u2f.api.common.ErrorCode.values();
                int length = values.length;
                int i = 0;
                // This loop is a linear search over values(); if two constants shared a zzc value,
                // the one declared first would win.
                while (i < length) {
                    com.google.android.gms.fido.u2f.api.common.ErrorCode errorCode = values[i];
                    if (readInt != errorCode.zzc) {
                        i++;
                    } else {
                        return errorCode;
                    }
                }
                // An int matching no constant is mapped to OTHER_ERROR instead of throwing, unlike
                // the COSE and FIDO2 error-code branches, so unknown codes still yield a usable
                // value.
                return com.google.android.gms.fido.u2f.api.common.ErrorCode.OTHER_ERROR;
            }
            // Same layout as the authenticator error branch, an int at id 2 and a string at id 3,
            // but it builds the U2F ErrorResponseData.
            case 20: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                int field2 = 0;
                String field3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = Trace.readInt(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new ErrorResponseData(field2, field3);
            }
            // Field 4 is a typed list of Transport objects built by Transport.CREATOR; the int at
            // id 1 defaults to 0, and KeyHandle receives the four fields in id order.
            case 21: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                int field1 = 0;
                byte[] field2 = null;
                String field3 = null;
                ArrayList transports = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Trace.readInt(readInt, parcel);
                            break;
                        case 2:
                            field2 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        case 4:
                            transports = Trace.createTypedList(parcel, readInt, Transport.CREATOR);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new KeyHandle(field1, field2, field3, transports);
            }
            // Untagged: reads one string with readString and maps it through
            // ProtocolVersion.fromString, and an unsupported string raises
            // UnsupportedProtocolException, rethrown as RuntimeException.
            case 22: {
                String readString = parcel.readString();
                try {
                    return ProtocolVersion.fromString(readString);
                } catch (ProtocolVersion.UnsupportedProtocolException e) {
                    throw new RuntimeException(e);
                }
            }
            // The field4 local is declared before field3, but RegisterRequest receives them in id
            // order: the int at 1, the string at 2, the byte array at 3 and the string at 4.
            case 23: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                int field1 = 0;
                String field2 = null;
                String field4 = null;
                byte[] field3 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Trace.readInt(readInt, parcel);
                            break;
                        case 2:
                            field2 = Trace.createString(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new RegisterRequest(field1, field2, field3, field4);
            }
            // Fields 2 and 3 are read as boxed Integer and Double, so an absent field reaches
            // RegisterRequestParams as null instead of 0 or 0.0.
            case 24: {
                Integer num = null;
                Double d = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                Uri uri = null;
                ArrayList registerRequests = null;
                ArrayList registeredKeys = null;
                ChannelIdValue channelIdValue = null;
                String field8 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            num = Trace.readIntegerObject(readInt, parcel);
                            break;
                        case 3:
                            d = Trace.readDoubleObject(readInt, parcel);
                            break;
                        case 4:
                            uri = (Uri) Trace.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 5:
                            // Fields 5 and 6 are typed lists built by RegisterRequest.CREATOR and
                            // RegisteredKey.CREATOR; either one stays null when the parcel omits
                            // it.
                            registerRequests = Trace.createTypedList(parcel, readInt, RegisterRequest.CREATOR);
                            break;
                        case 6:
                            registeredKeys = Trace.createTypedList(parcel, readInt, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) Trace.createParcelable(parcel, readInt, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            field8 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new RegisterRequestParams(num, d, uri, registerRequests, registeredKeys, channelIdValue, field8);
            }
            // A byte array at id 2 and two strings at ids 3 and 4, passed to RegisterResponseData
            // in id order, with null for any that is missing.
            case 25: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                byte[] field2 = null;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new RegisterResponseData(field2, field3, field4);
            }
            // Field 2 is a nested KeyHandle built by KeyHandle.CREATOR, the same type that the
            // branch for id 21 reads, followed by two strings at ids 3 and 4.
            case 26: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                KeyHandle keyHandle = null;
                String field3 = null;
                String field4 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            keyHandle = (KeyHandle) Trace.createParcelable(parcel, readInt, KeyHandle.CREATOR);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new RegisteredKey(keyHandle, field3, field4);
            }
            // Uses the same ids as the register-params branch except field 5, which is a byte
            // array here instead of a list of register requests; the boxed Integer and Double
            // again stay null when absent.
            case 27: {
                Integer num = null;
                Double d = null;
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                Uri uri = null;
                byte[] field5 = null;
                ArrayList registeredKeys = null;
                ChannelIdValue channelIdValue = null;
                String field8 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            num = Trace.readIntegerObject(readInt, parcel);
                            break;
                        case 3:
                            d = Trace.readDoubleObject(readInt, parcel);
                            break;
                        case 4:
                            uri = (Uri) Trace.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 5:
                            field5 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 6:
                            registeredKeys = Trace.createTypedList(parcel, readInt, RegisteredKey.CREATOR);
                            break;
                        case 7:
                            channelIdValue = (ChannelIdValue) Trace.createParcelable(parcel, readInt, ChannelIdValue.CREATOR);
                            break;
                        case 8:
                            field8 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new SignRequestParams(num, d, uri, field5, registeredKeys, channelIdValue, field8);
            }
            // Byte arrays at ids 2, 4 and 5 and a string at id 3 go to SignResponseData in id
            // order; field 6 or higher is skipped.
            case 28: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                byte[] field2 = null;
                String field3 = null;
                byte[] field4 = null;
                byte[] field5 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            field2 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createByteArray(readInt, parcel);
                            break;
                        case 5:
                            field5 = Trace.createByteArray(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                return new SignResponseData(field2, field3, field4, field5);
            }
            // Reached for every id outside 0 to 28 and builds an AchievementEntity from up to 18
            // tagged fields, with ids 1 to 18 each handled.
            default: {
                int validateObjectHeader = Trace.validateObjectHeader(parcel);
                long field15 = 0;
                int field2 = 0;
                // Field 17 starts at -1.0f rather than 0, so an achievement parcel without it
                // passes -1.0f to the constructor; every other numeric local starts at 0.
                float field17 = -1.0f;
                int field9 = 0;
                int field12 = 0;
                int field13 = 0;
                long field16 = 0;
                String field1 = null;
                String field3 = null;
                String field4 = null;
                // Fields 5 and 7 are both Uri values built by Uri.CREATOR; they are held apart as
                // field5 and field7 and passed in those positions.
                Uri field5 = null;
                String field6 = null;
                Uri field7 = null;
                String field8 = null;
                String field10 = null;
                PlayerEntity playerEntity = null;
                String field14 = null;
                String field18 = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = Trace.createString(readInt, parcel);
                            break;
                        case 2:
                            field2 = Trace.readInt(readInt, parcel);
                            break;
                        case 3:
                            field3 = Trace.createString(readInt, parcel);
                            break;
                        case 4:
                            field4 = Trace.createString(readInt, parcel);
                            break;
                        case 5:
                            field5 = (Uri) Trace.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 6:
                            field6 = Trace.createString(readInt, parcel);
                            break;
                        case 7:
                            field7 = (Uri) Trace.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 8:
                            field8 = Trace.createString(readInt, parcel);
                            break;
                        case 9:
                            field9 = Trace.readInt(readInt, parcel);
                            break;
                        case 10:
                            field10 = Trace.createString(readInt, parcel);
                            break;
                        case 11:
                            // Field 11 is a nested PlayerEntity built by PlayerEntity.CREATOR, the
                            // same read that the event branch uses for its field 6.
                            playerEntity = (PlayerEntity) Trace.createParcelable(parcel, readInt, PlayerEntity.CREATOR);
                            break;
                        case 12:
                            field12 = Trace.readInt(readInt, parcel);
                            break;
                        case 13:
                            field13 = Trace.readInt(readInt, parcel);
                            break;
                        case 14:
                            field14 = Trace.createString(readInt, parcel);
                            break;
                        case 15:
                            // Fields 15 and 16 are read as longs, the only 64-bit values in this
                            // branch, so they must stay long-typed in the constructor call.
                            field15 = Trace.readLong(readInt, parcel);
                            break;
                        case 16:
                            field16 = Trace.readLong(readInt, parcel);
                            break;
                        case 17:
                            field17 = Trace.readFloat(readInt, parcel);
                            break;
                        case 18:
                            field18 = Trace.createString(readInt, parcel);
                            break;
                        default:
                            Trace.skipUnknownField(readInt, parcel);
                            break;
                    }
                }
                // Given the same bound once the loop stops, and the AchievementEntity is only
                // built if this call returns normally.
                Trace.ensureAtEnd(validateObjectHeader, parcel);
                // Arguments follow field ids 1 to 18 in order, with the PlayerEntity in the
                // eleventh position, so adding or reordering a field means changing this call as
                // well as the switch above.
                return new AchievementEntity(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, playerEntity, field12, field13, field14, field15, field16, field17, field18);
            }
        }
    }
}
