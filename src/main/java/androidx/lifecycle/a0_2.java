package androidx.lifecycle;

/** MutableLiveData: e is observe, d the value, j sets it. */
public class a0_2 extends MutableLiveData<Object> {
    public a0_2() {
    }

    public a0_2(Object value) {
        super(value);
    }

    public final void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }

    public final Object d() {
        return getValue();
    }

    public final void j(Object value) {
        setValue(value);
    }
}
