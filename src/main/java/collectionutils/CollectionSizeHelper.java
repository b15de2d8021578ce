package collectionutils;

import kotlin.collections.CollectionsKt;

public final class CollectionSizeHelper {

    private CollectionSizeHelper() {
    }

    /** The size of a collection, or 10 for another iterable. */
    public static int sizeOf(Iterable<?> iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
