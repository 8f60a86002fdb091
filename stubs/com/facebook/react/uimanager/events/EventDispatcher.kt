// Stand-in for React Native (the host runtime; react-android is not served here).
package com.facebook.react.uimanager.events

/** Nothing here calls a member of it. */
interface EventDispatcher
