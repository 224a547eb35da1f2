// Stand-in for Minecraft 1.21.1's LivingTargetCache (net.minecraft.entity.ai.brain.LivingTargetCache, intermediary class_6670).
package net.minecraft;

/** The living entities a brain's owner can see, nearest first. */
public class class_6670 {
    private final java.util.List<class_1309> entities;

    public class_6670(class_1309 owner, java.util.List<class_1309> entities) {
        this.entities = java.util.List.copyOf(entities);
    }

    protected class_6670() {
        this.entities = java.util.List.of();
    }

    public java.util.Optional<class_1309> method_38975(java.util.function.Predicate<class_1309> predicate) {  // findFirst
        return this.entities.stream().filter(predicate).findFirst();
    }
}
