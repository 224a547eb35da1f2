// Stand-in for Minecraft 1.21.1's PlantBlock (net.minecraft.block.PlantBlock, intermediary class_2261).
package net.minecraft;

/**
 * Unlike the game's, it never becomes air on losing its floor.
 */
public class class_2261 extends class_2248 {
    public class_2261(class_4970.class_2251 settings) { super(settings); }

    protected boolean method_9695(class_2680 floor, class_1922 world, class_2338 pos) {  // canPlantOnTop
        return floor.method_26164(class_3481.field_29822) || floor.method_27852(class_2246.field_10362);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {  // canPlaceAt
        class_2338 below = pos.method_10074();
        return this.method_9695(world.method_8320(below), world, below);
    }
}
