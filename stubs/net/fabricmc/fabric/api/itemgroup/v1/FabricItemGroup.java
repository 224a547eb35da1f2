// Stand-in for Fabric API's FabricItemGroup: the builder for a mod's own creative tab.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.class_1761;

/** Makes creative tab builders for mods. */
public final class FabricItemGroup {
    private FabricItemGroup() {}

    /** A builder for a tab placed in the top row; its position is assigned when tabs are laid out. */
    public static class_1761.class_7913 builder() {
        return new class_1761.class_7913(class_1761.class_7915.field_41049, -1);
    }
}
