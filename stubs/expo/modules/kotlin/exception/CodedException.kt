// Stand-in for Expo modules core (the Expo host runtime, which cannot run here).
package expo.modules.kotlin.exception

/**
 * Has no code property here, unlike Expo's CodedException.
 */
open class CodedException(
  message: String?,
  cause: Throwable?,
) : Exception(message, cause)
