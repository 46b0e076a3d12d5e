package callbacks;

import android.widget.ArrayAdapter;

import app.dialogs.ExternalMessageFragment;
import app.dialogs.LoggerFragment;

import com.quatanix.ssh.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * A dialog's observer by kind: 6 keeps the loading dialog open while the app has not loaded, 7
 * lists the log lines, 8 shows a pending external message once the app has loaded.
 */
public final class ObserverCallback extends Lambda<Object> implements Function1<Object, Object> {
    public final int kind;
    public final Object target;

    public ObserverCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        boolean loaded = Boolean.TRUE.equals(value);
        switch (kind) {
            case 6:
                ((AtomicBoolean) target).set(!loaded);
                break;
            case 7:
                LoggerFragment logger = (LoggerFragment) target;
                logger.binding.logList.setAdapter(new ArrayAdapter<>(logger.M(), R.layout.item_logger, (List<String>) value));
                break;
            default:
                if (loaded) {
                    ((ExternalMessageFragment) target).z();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
