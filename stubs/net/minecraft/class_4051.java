// Stand-in for Minecraft 1.21.1's TargetPredicate (net.minecraft.entity.ai.TargetPredicate, intermediary class_4051).
package net.minecraft;

/** Which living entities a mob may target: within a distance, passing a predicate. */
public class class_4051 {
    private final boolean attackable;
    private double baseMaxDistance = -1.0;
    private boolean respectsVisibility = true;
    private java.util.function.Predicate<class_1309> predicate;

    public class_4051(boolean attackable) {
        this.attackable = attackable;
    }

    public static class_4051 method_36626() { return new class_4051(false); }  // createNonAttackable

    public class_4051 method_33335() {  // copy
        class_4051 copy = new class_4051(this.attackable);
        copy.baseMaxDistance = this.baseMaxDistance;
        copy.respectsVisibility = this.respectsVisibility;
        copy.predicate = this.predicate;
        return copy;
    }

    public class_4051 method_18418(double baseMaxDistance) {  // setBaseMaxDistance
        this.baseMaxDistance = baseMaxDistance;
        return this;
    }

    public class_4051 method_36627() {  // ignoreVisibility
        this.respectsVisibility = false;
        return this;
    }

    public class_4051 method_18420(java.util.function.Predicate<class_1309> predicate) {  // setPredicate
        this.predicate = predicate;
        return this;
    }

    /** Whether the tester (null: no one in particular) may target the entity. */
    public boolean method_18419(class_1309 tester, class_1309 target) {  // test
        if (tester == target || target.method_7325()) return false;
        if (this.predicate != null && !this.predicate.test(target)) return false;
        if (tester != null && this.baseMaxDistance > 0.0) {
            double range = Math.max(this.baseMaxDistance, 2.0);
            if (tester.method_5858(target) > range * range) return false;
        }
        return true;
    }
}
