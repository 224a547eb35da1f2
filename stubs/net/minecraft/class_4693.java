// Stand-in for Minecraft 1.21.1's TimedTaskRunner (net.minecraft.test.TimedTaskRunner, intermediary class_4693).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Tasks run in order: each one is retried every tick until it stops throwing, then the next starts. */
public class class_4693 {
    private final class_4517 test;
    private final List<Task> tasks = new ArrayList<>();
    private long tick;
    private long taskStartTick;

    public class_4693(class_4517 test) {
        this.test = test;
    }

    private record Task(Long minDuration, Runnable task) {
    }

    public class_4693 method_36076(int minDuration) { tasks.add(new Task((long) minDuration, () -> { })); return this; }  // expectMinDuration
    public class_4693 method_36079(Runnable task) { tasks.add(new Task(null, task)); return this; }  // createAndAdd
    public class_4693 method_36077(int minDuration, Runnable task) { tasks.add(new Task((long) minDuration, task)); return this; }  // expectMinDurationAndRun

    public class_4693 method_36085(Runnable task) {  // createAndAddReported
        tasks.add(new Task(null, () -> {
            task.run();
            test.method_36087();
        }));
        return this;
    }

    public void method_36075() {  // completeIfSuccessful
        tasks.add(new Task(null, test::method_36087));
        test.timedTaskRunners.add(this);
    }

    /** Runs the current task at this tick; called by the test each tick. */
    void method_23644(long now) {  // runSilently
        tick = now;
        while (!tasks.isEmpty()) {
            Task t = tasks.get(0);
            if (t.minDuration() != null && tick - taskStartTick < t.minDuration()) return;
            try {
                t.task().run();
            } catch (class_4512 e) {
                return;
            }
            tasks.remove(0);
            taskStartTick = tick;
        }
        test.timedTaskRunners.remove(this);
    }
}
