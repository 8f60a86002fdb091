// Stand-in for React Native (the host runtime; react-android is not served here).
package com.facebook.react.bridge

import android.content.Context
import android.content.ContextWrapper
import com.facebook.react.uimanager.events.EventDispatcher

/** Holds what the host's UI manager gave it: an event dispatcher, or none, and a surface id. */
class ReactContext(
  base: Context,
  var eventDispatcher: EventDispatcher?,
  var surfaceId: Int,
) : ContextWrapper(base)
