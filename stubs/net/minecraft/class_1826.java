// Stand-in for Minecraft 1.21.1's SpawnEggItem (net.minecraft.item.SpawnEggItem, intermediary class_1826).
package net.minecraft;

/** A spawn egg: spawns its entity type and tints its two layers. */
public class class_1826 extends class_1792 {
    private final class_1299<?> type;
    private final int primaryColor;
    private final int secondaryColor;

    public class_1826(class_1299<? extends class_1308> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }
    /** Spawns a baby of the egg's type at the position when the clicked mob is of that type. */
    public java.util.Optional<class_1308> method_24793(class_1657 user, class_1308 entity, class_1299<? extends class_1308> entityType,  // spawnBaby
            class_3218 world, class_243 pos, class_1799 stack) {
        if (method_8015(stack) != entityType) return java.util.Optional.empty();
        class_1308 baby = entityType.method_5883(world);
        if (baby == null) return java.util.Optional.empty();
        baby.method_7217(true);
        if (!baby.method_6109()) return java.util.Optional.empty();
        baby.method_5808(pos.method_10216(), pos.method_10214(), pos.method_10215(), 0.0F, 0.0F);
        world.method_8649(baby);
        baby.method_5665(stack.method_57824(class_9334.field_49631));
        stack.method_57008(1, user);
        return java.util.Optional.of(baby);
    }
    public class_1299<?> method_8015(class_1799 stack) {  // getEntityType: the entity data's id, when it names a type, else the egg's own
        class_2487 data = stack.method_57825(class_9334.field_49609, class_9279.field_49302).method_57461();
        class_2960 id = data.method_10545("id") ? class_2960.method_12829(data.method_10558("id")) : null;
        return id != null && class_7923.field_41177.method_10250(id) ? class_7923.field_41177.method_10223(id) : type;
    }
    public int method_8016(int tintIndex) { return tintIndex == 0 ? primaryColor : secondaryColor; }  // getColor
}
