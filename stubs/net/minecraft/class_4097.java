// Stand-in for Minecraft 1.21.1's MultiTickTask (net.minecraft.entity.ai.brain.task.MultiTickTask, intermediary class_4097).
package net.minecraft;

/** A task that keeps running over several ticks while its memories and checks hold. */
public abstract class class_4097<E extends class_1309> implements class_7893<E> {
    protected final java.util.Map<class_4140<?>, class_4141> field_18330;  // requiredMemoryStates
    private final int minRunTime;
    private final int maxRunTime;
    private boolean running;
    private long endTime;

    public class_4097(java.util.Map<class_4140<?>, class_4141> requiredMemoryStates) { this(requiredMemoryStates, 60); }
    public class_4097(java.util.Map<class_4140<?>, class_4141> requiredMemoryStates, int runTime) { this(requiredMemoryStates, runTime, runTime); }

    public class_4097(java.util.Map<class_4140<?>, class_4141> requiredMemoryStates, int minRunTime, int maxRunTime) {
        this.field_18330 = requiredMemoryStates;
        this.minRunTime = minRunTime;
        this.maxRunTime = maxRunTime;
    }

    public boolean isRunning() { return this.running; }

    @Override
    public final boolean method_18922(class_3218 world, E entity, long time) {  // tryStarting
        if (this.hasRequiredMemoryState(entity) && this.method_18919(world, entity)) {
            this.running = true;
            // Unlike the game, which adds a random number of ticks from the world's random source,
            // this stub takes the spread from the tick count: with min 150, max 250 and time 1000,
            // 1000 % 101 = 91, so the task ends at tick 1241.
            int span = this.minRunTime + (this.maxRunTime > this.minRunTime ? (int) (time % (this.maxRunTime + 1 - this.minRunTime)) : 0);
            this.endTime = time + span;
            this.method_18920(world, entity, time);
            return true;
        }
        return false;
    }

    @Override
    public final void method_18923(class_3218 world, E entity, long time) {  // tick
        if (!this.method_18915(time) && this.method_18927(world, entity, time)) {
            this.method_18924(world, entity, time);
        } else {
            this.method_18925(world, entity, time);
        }
    }

    @Override
    public final void method_18925(class_3218 world, E entity, long time) {  // stop
        this.running = false;
        this.method_18926(world, entity, time);
    }

    private boolean hasRequiredMemoryState(E entity) {
        for (java.util.Map.Entry<class_4140<?>, class_4141> entry : this.field_18330.entrySet()) {
            if (!entity.method_18868().method_18876(entry.getKey(), entry.getValue())) return false;
        }
        return true;
    }

    protected boolean method_18915(long time) { return time > this.endTime; }  // isTimeLimitExceeded
    protected boolean method_18919(class_3218 world, E entity) { return true; }  // shouldRun
    protected void method_18920(class_3218 world, E entity, long time) {}  // run
    protected void method_18924(class_3218 world, E entity, long time) {}  // keepRunning
    protected void method_18926(class_3218 world, E entity, long time) {}  // finishRunning
    protected boolean method_18927(class_3218 world, E entity, long time) { return false; }  // shouldKeepRunning
}
