// Stand-in for Minecraft 1.21.1's Rarity (net.minecraft.util.Rarity, intermediary class_1814).
package net.minecraft;

/**
 * Unlike the game's Rarity, this stub defines no codecs and never reads index.
 */
public enum class_1814 implements class_3542 {
    field_8906(0, "common", class_124.field_1068),  // COMMON
    field_8907(1, "uncommon", class_124.field_1054),  // UNCOMMON
    field_8903(2, "rare", class_124.field_1075),  // RARE
    field_8904(3, "epic", class_124.field_1076);  // EPIC

    private final int index;
    private final String name;
    private final class_124 formatting;

    class_1814(int index, String name, class_124 formatting) {
        this.index = index;
        this.name = name;
        this.formatting = formatting;
    }

    public class_124 method_58413() { return formatting; }  // getFormatting

    @Override
    public String method_15434() { return name; }
}
