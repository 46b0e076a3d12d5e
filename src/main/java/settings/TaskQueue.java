package settings;

import java.util.List;

import l9.l_2;

/** A list of texts (SNIs, payloads) a connection tries each of in turn. */
public final class TaskQueue {
    public final List<String> items;

    public TaskQueue(List<String> items) {
        this.items = items;
    }

    public void forEachItem(l_2 action) {
        for (String item : items) action.k(item);
    }
}
