package app.task;

/**
 * State of a task: active while it runs; refresh() brings its owner up to date.
 */
public abstract class TaskState {
    public boolean active;

    public abstract void refresh();
}
