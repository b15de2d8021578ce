package mapping;

import kotlin.collections.MapsKt;

public final class PermissionCountHelper {

    private PermissionCountHelper() {
    }

    /** Hash map capacity that holds count entries without growing. */
    public static int mapCapacity(int count) {
        return MapsKt.mapCapacity(count);
    }
}
