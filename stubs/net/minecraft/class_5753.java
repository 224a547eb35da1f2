// Stand-in for Minecraft 1.21.1's TemptationCooldownTask (net.minecraft.entity.ai.brain.task.TemptationCooldownTask, intermediary class_5753).
package net.minecraft;

/**
 * Unlike Minecraft's task, this never lowers the cooldown.
 */
public class class_5753 extends class_4097<class_1309> {
    private final class_4140<Integer> cooldownType;

    public class_5753(class_4140<Integer> cooldownType) {
        super(com.google.common.collect.ImmutableMap.of(cooldownType, class_4141.field_18456));
        this.cooldownType = cooldownType;
    }
}
