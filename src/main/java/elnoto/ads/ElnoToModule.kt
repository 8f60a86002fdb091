/*
 * Exposes an ad SDK to JavaScript as an Expo module named Elnoto with two promise-based functions,
 * both run on the main queue. initialize builds the SDK config from the caller's app id and debug
 * flag, starts the SDK and settles its promise once from the start callback, or resolves at once
 * if the SDK already reports ready. showRewarded needs a current activity and a ready SDK, loads a
 * rewarded video for the given slot, shows it once cached and resolves with whether a valid reward
 * arrived before the ad closed. The rewardAdShowing flag, shared across calls, lets only one
 * rewarded ad run at a time.
 */
package elnoto.ads

import android.content.Context
import android.os.Bundle

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

import expo.modules.kotlin.Promise
import expo.modules.kotlin.functions.Queues
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition
import expo.modules.kotlin.modules.ModuleDefinitionData

class ElnoToModule : Module() {
    /**
     * Set when showRewarded starts a load and cleared only in finish, so a second call made before
     * the first settles is rejected with E_ELNOTO_BUSY.
     */
    private var rewardAdShowing = false

    override fun definition(): ModuleDefinitionData {
        return ModuleDefinition {
            Name("Elnoto")

            AsyncFunction("initialize") { appId: String, debug: Boolean, promise: Promise ->
                if (TTAdSdk.isSdkReady()) {
                    promise.resolve(true)
                    return@AsyncFunction
                }
                // The React context is used for init; if it is null the promise is rejected and
                // the SDK is never started.
                val context: Context = appContext.reactContext
                    ?: run {
                        promise.reject("E_ELNOTO_CONTEXT", "React context unavailable", null)
                        return@AsyncFunction
                    }
                val config =
                    TTAdConfig.Builder()
                        .appId(appId)
                        .useMediation(true)
                        .debug(debug)
                        .supportMultiProcess(false)
                        .build()
                TTAdSdk.init(context, config)
                // guards against settling the promise more than once
                var settled = false
                TTAdSdk.start(
                    object : TTAdSdk.Callback {
                        override fun success() {
                            if (settled) return
                            settled = true
                            promise.resolve(true)
                        }

                        override fun fail(
                            code: Int,
                            msg: String?,
                        ) {
                            if (settled) return
                            settled = true
                            // The rejection message joins code and msg with a space, and a null
                            // msg prints literally, e.g. code 4000 with no message gives "4000
                            // null".
                            promise.reject("E_ELNOTO_INIT", "$code $msg", null)
                        }
                    },
                )
            }.runOnQueue(Queues.MAIN)

            AsyncFunction("showRewarded") { codeId: String, userId: String, mediaExtra: String, promise: Promise ->
                val activity = appContext.currentActivity
                // Checks run in the order activity, readiness, busy, and none of them touches
                // rewardAdShowing, so a rejected call leaves a running ad's state alone.
                if (activity == null) {
                    promise.reject("E_ELNOTO_ACTIVITY", "No current activity", null)
                    return@AsyncFunction
                }
                if (!TTAdSdk.isSdkReady()) {
                    promise.reject("E_ELNOTO_NOT_READY", "ElnoTo not initialized", null)
                    return@AsyncFunction
                }
                if (rewardAdShowing) {
                    promise.reject("E_ELNOTO_BUSY", "Rewarded ad already showing", null)
                    return@AsyncFunction
                }
                // Marked busy before loading; only finish clears it again.
                rewardAdShowing = true
                var done = false
                // Settles the promise once: the done flag drops later calls, e.g. onVideoError
                // followed by onAdClose keeps the rejection. An error wins over the reward value;
                // otherwise rewarded is resolved as {rewarded: true} only when exactly true, so
                // null becomes false.
                fun finish(
                    rewarded: Boolean?,
                    error: String?,
                ) {
                    if (done) return
                    done = true
                    rewardAdShowing = false
                    if (error != null) {
                        promise.reject("E_ELNOTO_AD", error, null)
                    } else {
                        promise.resolve(mapOf("rewarded" to (rewarded == true)))
                    }
                }
                // mediaExtra goes out twice: as an extra object on the mediation slot under the
                // key elnotoExtra, and as the ad slot's media extra.
                val mediationSlot =
                    MediationAdSlot.Builder()
                        .setExtraObject("elnotoExtra", mediaExtra)
                        .build()
                val adSlot =
                    AdSlot.Builder()
                        .setCodeId(codeId)
                        .setUserID(userId)
                        .setMediaExtra(mediaExtra)
                        .setOrientation(1)
                        .setMediationAdSlot(mediationSlot)
                        .build()
                // The ad native is created from the current activity; results arrive only through
                // the listener, so this function returns before the promise settles.
                TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(
                    adSlot,
                    object : TTAdNative.RewardVideoAdListener {
                        override fun onError(
                            i: Int,
                            s: String?,
                        ) {
                            finish(null, "$i $s")
                        }

                        // Only this variant of the cached callback shows the ad; the no-argument
                        // variant and onRewardVideoAdLoad do nothing.
                        override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                            if (ad == null) {
                                finish(null, "Empty ad")
                                return
                            }
                            // Captured by the interaction listener, set by a valid reward and read
                            // when the ad closes.
                            var rewarded = false
                            ad.setRewardAdInteractionListener(
                                object : TTRewardVideoAd.RewardAdInteractionListener {
                                    override fun onAdShow() = Unit

                                    override fun onAdVideoBarClick() = Unit

                                    // Resolves with the reward state gathered so far, so closing
                                    // before any valid reward gives {rewarded: false}.
                                    override fun onAdClose() {
                                        finish(rewarded, null)
                                    }

                                    override fun onVideoComplete() = Unit

                                    override fun onVideoError() {
                                        finish(null, "Video error")
                                    }

                                    override fun onRewardArrived(
                                        isValid: Boolean,
                                        rewardType: Int,
                                        rewardBundle: Bundle?,
                                    ) {
                                        // An invalid reward never clears an earlier valid one.
                                        if (isValid) rewarded = true
                                    }

                                    override fun onSkippedVideo() = Unit

                                    override fun onRewardVerify(
                                        rewardVerify: Boolean,
                                        rewardAmount: Int,
                                        rewardName: String?,
                                        errorCode: Int,
                                        errorMsg: String?,
                                    ) = Unit
                                },
                            )
                            activity.runOnUiThread { ad.showRewardVideoAd(activity) }
                        }

                        override fun onRewardVideoCached() = Unit

                        override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) = Unit
                    },
                )
            }.runOnQueue(Queues.MAIN)
        }
    }
}
