// Stand-in for Minecraft 1.21.1's PrioritizedGoal (net.minecraft.entity.ai.goal.PrioritizedGoal, intermediary class_4135).
package net.minecraft;

/** A goal as a goal selector holds it: with its priority. */
public class class_4135 extends class_1352 {
    private final int priority;
    private final class_1352 goal;

    public class_4135(int priority, class_1352 goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public int method_19057() { return this.priority; }  // getPriority

    public class_1352 method_19058() { return this.goal; }  // getGoal

    @Override
    public boolean method_6264() { return this.goal.method_6264(); }  // canStart

    @Override
    public boolean method_6266() { return this.goal.method_6266(); }  // shouldContinue

    @Override
    public void method_6269() { this.goal.method_6269(); }  // start

    @Override
    public void method_6270() { this.goal.method_6270(); }  // stop

    @Override
    public void method_6268() { this.goal.method_6268(); }  // tick
}
