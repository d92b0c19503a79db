// Stand-in for the consent SDK's TCFData (IAB TCF purposes and vendors), with its member types.
package com.usercentrics.sdk.services.tcf.interfaces

class TCFData(val purposes: List<TCFPurpose>, val vendors: List<TCFVendor>) {
    class TCFPurpose(val id: Int, val consent: Boolean?)

    class IdAndName(val id: Int)
}
