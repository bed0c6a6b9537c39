/*
 * Runs each task at once on the calling thread; TasksKt uses the shared instance for Task
 * listeners.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class DirectExecutor
implements Executor {
    public static final DirectExecutor direct = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        runnable.run();
    }
}
