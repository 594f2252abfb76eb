package app.task;

/**
 * Holds the state of a task.
 */
public final class TaskHolder {
    public TaskState state;
}
