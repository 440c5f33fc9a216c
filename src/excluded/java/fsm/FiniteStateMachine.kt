/*
 * Runs a state machine whose graph maps each source state class to one transition class and a list
 * of target state classes. addConnection fills that map through a Builder callback, and a later
 * connection for the same source replaces the earlier one. run starts at InitialState and repeats
 * a cycle: post the state to the context, refill pendingEvents with new target instances, then
 * create the transition and either execute it or, for StopTransition, move to the last target. The
 * loop ends at NoState or once the job stops being active, and the context is reset only if the
 * job was cancelled.
 */
package fsm

import kotlin.coroutines.coroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

class FiniteStateMachine<
    C : FiniteStateMachine.StateContext,
  > {
  /**
   * Keyed by source state class; run looks up the current state's class here on every cycle.
   */
  val connections: MutableMap<KClass<out State>, ConnectedState<C>> =
      LinkedHashMap()

  fun addConnection(block: (ConnectedState.Builder<C>) -> Unit) {
    val builder = ConnectedState.Builder<C>()
    block(builder)

    // The block must set both source and transition or these assertions throw; targets may stay
    // empty.
    val sourceState = builder.source!!
    val transition = builder.transition!!

    val gate = ConnectedState(
        sourceState = sourceState,
        transition = transition,
        targetStates = builder.targets
    )

    connections[sourceState] = gate
  }

  suspend fun run(context: C) {
    var currentState: State = InitialState

    try {
      // If the coroutine context holds no Job, the safe call yields null, so the loop never runs.
      while (currentState != NoState && coroutineContext[Job]?.isActive == true) {
        // Post state on context
        context.postEvent(currentState)

        // clear pending queue on enter loop
        context.pendingEvents.clear()

        // Every state the machine can reach, starting with InitialState, needs a connection or
        // this lookup throws.
        val node = connections[currentState::class]!!

        // Targets with no constructors are dropped by mapNotNull; the rest are built from their
        // first constructor with no arguments.
        context.pendingEvents.addAll(
            node.targetStates.mapNotNull { it.constructors.firstOrNull()?.call() },
        )

        // A fresh transition instance is built from its first constructor on every cycle.
        val transitionInstance =
          node.transition.constructors.first().call()

        currentState = when (transitionInstance) {
          is StopTransition<*> -> {
            // Prefers the last target's object instance, then a newly built one, and falls back to
            // NoState when there are no targets, which ends the loop.
            node.targetStates.lastOrNull()?.objectInstance
              ?: node.targetStates.lastOrNull()?.constructors?.first()?.call()
              ?: NoState
          }

          else -> {
            transitionInstance.execute(context)
          }
        }

      }
    } catch (e: CancellationException) {
      // Cancellation only ends the loop; the context is reset below
    }
    // A run that ends by reaching NoState leaves the context untouched.
    if(coroutineContext[Job]?.isCancelled == true)
      context.reset()
  }

  data class ConnectedState<
      C : StateContext,
      >(
    val sourceState: KClass<out State>,
    val transition: KClass<out Transition<C>>,
    val targetStates: List<KClass<out State>>,
  ) {
    /**
     * Targets keep the order they were added in, duplicates included; the last one is where
     * StopTransition leads.
     */
    class Builder<C : StateContext> {
      internal var source: KClass<out State>? = null
      internal var transition: KClass<out Transition<C>>? = null
      internal val targets = mutableListOf<KClass<out State>>()

      fun setSource(source: KClass<out State>) {
        this.source = source
      }

      fun setTransition(transition: KClass<out Transition<C>>) {
        this.transition = transition
      }

      fun addTarget(target: KClass<out State>) {
        targets.add(target)
      }
    }
  }

  /**
   * Context the state machine runs on: it receives each entered state,
   * holds the pending events and is reset when the run is cancelled
   */
  interface StateContext {
    fun postEvent(event: State)
    val pendingEvents: MutableList<State>
    fun reset()
  }
}
