// Stand-in for Minecraft 1.21.1's ToolComponent (net.minecraft.component.type.ToolComponent, intermediary class_9424).
package net.minecraft;

import java.util.List;
import java.util.Optional;

/** How a tool mines: per-block rules, a default speed and the damage per block mined. */
public record class_9424(List<class_9424.class_9425> rules, float defaultMiningSpeed, int damagePerBlock) {
    public float method_58425(class_2680 state) {  // getSpeed
        for (class_9425 rule : rules) {
            if (rule.speed().isPresent() && state.method_40143(rule.blocks())) return rule.speed().get();
        }
        return defaultMiningSpeed;
    }

    public boolean method_58426(class_2680 state) {  // isCorrectForDrops
        for (class_9425 rule : rules) {
            if (rule.correctForDrops().isPresent() && state.method_40143(rule.blocks())) return rule.correctForDrops().get();
        }
        return false;
    }

    /** A rule for a set of blocks: the speed and whether they drop. */
    public record class_9425(class_6885<class_2248> blocks, Optional<Float> speed, Optional<Boolean> correctForDrops) {
        public static class_9424.class_9425 method_58428(class_6862<class_2248> tag, float speed) {  // ofAlwaysDropping
            return new class_9425(class_7923.field_41175.method_40260(tag), Optional.of(speed), Optional.of(true));
        }
    }
}
