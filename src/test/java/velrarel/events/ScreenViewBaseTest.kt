/*
 * Tests ScreenViewBase through a private subclass that exposes eventDispatcher and surfaceId. The
 * dispatcher must be the one the context holds, and the surface id must follow later changes to
 * the context. A null dispatcher must fail construction.
 */
package velrarel.events

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.events.EventDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScreenViewBaseTest {
  private class ScreenView(
    context: ReactContext,
    viewTag: Int,
  ) : ScreenViewBase(context, viewTag) {
    val dispatcher get() = eventDispatcher
    val currentSurfaceId get() = surfaceId
  }

  @Test
  fun resolvesTheDispatcherAndReadsTheSurfaceIdAtEachAccess() {
    val dispatcher = object : EventDispatcher {}
    val context = ReactContext(RuntimeEnvironment.getApplication(), dispatcher, 3)
    val screenView = ScreenView(context, 12)
    assertSame(dispatcher, screenView.dispatcher)
    assertEquals(3, screenView.currentSurfaceId)
    // Seeing 4 after construction shows the surface id is read on each access, not kept from the
    // constructor.
    context.surfaceId = 4
    assertEquals(4, screenView.currentSurfaceId)

    context.eventDispatcher = null
    // The check runs in the constructor, and its message names the tag, 13.
    val error = assertThrows(IllegalStateException::class.java) { ScreenView(context, 13) }
    assertEquals("[VelraRel] Nullish event dispatcher for view with tag: 13", error.message)
  }
}
