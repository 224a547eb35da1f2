// Stand-in for Minecraft 1.21.1's AnimationState (net.minecraft.entity.AnimationState, intermediary class_7094).
package net.minecraft;

import java.util.function.Consumer;

/**
 * The clock of one entity animation: started at an entity age (ticks), advanced by the model each frame
 * (class_5597's updateAnimation), stopped by the entity.
 */
public class class_7094 {
    private static final long STOPPED = Long.MAX_VALUE;
    private long updatedAt = STOPPED;  // ms of the last update; STOPPED while not running
    private long timeRunning;  // ms the animation has run

    public void method_41322(int age) {  // start
        this.updatedAt = age * 1000L / 20L;
        this.timeRunning = 0L;
    }

    public void method_41324(int age) {  // startIfNotRunning
        if (!method_41327()) {
            method_41322(age);
        }
    }

    public void method_41325() {  // stop
        this.updatedAt = STOPPED;
    }

    public boolean method_41327() { return updatedAt != STOPPED; }  // isRunning

    public void method_45317(boolean running, int age) {  // setRunning
        if (running) {
            method_41324(age);
        } else {
            method_41325();
        }
    }

    /** Advances the clock to animationProgress (ticks, with the frame's fraction), faster or slower by speedMultiplier. */
    void update(float animationProgress, float speedMultiplier) {
        if (method_41327()) {
            long now = (long) Math.floor(animationProgress * 1000.0F / 20.0F);
            this.timeRunning += (long) ((now - updatedAt) * speedMultiplier);
            this.updatedAt = now;
        }
    }

    /** Runs the action with this state while it is running. */
    void run(Consumer<class_7094> action) {
        if (method_41327()) {
            action.accept(this);
        }
    }

    long getTimeRunning() { return timeRunning; }
}
