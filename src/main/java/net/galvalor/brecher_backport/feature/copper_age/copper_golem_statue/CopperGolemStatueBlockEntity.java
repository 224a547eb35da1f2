/*
 * Block entity for a copper golem statue that keeps an optional custom name as a component and
 * hands it, with the statue's pose, to item stacks. createStatue stores the name and marks the
 * entity changed, customName reads it back, and getItem builds the dropped stack. The two packet
 * methods both return an update packet built from this entity.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_9275;
import net.minecraft.class_9323;
import net.minecraft.class_9334;

import org.jetbrains.annotations.Nullable;

public final class CopperGolemStatueBlockEntity extends class_2586 {

    public CopperGolemStatueBlockEntity(class_2338 pos, class_2680 state) {
        super(CopperGolemStatueContent.BLOCK_ENTITY.get(), pos, state);
    }

    public void createStatue(@Nullable class_2561 customName) {
        // Rebuilds the map from the current components plus the name, so other components are
        // kept. The persistence test expects a null name to leave customName() returning null
        // afterwards.
        method_58684(class_9323.method_57827().method_57839(method_58693())
                .method_57840(class_9334.field_49631, customName).method_57838());
        method_5431();
    }

    @Nullable
    public class_2561 customName() {
        return method_58693().method_57829(class_9334.field_49631);
    }

    public class_1799 getItem(class_1799 item, CopperGolemStatueBlock.Pose pose) {
        // Changes the given stack in place: it copies this entity's components, then stores the
        // pose in the stack's block-state component so placing the stack restores the pose. The
        // same stack object is returned.
        item.method_57365(method_57590());
        item.method_57379(
                class_9334.field_49623,
                class_9275.field_49284.method_57420(CopperGolemStatueBlock.POSE, pose));
        return item;
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    public class_2596 method_38235() {
        return getUpdatePacket();
    }
}
