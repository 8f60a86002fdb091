/*
 * Robolectric tests of ElnoToModule as the host sees it: the definition's name and queues, and how
 * initialize and showRewarded settle their promises. Each test calls a function by name with a
 * recording promise, then idles the main looper, because both functions post their bodies there.
 * TTAdSdk is one shared object. Each test therefore starts with the SDK reset to not ready, and
 * ends by restoring the ad manager that answerLoads may replace to script outcomes.
 */
package elnoto.ads

import android.app.Activity
import android.os.Looper
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.functions.Queues
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ElnoToModuleTest {
  /**
   * Read when the test instance is built, before any test replaces it, so restoreAdManager can put
   * the default back and a scripted manager never reaches later tests.
   */
  private val standInAdManager = TTAdSdk.adManager
  private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  private val module = ElnoToModule().apply { appContext = AppContext(activity, activity) }
  private val definition = module.definition()

  @Before
  fun sdkNotStarted() = TTAdSdk.init(activity, TTAdConfig.Builder().build())

  @After
  fun restoreAdManager() {
    TTAdSdk.adManager = standInAdManager
  }

  /** Calls a function by name as the host does; the list it returns fills as the promise settles. */
  private fun callLater(name: String, vararg args: Any?): List<String> {
    // Still empty when definition.call returns, since a main-queue function only posts its body;
    // it fills once the looper runs.
    val settled = mutableListOf<String>()
    definition.call(name, args.toList(), object : Promise {
      override fun resolve(value: Any?) = settled.plusAssign("$value")
      // A rejection reads as code and message joined by a space, so a null message shows as null,
      // as in E_ELNOTO_AD 20001 null.
      override fun reject(code: String, message: String?, cause: Throwable?) = settled.plusAssign("$code $message")
    })
    return settled
  }

  /**
   * Idling runs the posted body and whatever it posts in turn, such as the SDK's load answer, so
   * the list has settled by return.
   */
  private fun call(name: String, vararg args: Any?) =
    callLater(name, *args).also { shadowOf(Looper.getMainLooper()).idle() }

  private fun initialized() = assertEquals(listOf("true"), call("initialize", "app-1", false))

  private fun showRewarded() = call("showRewarded", "slot-1", "user-1", "extra-1")

  /**
   * Every createAdNative then returns this loader, whose scripted answer runs at once inside the
   * load call instead of being posted.
   */
  private fun answerLoads(adNative: TTAdNative) {
    TTAdSdk.adManager = TTAdManager { adNative }
  }

  private fun adPlaying(events: TTRewardVideoAd.RewardAdInteractionListener.() -> Unit) =
    object : TTRewardVideoAd {
      private lateinit var listener: TTRewardVideoAd.RewardAdInteractionListener

      override fun setRewardAdInteractionListener(listener: TTRewardVideoAd.RewardAdInteractionListener) {
        this.listener = listener
      }

      override fun showRewardVideoAd(activity: Activity) = listener.events()
    }

  @Test
  fun definitionIsElnotoWithBothFunctionsOnTheMainQueue() {
    assertEquals("Elnoto", definition.name)
    assertEquals(setOf("initialize", "showRewarded"), definition.functions.keys)
    definition.functions.values.forEach { assertEquals(Queues.MAIN, it.queue) }
  }

  @Test
  fun initializeResolvesOnceStartedAndAtOnceWhenReady() {
    initialized()
    // Once the SDK is ready, a missing React context and an empty app id still resolve true, so
    // readiness is checked before either.
    module.appContext = AppContext(null, activity)
    assertEquals(listOf("true"), call("initialize", "", true))
  }

  @Test
  fun initializeRejectsWithoutContextOrWhenTheSdkFailsToStart() {
    module.appContext = AppContext(null, activity)
    assertEquals(listOf("E_ELNOTO_CONTEXT React context unavailable"), call("initialize", "app-1", false))
    module.appContext = AppContext(activity, activity)
    assertEquals(listOf("E_ELNOTO_INIT 4000 App id is blank"), call("initialize", " ", false))
  }

  @Test
  fun showRewardedRejectsWithoutActivityOrBeforeInitialize() {
    assertEquals(listOf("E_ELNOTO_NOT_READY ElnoTo not initialized"), showRewarded())
    initialized()
    module.appContext = AppContext(activity, null)
    assertEquals(listOf("E_ELNOTO_ACTIVITY No current activity"), showRewarded())
  }

  @Test
  fun showRewardedResolvesWhenTheAdClosesAndIsBusyUntilThen() {
    initialized()
    val first = callLater("showRewarded", "slot-1", "user-1", "extra-1")
    // Idling first runs the earlier body, which queues the SDK's answer, then this one, which
    // finds that ad pending and is refused; the queued answer then plays the first ad through.
    assertEquals(listOf("E_ELNOTO_BUSY Rewarded ad already showing"), showRewarded())
    assertEquals(listOf("{rewarded=true}"), first)
    assertEquals(listOf("{rewarded=true}"), showRewarded())
  }

  @Test
  fun showRewardedSettlesOnceForEachAdOutcome() {
    initialized()
    answerLoads { _, listener -> listener.onError(20001, null) }
    assertEquals(listOf("E_ELNOTO_AD 20001 null"), showRewarded())
    // Each failed outcome must also clear the busy state, or this next call would be refused as
    // busy.
    answerLoads { _, listener -> listener.onRewardVideoCached(null) }
    assertEquals(listOf("E_ELNOTO_AD Empty ad"), showRewarded())
    answerLoads { _, listener ->
      listener.onRewardVideoCached(
        adPlaying {
          onVideoError()
          onAdClose()
        },
      )
    }
    // The close that follows the video error settles nothing more: the list holds only the
    // rejection.
    assertEquals(listOf("E_ELNOTO_AD Video error"), showRewarded())
    answerLoads { _, listener ->
      listener.onRewardVideoCached(
        adPlaying {
          onRewardArrived(false, 0, null)
          onAdClose()
        },
      )
    }
    assertEquals(listOf("{rewarded=false}"), showRewarded())
  }
}
