package contract;

import android.content.Context;
import android.content.Intent;

import collectionutils.CollectionSizeHelper;
import collectionutils.EmptyMap;
import collectionutils.MapBuilder;
import collectionutils.PermissionListBuilder;
import jvminternal.Intrinsics;
import mapping.PermissionCountHelper;
import pair.PermissionPair;
import permissions.PermissionChecker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RequestMultiplePermissions extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object obj) {
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        Intent extra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        Intrinsics.checkNotNullExpressionValue(extra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return extra;
    }

    @Override
    public final Object parseResult(int i, Intent intent) {
        // Only RESULT_OK (-1) with data yields entries; a cancelled or failed request gives an
        // empty map.
        if (i != -1) {
            return EmptyMap.INSTANCE;
        }
        if (intent == null) {
            return EmptyMap.INSTANCE;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return EmptyMap.INSTANCE;
        }
        // A grant code of 0 (PERMISSION_GRANTED) maps to true and any other code to false.
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int i2 : intArrayExtra) {
            arrayList.add(Boolean.valueOf(i2 == 0));
        }
        List list = PermissionListBuilder.toList(stringArrayExtra);
        Iterator it = list.iterator();
        Iterator it2 = arrayList.iterator();
        // Names and results are zipped pairwise, so the shorter array sets the count; for example,
        // 3 names and 2 codes yield 2 entries.
        ArrayList arrayList2 = new ArrayList(Math.min(CollectionSizeHelper.sizeOf(list), CollectionSizeHelper.sizeOf(arrayList)));
        while (it.hasNext() && it2.hasNext()) {
            arrayList2.add(new PermissionPair(it.next(), it2.next()));
        }
        Map map = MapBuilder.fromPairs(arrayList2);
        return map;
    }

    @Override
    public final SynchronousResult getSynchronousResult(Context context, Object obj) {
        SynchronousResult synchronousResult;
        boolean z;
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        // An empty request has nothing to ask, so it completes at once with an empty map and no
        // launch.
        if (strArr.length == 0) {
            return new SynchronousResult(EmptyMap.INSTANCE);
        }
        int length = strArr.length;
        int i = 0;
        // Scans until the first permission that is not granted; z ends true only when every one is
        // granted.
        while (true) {
            synchronousResult = null;
            if (i >= length) {
                z = true;
                break;
            } else if (!(PermissionChecker.checkPermission(context, strArr[i]) == 0)) {
                z = false;
                break;
            } else {
                i++;
            }
        }
        // Null here tells the caller the permission request has to be launched.
        if (!z) {
            return synchronousResult;
        }
        int mapCapacity = PermissionCountHelper.mapCapacity(strArr.length);
        // The capacity never drops below 16.
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        // LinkedHashMap keeps the input order, and a repeated permission name collapses into one
        // entry.
        for (String str : strArr) {
            Boolean valueOf = Boolean.TRUE;
            PermissionPair permissionPair = new PermissionPair(str, valueOf);
            linkedHashMap.put(permissionPair.getPermission(), permissionPair.getGranted());
        }
        return new SynchronousResult(linkedHashMap);
    }
}
