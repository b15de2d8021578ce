/*
 * The two outcomes a task reports: handleError on failure, otherwise handleResult.
 */
package callback;

import java.util.ArrayList;

/** Result of a download-info task: a list of items, isList false meaning one item to take. */
public interface TaskCallback {
    void handleError();

    void handleResult(ArrayList items, boolean isList);
}
