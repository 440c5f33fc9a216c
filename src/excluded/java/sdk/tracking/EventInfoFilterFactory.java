package sdk.tracking;

/**
 * Creates a new EventInfoFilter each time c() is called.
 */
public final class EventInfoFilterFactory extends ye.j_2 implements xe.a_2 {
	public static final EventInfoFilterFactory INSTANCE =
		new EventInfoFilterFactory();

	public EventInfoFilterFactory() {
		super(0);
	}

	public final Object c() {
		return new EventInfoFilter((ye.e_2) null);
	}
}
