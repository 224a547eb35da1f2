// Stand-in for Minecraft 1.21.1's ModelIdentifier (net.minecraft.client.util.ModelIdentifier, intermediary class_1091).
package net.minecraft;

/** A model's id and variant ("ns:path#variant"); equal when both parts are. */
public record class_1091(class_2960 comp_2875, String comp_2876) {
    /** The variant NeoForge gives models loaded on their own, outside any block state or item. */
    public static final String STANDALONE_VARIANT = "standalone";

    public class_1091 {
        java.util.Objects.requireNonNull(comp_2875, "id");
        java.util.Objects.requireNonNull(comp_2876, "variant");
    }

    /** The standalone model of an id (NeoForge). */
    public static class_1091 standalone(class_2960 id) {
        return new class_1091(id, STANDALONE_VARIANT);
    }

    @Override
    public String toString() {
        return comp_2875 + "#" + comp_2876;
    }
}
