package collectionutils;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class PermissionListBuilder {

    private PermissionListBuilder() {
    }

    public static List toList(String[] array) {
        return ArraysKt.toList(array);
    }
}
