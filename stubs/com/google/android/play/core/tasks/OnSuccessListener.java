// Stand-in for Google Play Core tasks (not served by Maven Central): the success callback of a Task.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
