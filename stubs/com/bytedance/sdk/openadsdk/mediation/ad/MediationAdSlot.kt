// Stand-in for the rewarded-ad SDK (an ad service, not served here): the members ElnoToModule calls.
package com.bytedance.sdk.openadsdk.mediation.ad

/** Its settings are for the ad service, which this stand-in does not rebuild. */
class MediationAdSlot private constructor() {
  class Builder {
    fun setExtraObject(key: String, value: Any) = this
    fun build() = MediationAdSlot()
  }
}
