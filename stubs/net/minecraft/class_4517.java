// Stand-in for Minecraft 1.21.1's GameTestState (net.minecraft.test.GameTestState, intermediary class_4517).
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One running game test: its level, the structure's origin and box, the tick it has reached,
 * the tasks scheduled for later ticks, and how it ended.
 */
public class class_4517 {
    private final class_3218 world;
    private final class_2338 origin;
    private final class_238 box;
    private final long maxTicks;
    private final Map<Runnable, Long> ticksToRun = new LinkedHashMap<>();
    final List<class_4693> timedTaskRunners = new ArrayList<>();
    private long tick;
    private boolean completed;
    private Throwable throwable;

    public class_4517(class_3218 world, class_2338 origin, class_238 box, long maxTicks) {
        this.world = world;
        this.origin = origin;
        this.box = box;
        this.maxTicks = maxTicks;
    }

    public class_3218 method_22172() { return world; }  // getWorld
    public class_2338 method_23635() { return origin; }  // getPos
    class_238 box() { return box; }
    public long method_23636() { return tick; }  // getTick
    public boolean method_23642() { return completed; }  // isCompleted
    public boolean method_22182() { return completed && throwable == null; }  // isPassed
    public Throwable method_22183() { return throwable; }  // getThrowable

    void schedule(long tick, Runnable task) { ticksToRun.put(task, tick); }

    /** Advances one tick: runs due tasks and the timed task runners; fails the test on timeout. */
    public void method_33315() {  // tick
        if (completed) return;
        tick++;
        Iterator<Map.Entry<Runnable, Long>> it = ticksToRun.entrySet().iterator();
        List<Runnable> due = new ArrayList<>();
        while (it.hasNext()) {
            Map.Entry<Runnable, Long> e = it.next();
            if (e.getValue() <= tick) {
                due.add(e.getKey());
                it.remove();
            }
        }
        try {
            for (Runnable r : due) r.run();
            for (class_4693 runner : new ArrayList<>(timedTaskRunners)) runner.method_23644(tick);
        } catch (Throwable t) {
            method_23639(t);
            return;
        }
        if (!completed && tick >= maxTicks) method_23639(new class_4512("Game test timed out after " + maxTicks + " ticks"));
    }

    public void method_23639(Throwable t) {  // fail
        if (!completed) {
            completed = true;
            throwable = t;
        }
    }

    public void method_36087() {  // completeIfSuccessful
        if (!completed) completed = true;
    }

    /**
     * Runs a test function's body with a context on this test, as the game does when the test
     * starts; an exception the body throws fails the test with that exception.
     */
    public class_4516 start(class_4529 function) {
        class_4516 context = new class_4516(this);
        try {
            function.method_22297(context);
        } catch (Throwable t) {
            method_23639(t);
        }
        return context;
    }

    /** Ticks until the test has completed (passed, failed or timed out); returns whether it passed. */
    public boolean runUntilCompleted() {
        while (!completed) {
            method_33315();
        }
        return method_22182();
    }
}
