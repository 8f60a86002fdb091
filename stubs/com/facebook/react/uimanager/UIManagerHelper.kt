// Stand-in for React Native (the host runtime; react-android is not served here).
package com.facebook.react.uimanager

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.EventDispatcher

object UIManagerHelper {
  /**
   * Ignores reactTag, which React Native uses to choose the UI manager.
   */
  fun getEventDispatcherForReactTag(context: ReactContext, reactTag: Int): EventDispatcher? = context.eventDispatcher
  fun getSurfaceId(context: ReactContext) = context.surfaceId
}
