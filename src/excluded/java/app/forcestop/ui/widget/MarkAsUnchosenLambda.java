/*
 * A one-argument function that adds the captured application id to a Choices object's unchosen set
 * and removes it from its chosen set, then returns Unit.
 */
package app.forcestop.ui.widget;

import functions.Function1;

import collections.Intrinsics;
import collections.Lambda;

import runtime.Unit;

public final class MarkAsUnchosenLambda extends Lambda implements Function1 {
    public final String applicationId;

    public MarkAsUnchosenLambda(String str) {
        super(1);
        this.applicationId = str;
    }

    @Override
    public Object invoke(Object obj) {
        AppChoiceTracker.Registry.Choices choices = (AppChoiceTracker.Registry.Choices) obj;
        Intrinsics.checkNotNullParameter(choices, "it");
        String applicationId = this.applicationId;
        // Locking on the Choices object makes the add and the remove one step for any code that
        // also locks on it.
        synchronized (choices) {
            choices.unchosenIds.add(applicationId);
            choices.chosenIds.remove(applicationId);
        }
        return Unit.INSTANCE;
    }
}
