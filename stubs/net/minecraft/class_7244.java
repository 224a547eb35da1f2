// Stand-in for Minecraft 1.21.1's LargeEntitySpawnHelper (net.minecraft.entity.LargeEntitySpawnHelper, intermediary class_7244).
package net.minecraft;

/** Spawns a large mob (an iron golem, a warden) on a nearby block that suits it. */
public class class_7244 {
    /**
     * Tries the given number of random columns around the position; in each, looks from the top of
     * the vertical range down for a block the requirements accept, and spawns the mob on it.
     */
    public static <T extends class_1308> java.util.Optional<T> method_42122(class_1299<T> type, class_3730 reason, class_3218 world, class_2338 pos,  // trySpawnAt
            int tries, int horizontalRange, int verticalRange, class_7244.class_7502 requirements) {
        class_5819 random = world.method_8409();
        for (int i = 0; i < tries; i++) {
            int dx = random == null ? 0 : random.method_43048(2 * horizontalRange + 1) - horizontalRange;
            int dz = random == null ? 0 : random.method_43048(2 * horizontalRange + 1) - horizontalRange;
            for (int dy = verticalRange; dy >= -verticalRange; dy--) {
                class_2338 above = pos.method_10069(dx, dy, dz);
                class_2338 below = above.method_10074();
                if (!requirements.canSpawnOn(world, below, world.method_8320(below), above, world.method_8320(above))) continue;
                T entity = type.method_5883(world);
                if (entity == null) return java.util.Optional.empty();
                entity.method_5808(above.method_10263() + 0.5, above.method_10264(), above.method_10260() + 0.5, 0.0F, 0.0F);
                world.method_8649(entity);
                return java.util.Optional.of(entity);
            }
        }
        return java.util.Optional.empty();
    }

    /** Which block a large mob may stand on. */
    @FunctionalInterface
    public interface class_7502 {
        /** On solid ground other than ice or cobweb, with room above. */
        class_7244.class_7502 field_39400 = (world, pos, state, abovePos, aboveState) ->  // IRON_GOLEM
            !state.method_26215() && !state.method_27852(class_2246.field_10295) && !state.method_27852(class_2246.field_10343) && aboveState.method_26215();
        /** On any block with room above. */
        class_7244.class_7502 field_39401 = (world, pos, state, abovePos, aboveState) ->  // WARDEN
            !state.method_26215() && aboveState.method_26215();

        boolean canSpawnOn(class_3218 world, class_2338 pos, class_2680 state, class_2338 abovePos, class_2680 aboveState);
    }
}
