/*
 * Base for objects tied to one React view tag that send events, holding that tag's event
 * dispatcher.
 */
package velrarel.events

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerHelper
import com.facebook.react.uimanager.events.EventDispatcher

abstract class ScreenViewBase(
  private val reactContext: ReactContext,
  val viewTag: Int,
) {
  /**
   * Looked up once at construction; a missing dispatcher throws IllegalStateException.
   */
  protected val eventDispatcher: EventDispatcher =
    UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewTag)
      ?: error(
        "[VelraRel] Nullish event dispatcher for view with tag: $viewTag",
      )
  /**
   * Read anew on every access.
   */
  protected val surfaceId: Int
    get() = UIManagerHelper.getSurfaceId(reactContext)

  companion object
}
