package g7;

import android.content.ComponentCallbacks;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/** Koin: k is a component's scope, a gets an instance of a type from it. */
public final class f_2 {
    public final Scope scope;

    public f_2(Scope scope) {
        this.scope = scope;
    }

    public static f_2 k(ComponentCallbacks component) {
        return new f_2(AndroidKoinScopeExtKt.getKoinScope(component));
    }

    public final Object a(Qualifier qualifier, KClass type, Function0 parameters) {
        return scope.get(type, qualifier, parameters);
    }
}
