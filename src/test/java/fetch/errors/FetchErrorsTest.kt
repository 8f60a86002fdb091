/*
 * Checks that four CodedException subclasses carry fixed messages and no cause, and that
 * RequestMethods.getBodyMethods gives POST, PUT and PATCH.
 */
package fetch.errors

import expo.modules.kotlin.exception.CodedException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class FetchErrorsTest {
  @Test
  fun errorsAreCodedWithFixedMessagesAndNoCause() {
    val errors: Map<CodedException, String> =
      mapOf(
        ContextLostException() to "The Android context has been lost",
        RedirectNotAllowedException() to "Redirect is not allowed when redirect mode is 'error'",
        RequestCanceledException() to "Fetch request has been canceled",
        UnknownFetchException() to "Unknown error",
      )
    errors.forEach { (error, message) ->
      assertEquals(message, error.message)
      assertNull(error.cause)
    }
  }

  @Test
  fun bodyMethodsAreTheSameArrayEachCall() {
    assertArrayEquals(arrayOf("POST", "PUT", "PATCH"), RequestMethods.getBodyMethods())
    // assertSame expects the same array instance on every call, so a caller that writes into it
    // changes it for all later callers.
    assertSame(RequestMethods.getBodyMethods(), RequestMethods.getBodyMethods())
  }
}
