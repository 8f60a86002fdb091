// Stand-in for the rewarded-ad SDK (an ad service, not served here): the members ElnoToModule calls.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

object TTAdSdk {
  /** The ad manager handed out; a test may set its own for other outcomes. */
  @JvmField
  var adManager = TTAdManager { TTAdNative(::answerLater) }

  private var config: TTAdConfig? = null
  private var ready = false

  fun isSdkReady() = ready

  /** A new config must be started before the SDK is ready again. */
  fun init(context: Context, config: TTAdConfig) {
    this.config = config
    ready = false
  }

  /** Starts when the app id is not blank. */
  fun start(callback: Callback) {
    ready = config?.appId?.isNotBlank() == true
    if (ready) callback.success() else callback.fail(4000, "App id is blank")
  }

  fun getAdManager() = adManager

  /** Answers later on the main looper, as the network would, with an ad that plays through. */
  private fun answerLater(adSlot: AdSlot, listener: TTAdNative.RewardVideoAdListener) {
    Handler(Looper.getMainLooper()).post {
      val ad = PlayedThroughAd()
      listener.onRewardVideoAdLoad(ad)
      listener.onRewardVideoCached()
      listener.onRewardVideoCached(ad)
    }
  }

  private class PlayedThroughAd : TTRewardVideoAd {
    private lateinit var listener: TTRewardVideoAd.RewardAdInteractionListener

    override fun setRewardAdInteractionListener(listener: TTRewardVideoAd.RewardAdInteractionListener) {
      this.listener = listener
    }

    override fun showRewardVideoAd(activity: Activity) =
      with(listener) {
        onAdShow()
        onVideoComplete()
        onRewardArrived(true, 0, Bundle())
        onAdClose()
      }
  }

  interface Callback {
    fun success()
    fun fail(code: Int, msg: String?)
  }
}

class TTAdConfig private constructor(val appId: String) {
  class Builder {
    private var appId = ""
    fun appId(appId: String) = apply { this.appId = appId }
    /**
     * These return the builder without storing the setting, unlike the SDK's builder, which keeps
     * each one in the built config.
     */
    fun useMediation(useMediation: Boolean) = this
    fun debug(debug: Boolean) = this
    fun supportMultiProcess(supportMultiProcess: Boolean) = this
    fun build() = TTAdConfig(appId)
  }
}

/** Its settings are for the ad service, which this stand-in does not rebuild. */
class AdSlot private constructor() {
  class Builder {
    fun setCodeId(codeId: String) = this
    fun setUserID(userID: String) = this
    fun setMediaExtra(mediaExtra: String) = this
    fun setOrientation(orientation: Int) = this
    fun setMediationAdSlot(mediationAdSlot: MediationAdSlot) = this
    fun build() = AdSlot()
  }
}

fun interface TTAdManager {
  fun createAdNative(context: Context): TTAdNative
}

fun interface TTAdNative {
  fun loadRewardVideoAd(adSlot: AdSlot, listener: RewardVideoAdListener)

  interface RewardVideoAdListener {
    fun onError(i: Int, s: String?)
    fun onRewardVideoAdLoad(ad: TTRewardVideoAd?)
    fun onRewardVideoCached()
    fun onRewardVideoCached(ad: TTRewardVideoAd?)
  }
}

interface TTRewardVideoAd {
  fun setRewardAdInteractionListener(listener: RewardAdInteractionListener)
  fun showRewardVideoAd(activity: Activity)

  interface RewardAdInteractionListener {
    fun onAdShow()
    fun onAdVideoBarClick()
    fun onAdClose()
    fun onVideoComplete()
    fun onVideoError()
    fun onRewardArrived(isValid: Boolean, rewardType: Int, rewardBundle: Bundle?)
    fun onSkippedVideo()
    fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?)
  }
}
