// Stand-in for Minecraft 1.21.1's CraftingRecipeCategory (net.minecraft.recipe.book.CraftingRecipeCategory, intermediary class_7710).
package net.minecraft;

public enum class_7710 implements class_3542 {
    field_40248("building", 0),  // BUILDING
    field_40249("redstone", 1),  // REDSTONE
    field_40250("equipment", 2),  // EQUIPMENT
    field_40251("misc", 3);  // MISC

    public static final com.mojang.serialization.Codec<class_7710> field_40252 = class_3542.method_28140(class_7710::values);  // CODEC
    /**
     * Out-of-range indexes wrap around in this stub (5 gives redstone, -1 gives misc), whereas
     * Minecraft maps them to index 0, building.
     */
    public static final class_9139<io.netty.buffer.ByteBuf, class_7710> field_48353 = class_9135.method_56375(  // PACKET_CODEC
            index -> values()[Math.floorMod(index, values().length)], class_7710::getIndex);

    private final String id;
    private final int index;

    class_7710(String id, int index) {
        this.id = id;
        this.index = index;
    }

    public int getIndex() { return index; }

    @Override
    public String method_15434() { return id; }  // asString
}
