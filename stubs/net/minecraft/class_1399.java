// Stand-in for Minecraft 1.21.1's RevengeGoal (net.minecraft.entity.ai.goal.RevengeGoal, intermediary class_1399).
package net.minecraft;

/** Targets whatever last hurt the mob, optionally calling nearby mobs of its kind to help. */
public class class_1399 extends class_1352 {
    private final class_1314 mob;
    private final Class<?>[] noRevengeTypes;
    private boolean groupRevenge;
    private Class<?>[] noHelpTypes = new Class<?>[0];

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        this.noRevengeTypes = noRevengeTypes;
    }

    public class_1399 method_6318(Class<?>... noHelpTypes) {  // setGroupRevenge
        this.groupRevenge = true;
        this.noHelpTypes = noHelpTypes;
        return this;
    }
}
