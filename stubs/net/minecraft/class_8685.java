// Stand-in for Minecraft 1.21.1's SkinTextures (net.minecraft.client.util.SkinTextures, intermediary class_8685).
package net.minecraft;

/** A player's skin, cape and elytra textures and model type. */
public record class_8685(class_2960 comp_1626, String comp_1911, class_2960 comp_1627, class_2960 comp_1628,
        class_8685.class_7920 comp_1629, boolean comp_1630) {

    /** The arm width of a skin. */
    public enum class_7920 {
        field_41122("slim"),  // SLIM
        field_41123("default");  // WIDE

        private final String name;

        class_7920(String name) {
            this.name = name;
        }
    }
}
