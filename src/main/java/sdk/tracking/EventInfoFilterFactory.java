/*
 * Supplies the lazy holder with a new filter, built through the constructor that takes a marker.
 */
package sdk.tracking;

public final class EventInfoFilterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public static final EventInfoFilterFactory INSTANCE =
		new EventInfoFilterFactory();

	public EventInfoFilterFactory() {
		super(0);
	}

	public final Object invoke() {
		return new EventInfoFilter((kotlin.jvm.internal.DefaultConstructorMarker) null);
	}
}
