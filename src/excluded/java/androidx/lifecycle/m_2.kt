package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

// Observes the lifecycle while it has not been destroyed, otherwise cancels the scope.
class m_2(val owner : LifecycleCoroutineScopeImpl) : suspend (CoroutineScope) -> Unit
{
    override suspend operator fun invoke(scope: CoroutineScope)
    {
        if (owner.lifecycle.currentState >= Lifecycle.State.INITIALIZED)
        {
            owner.lifecycle.addObserver(owner)
        }
        else
            scope.coroutineContext.cancel()
    }
}
