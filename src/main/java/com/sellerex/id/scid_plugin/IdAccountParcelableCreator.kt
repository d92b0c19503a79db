/*
 * Adapts a supplied lambda into a Parcelable.Creator, so reading an object from a parcel is
 * delegated to that function.
 */
package com.sellerex.id.scid_plugin

import android.os.Parcel
import android.os.Parcelable

class IdAccountParcelableCreator<T : Any> (private val create: (Parcel) -> T?): Parcelable.Creator<T> {
    /**
     * Returns whatever the lambda yields, null included, without checking the parcel first.
     */
    override fun createFromParcel(source: Parcel): T? = create(source)
    override fun newArray(size: Int): Array<T?> = throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
}
