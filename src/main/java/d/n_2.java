/*
 * An AppCompatActivity that lazily builds one j0_2 around the AppCompat delegate and keeps it for
 * later calls, so m() and n() work on the same instance. z_3 wraps the activity's own result
 * registry, so launchers can be registered by key with a lifecycle owner.
 */
package d;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.m0_2;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * AppCompatActivity: k is the fragment manager, m the delegate, n the support action bar; z_3 is the
 * activity result registry and y numbers its keys.
 */
public class n_2 extends AppCompatActivity {
    public final AtomicInteger y = new AtomicInteger();
    /**
     * This is a field initializer, so the registry is read while the activity object is being
     * constructed, before onCreate runs.
     */
    public final ResultRegistry z_3 = new ResultRegistry(getActivityResultRegistry());
    private j0_2 delegate;

    public final m0_2 k() {
        // Each call returns a new m0_2, so two calls never share the same wrapper.
        return new m0_2(getSupportFragmentManager());
    }

    public final j0_2 m() {
        // The j0_2 is made on the first call and cached, so every later call returns that same
        // instance.
        if (delegate == null) {
            delegate = new j0_2(this, getDelegate());
        }
        return delegate;
    }

    public final com.bumptech.glide.c_2 n() {
        j0_2 delegate = m();
        // D() runs on each call before F is read, so the caller gets F as D() leaves it.
        delegate.D();
        return delegate.F;
    }

    /** ActivityResultRegistry; c registers a launcher. */
    public static final class ResultRegistry {
        public final ActivityResultRegistry registry;

        public ResultRegistry(ActivityResultRegistry registry) {
            this.registry = registry;
        }

        /**
         * This is ActivityResultRegistry.register with a LifecycleOwner, which throws
         * IllegalStateException once the owner is at least STARTED, so it must be called earlier.
         */
        public final ActivityResultLauncher c(String key, LifecycleOwner owner, ActivityResultContract contract, ActivityResultCallback callback) {
            return registry.register(key, owner, contract, callback);
        }
    }
}
