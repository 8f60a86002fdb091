// Stand-in for Expo modules core (the Expo host runtime, which cannot run here).
@file:Suppress("FunctionName", "UNCHECKED_CAST")

package expo.modules.kotlin.modules

import expo.modules.kotlin.AppContext
import expo.modules.kotlin.Promise
import expo.modules.kotlin.functions.AsyncFunctionComponent

abstract class Module {
  /** Set by the host before it calls the module. */
  lateinit var appContext: AppContext

  abstract fun definition(): ModuleDefinitionData
}

/** A module's name and functions, through which the host calls a function by name. */
class ModuleDefinitionData(
  val name: String,
  val functions: Map<String, AsyncFunctionComponent>,
) {
  fun call(function: String, args: List<Any?>, promise: Promise) =
    functions.getValue(function).call(args, promise)
}

class ModuleDefinitionBuilder {
  private var name = ""
  private val functions = mutableListOf<AsyncFunctionComponent>()

  fun Name(name: String) {
    this.name = name
  }

  /**
   * Casts arguments by position without converting or counting them, unlike Expo, which converts
   * each to its declared type.
   */
  fun <P0, P1> AsyncFunction(name: String, body: (P0, P1, Promise) -> Unit) =
    add(name) { args, promise -> body(args[0] as P0, args[1] as P1, promise) }

  fun <P0, P1, P2> AsyncFunction(name: String, body: (P0, P1, P2, Promise) -> Unit) =
    add(name) { args, promise -> body(args[0] as P0, args[1] as P1, args[2] as P2, promise) }

  private fun add(name: String, body: (List<Any?>, Promise) -> Unit) =
    AsyncFunctionComponent(name, body).also { functions += it }

  fun build() = ModuleDefinitionData(name, functions.associateBy { it.name })
}

fun ModuleDefinition(block: ModuleDefinitionBuilder.() -> Unit) = ModuleDefinitionBuilder().apply(block).build()
