package rb;

public final class a_2 implements pb.e_2 {
    public static final a_2 a_5 = new a_2();

    // Used when no encoder is registered for the value's type
    @Override
    public final void a(Object value, Object encoderContext) {
        pb.f_2 context = (pb.f_2) encoderContext;
        e_2.a_2 dateEncoder = e_2.e;
        throw new pb.c_2(new StringBuilder("Couldn't find encoder for type ").append(value.getClass().getCanonicalName()).toString());
    }
}
