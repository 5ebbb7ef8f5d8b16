// Stand-in for the SDK's own Bolts Task, which can't be had; hands on to bolts-tasks.
package com.anchorfree.bolts;

import bolts.TaskCompletionSource;

public class Task<T> extends TaskCompletionSource<T> {

    public T getResult() {
        return getTask().getResult();
    }
}
