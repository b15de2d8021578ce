package collectionutils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pair.PermissionPair;

public final class MapBuilder {

    private MapBuilder() {
    }

    /** A map of the pairs in their order; a later pair with the same key wins. */
    public static Map fromPairs(List pairs) {
        Map map = new LinkedHashMap();
        for (Object item : pairs) {
            PermissionPair pair = (PermissionPair) item;
            map.put(pair.getPermission(), pair.getGranted());
        }
        return map;
    }
}
