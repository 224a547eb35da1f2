// Stand-in for Minecraft 1.21.1's GoalSelector (net.minecraft.entity.ai.goal.GoalSelector, intermediary class_1355).
package net.minecraft;

/** The goals of a mob, each with its priority. */
public class class_1355 {
    private final java.util.Set<class_4135> goals = new java.util.LinkedHashSet<>();

    public class_1355(java.util.function.Supplier<?> profiler) {}

    protected class_1355() {}

    public void method_6277(int priority, class_1352 goal) { this.goals.add(new class_4135(priority, goal)); }  // add

    public void method_35113(java.util.function.Predicate<class_1352> predicate) {  // clear
        this.goals.removeIf(goal -> predicate.test(goal.method_19058()));
    }

    public java.util.Set<class_4135> method_35115() { return this.goals; }  // getGoals
}
