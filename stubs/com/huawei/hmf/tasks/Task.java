// Stand-in for the Huawei HMF task library (com.huawei.hmf.tasks.Task): the pending result of an HMS call. HMS is
// not present here, so the task never completes and its callbacks are never called.
package com.huawei.hmf.tasks;

import tasks.CompleteCallback;

public class Task {
    public final Task addCompleteCallback(CompleteCallback callback) {
        return this;
    }
}
