// Stand-in for Minecraft 1.21.1's ArmorMaterial (net.minecraft.item.ArmorMaterial, intermediary class_1741).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** An armor material: defense per piece, enchantability, equip sound, repair ingredient and texture layers. */
public record class_1741(Map<class_1738.class_8051, Integer> defense, int enchantability, class_6880<class_3414> equipSound,
        Supplier<class_1856> repairIngredient, List<class_1741.class_9196> layers, float toughness, float knockbackResistance) {

    /** One texture layer of the armor. */
    public static final class class_9196 {
        private final class_2960 assetName;
        private final String suffix;
        private final boolean dyeable;

        public class_9196(class_2960 assetName) { this(assetName, "", false); }

        public class_9196(class_2960 assetName, String suffix, boolean dyeable) {
            this.assetName = assetName;
            this.suffix = suffix;
            this.dyeable = dyeable;
        }
    }
}
