// Stand-in for Expo modules core (the Expo host runtime, which cannot run here).
package expo.modules.kotlin

import android.app.Activity
import android.content.Context

/** What the host hands a module: its React context and current activity, either of which may be missing. */
class AppContext(
  val reactContext: Context?,
  val currentActivity: Activity?,
)

/** Given by the host with each call; a function settles it once. */
interface Promise {
  fun resolve(value: Any?)
  fun reject(code: String, message: String?, cause: Throwable?)
}
