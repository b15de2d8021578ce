/*
 * Contract that requests several permissions at once and yields a map from each permission name to
 * whether it was granted. createIntent packs the names into the AndroidX request-permissions
 * intent. getSynchronousResult skips the request when every permission is already held, and
 * parseResult pairs the returned names with their grant codes.
 */
package contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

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
        // A non-OK result code, a missing intent or missing arrays all give an empty map, never
        // null.
        if (i != Activity.RESULT_OK) {
            return MapsKt.emptyMap();
        }
        if (intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        // Grant codes are turned into booleans in order, so index k in both lists refers to the
        // same permission.
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        for (int i2 : intArrayExtra) {
            arrayList.add(Boolean.valueOf(i2 == PackageManager.PERMISSION_GRANTED));
        }
        List list = ArraysKt.toList(stringArrayExtra);
        Iterator it = list.iterator();
        Iterator it2 = arrayList.iterator();
        ArrayList arrayList2 = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(list, 10), CollectionsKt.collectionSizeOrDefault(arrayList, 10)));
        // Pairs are built in lockstep and stop at the shorter list, so extra names or codes are
        // dropped. Example: names [A, B] with codes [0, -1] give {A=true, B=false}.
        while (it.hasNext() && it2.hasNext()) {
            arrayList2.add(new Pair(it.next(), it2.next()));
        }
        return MapsKt.toMap(arrayList2);
    }

    @Override
    public final SynchronousResult getSynchronousResult(Context context, Object obj) {
        SynchronousResult synchronousResult;
        boolean z;
        String[] strArr = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strArr, "input");
        // An empty request returns an empty map at once, so nothing is launched.
        if (strArr.length == 0) {
            return new SynchronousResult(MapsKt.emptyMap());
        }
        int length = strArr.length;
        int i = 0;
        // The loop stops at the first permission not held; z ends true only if every permission is
        // granted.
        while (true) {
            synchronousResult = null;
            if (i >= length) {
                z = true;
                break;
            } else if (!(ContextCompat.checkSelfPermission(context, strArr[i]) == PackageManager.PERMISSION_GRANTED)) {
                z = false;
                break;
            } else {
                i++;
            }
        }
        if (!z) {
            // Null here means at least one permission is missing, so the request has to be
            // launched.
            return synchronousResult;
        }
        // Capacity has a floor of 16. Every name maps to TRUE, LinkedHashMap keeps request order,
        // and duplicate names collapse into one key.
        int mapCapacity = MapsKt.mapCapacity(strArr.length);
        if (mapCapacity < 16) {
            mapCapacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(mapCapacity);
        for (String str : strArr) {
            linkedHashMap.put(str, Boolean.TRUE);
        }
        return new SynchronousResult(linkedHashMap);
    }
}
