package settings;

import java.util.List;

/** The servers ("host:port") a payload can ask a proxy for. */
public final class AddressGroup {
    public final List<String> items;

    public AddressGroup(List<String> items) {
        this.items = items;
    }
}
