// Stand-in for Minecraft 1.21.1's Degradable (net.minecraft.block.Degradable, intermediary class_5547).
package net.minecraft;

/** A block that ages in stages (copper oxidising), a little on some random ticks. */
public interface class_5547<T extends java.lang.Enum<T>> {
    public default T method_33622() { return null; }  // getDegradationLevel

    /** On a small share of random ticks, takes the next stage when {@link #method_54765} allows it. */
    public default void method_54764(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {  // tickDegradation
        if (random.method_43057() < 0.05688889F) method_54765(state, world, pos, random).ifPresent(next -> world.method_8501(pos, next));
    }

    /**
     * The next stage, held back by nearby blocks of the same kind (within four steps): any younger one
     * stops it, and ones of the same stage lower the chance that older ones raise.
     */
    public default java.util.Optional<class_2680> method_54765(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {  // tryDegrade
        // Only oxidation's steps are known here (the map of next blocks that the loaders fill).
        if (!(this instanceof class_5955)) return java.util.Optional.empty();
        T level = method_33622();
        int older = 0;
        int same = 0;
        for (class_2338 other : class_2338.method_25996(pos, 4, 4, 4)) {
            int distance = other.method_19455(pos);
            if (distance == 0 || distance > 4) continue;
            if (!(world.method_8320(other).method_26204() instanceof class_5547<?> near)) continue;
            Enum<?> nearLevel = near.method_33622();
            if (nearLevel == null || nearLevel.getClass() != level.getClass()) continue;
            if (nearLevel.ordinal() < level.ordinal()) return java.util.Optional.empty();
            if (nearLevel.ordinal() > level.ordinal()) older++;
            else same++;
        }
        float share = (older + 1.0F) / (older + same + 1.0F);
        // Oxidation starts more slowly from the first stage.
        float chance = share * share * (level.ordinal() == 0 ? 0.75F : 1.0F);
        if (random.method_43057() >= chance) return java.util.Optional.empty();
        return class_5955.method_34737(state.method_26204()).map(block -> block.method_34725(state));
    }
}
