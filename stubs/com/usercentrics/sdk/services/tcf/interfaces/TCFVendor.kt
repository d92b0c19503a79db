// Stand-in for the consent SDK's TCFVendor.
package com.usercentrics.sdk.services.tcf.interfaces

class TCFVendor(val id: Int, val consent: Boolean?, val purposes: List<TCFData.IdAndName>)
