/*
 * Prints instead of asserting. One activity serves as both React context and current activity, and
 * initialize runs before showRewarded. A ScreenViewBase subclass then reports its tag and surface
 * id.
 */
package example

import android.app.Activity
import android.os.Looper
import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.EventDispatcher
import elnoto.ads.ElnoToModule
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrarel.events.ScreenViewBase

/** Does the host's part: loads the module, calls its functions by name and prints what they settle. */
@RunWith(RobolectricTestRunner::class)
class HostExample {
  @Test
  fun run() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val module = ElnoToModule()
    module.appContext = AppContext(activity, activity)
    val definition = module.definition()
    fun call(name: String, vararg args: Any?) {
      val function = "${definition.name}.$name"
      definition.call(name, args.toList(), object : Promise {
        override fun resolve(value: Any?) = println("$function resolved $value")
        override fun reject(code: String, message: String?, cause: Throwable?) = println("$function rejected $code: $message")
      })
      // Both functions post to the main looper, so idling here lets each one print before the next
      // call is made.
      shadowOf(Looper.getMainLooper()).idle()
    }
    call("initialize", "example-app", true)
    call("showRewarded", "example-slot", "example-user", "{\"level\":1}")

    // The dispatcher must not be null, because ScreenViewBase throws IllegalStateException from
    // its constructor when it gets none.
    val screenView =
      object : ScreenViewBase(ReactContext(activity, object : EventDispatcher {}, 1), 11) {
        val currentSurfaceId get() = surfaceId
      }
    println("screen view ${screenView.viewTag} surface id ${screenView.currentSurfaceId}")
  }
}
