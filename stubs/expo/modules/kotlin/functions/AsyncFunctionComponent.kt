// Stand-in for Expo modules core (the Expo host runtime, which cannot run here).
package expo.modules.kotlin.functions

import android.os.Handler
import android.os.Looper
import expo.modules.kotlin.Promise

/** An async function of a module; the host calls it with its arguments and a promise. */
class AsyncFunctionComponent(
  val name: String,
  private val body: (List<Any?>, Promise) -> Unit,
) {
  var queue: Queues? = null
    private set

  fun runOnQueue(queue: Queues) = apply { this.queue = queue }

  /** A function on [Queues.MAIN] runs on the main looper; any other runs at once. */
  fun call(args: List<Any?>, promise: Promise) {
    if (queue == Queues.MAIN) {
      Handler(Looper.getMainLooper()).post { body(args, promise) }
    } else {
      body(args, promise)
    }
  }
}

enum class Queues { MAIN }
