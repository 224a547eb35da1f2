/*
 * Decides whether saddle or body armor rendering is hidden. The answer is true only when the
 * feature is enabled, the entity is a class_1296 whose method_6109() is true, and its type is in
 * the matching set. Any entity that is not a class_1296 counts as an adult, so nothing is hidden
 * for it. Three types (field_6139, field_6075 and field_6048) appear in both sets.
 */
package net.galvalor.brecher_backport.client.feature.tiny_takeover.baby_models.quadrupeds;

import java.util.Set;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;

public final class BabyQuadrupedEquipmentVisibility {
    private static final Set<class_1299<?>> SADDLE_HIDDEN = Set.of(
            class_1299.field_6139,
            class_1299.field_6067,
            class_1299.field_6057,
            class_1299.field_6075,
            class_1299.field_6048,
            class_1299.field_40116,
            class_1299.field_6093);
    private static final Set<class_1299<?>> BODY_ARMOR_HIDDEN = Set.of(
            class_1299.field_6139,
            class_1299.field_6075,
            class_1299.field_6048,
            class_1299.field_6055);

    private BabyQuadrupedEquipmentVisibility() {
    }

    public static boolean hidesSaddle(class_1297 entity) {
        return hidesSaddle(entity.method_5864(),
                BabyMobModelsQuadrupedsTextures.enabledBaby(isBaby(entity)));
    }

    public static boolean hidesBodyArmor(class_1309 entity) {
        return hidesBodyArmor(entity.method_5864(),
                BabyMobModelsQuadrupedsTextures.enabledBaby(isBaby(entity)));
    }

    /**
     * The type-based overloads take the already combined flag, and a false value returns before
     * the set lookup.
     */
    public static boolean hidesSaddle(class_1299<?> type, boolean enabledBaby) {
        return enabledBaby && SADDLE_HIDDEN.contains(type);
    }

    public static boolean hidesBodyArmor(class_1299<?> type, boolean enabledBaby) {
        return enabledBaby && BODY_ARMOR_HIDDEN.contains(type);
    }

    private static boolean isBaby(class_1297 entity) {
        return entity instanceof class_1296 ageable && ageable.method_6109();
    }
}
