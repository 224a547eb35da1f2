// Stand-in for Minecraft 1.21.1's Oxidizable (net.minecraft.block.Oxidizable, intermediary class_5955).
package net.minecraft;

public interface class_5955 extends class_5547<class_5955.class_5811> {
    /** Oxidation steps; mutable, so a loader's registry can add families. */
    public static final java.util.function.Supplier<com.google.common.collect.BiMap<class_2248, class_2248>> field_29564 =
            com.google.common.base.Suppliers.memoize(com.google.common.collect.HashBiMap::create);  // OXIDATION_LEVEL_INCREASES
    public static java.util.Optional<class_2248> method_34732(class_2248 block) {  // getDecreasedOxidationBlock
        return java.util.Optional.ofNullable(field_29564.get().inverse().get(block));
    }
    public static java.util.Optional<class_2248> method_34737(class_2248 block) {  // getIncreasedOxidationBlock
        return java.util.Optional.ofNullable(field_29564.get().get(block));
    }
    public enum class_5811 implements class_3542 {
        field_28704("unaffected"), field_28705("exposed"), field_28706("weathered"), field_28707("oxidized");  // UNAFFECTED, EXPOSED, WEATHERED, OXIDIZED

        public static final com.mojang.serialization.Codec<class_5955.class_5811> field_46493 = class_3542.method_28140(class_5955.class_5811::values);  // CODEC
        private final String id;

        class_5811(String id) { this.id = id; }

        @Override
        public String method_15434() { return id; }  // asString
    }
}
