// Stand-in for Google Play Core in-app updates (not served by Maven Central): the app store's side
// of AppUpdateManager. It answers "no update available" unless a test's own call sets another
// answer through the static hooks below; they hold one store state for the whole process, so a
// test that sets one calls reset() when done. Nothing is downloaded or installed: starting an
// update flow is recorded (getUpdateFlowStartCount, getLastUpdateFlowType), and install states
// reach the registered listeners only through setInstallState.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInAppUpdateManager implements AppUpdateManager {

    private static int updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private static int availableVersionCode;
    private static boolean immediateAllowed;
    private static boolean flexibleAllowed;
    private static final List<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();
    private static int updateFlowStartCount;
    private static int lastUpdateFlowType = -1;

    // ---- test hooks ----

    /** The store offers versionCode; both flow types allowed. */
    public static synchronized void setUpdateAvailable(int versionCode) {
        setAnswer(UpdateAvailability.UPDATE_AVAILABLE, versionCode, true, true);
    }

    /** An immediate update the user started earlier is still in progress. */
    public static synchronized void setUpdateInProgress() {
        setAnswer(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, availableVersionCode, true, false);
    }

    public static synchronized void setUpdateNotAvailable() {
        setAnswer(UpdateAvailability.UPDATE_NOT_AVAILABLE, 0, false, false);
    }

    /**
     * Reports the install status with errorCode to every registered listener, on the main looper
     * (at once when called there).
     */
    public static void setInstallState(int status, int errorCode) {
        notifyListeners(status, errorCode);
    }

    public static synchronized int getUpdateFlowStartCount() {
        return updateFlowStartCount;
    }

    /** AppUpdateType of the last started flow, -1 if none. */
    public static synchronized int getLastUpdateFlowType() {
        return lastUpdateFlowType;
    }

    public static synchronized int getRegisteredListenerCount() {
        return listeners.size();
    }

    /** Back to "no update available", no listeners, no flow started. */
    public static synchronized void reset() {
        setUpdateNotAvailable();
        listeners.clear();
        updateFlowStartCount = 0;
        lastUpdateFlowType = -1;
    }

    // ---- AppUpdateManager ----

    @Override
    public Task<AppUpdateInfo> getAppUpdateInfo() {
        AppUpdateInfo info;
        synchronized (StandInAppUpdateManager.class) {
            info = new AppUpdateInfo(availableVersionCode, updateAvailability, immediateAllowed, flexibleAllowed);
        }
        // The task always succeeds; the library's can fail, for example when the store is
        // unreachable, and then no success listener runs.
        return new DoneTask<>(info);
    }

    @Override
    public void registerListener(InstallStateUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                            int requestCode) throws IntentSender.SendIntentException {
        // Unlike the library, no update screen opens and the activity never gets a result for
        // requestCode; an allowed call only records the start.
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        synchronized (StandInAppUpdateManager.class) {
            updateFlowStartCount++;
            lastUpdateFlowType = appUpdateType;
        }
        return true;
    }

    // ---- internals ----

    private static void setAnswer(int availability, int versionCode, boolean immediate, boolean flexible) {
        updateAvailability = availability;
        availableVersionCode = versionCode;
        immediateAllowed = immediate;
        flexibleAllowed = flexible;
    }

    private static void notifyListeners(int status, int errorCode) {
        Runnable report = () -> {
            for (InstallStateUpdatedListener listener : listeners) {
                listener.onStateUpdate(new InstallState(status, errorCode));
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            report.run();
        } else {
            new Handler(Looper.getMainLooper()).post(report);
        }
    }

    /** A task already completed with its result; listeners are posted to the main looper. */
    private static final class DoneTask<T> extends Task<T> {
        private final T result;

        DoneTask(T result) {
            this.result = result;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
            return this;
        }
    }
}
