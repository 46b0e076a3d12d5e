package settings;

import java.util.List;
import kotlin.jvm.functions.Function1;

/** A list of texts (SNIs, payloads) a connection tries each of in turn. */
public final class TaskQueue {
    public final List<String> items;

    public TaskQueue(List<String> items) {
        this.items = items;
    }

    public void forEachItem(Function1<Object, Object> action) {
        for (String item : items) action.invoke(item);
    }
}
