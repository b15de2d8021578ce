// Stand-in for Google Play Core tasks (not served by Maven Central): the result of an asynchronous
// Play Core call. Listeners are called on the main looper.
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {

    /**
     * Lacks Play Core's failure and completion listeners and result getters.
     */
    public abstract Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener);
}
