// Stand-in for Minecraft 1.21.1's RandomSpreadStructurePlacement (net.minecraft.world.gen.chunk.placement.RandomSpreadStructurePlacement, intermediary class_6872).
package net.minecraft;

/** Structures placed once per grid cell of a spacing, kept a separation away from the cell's edge. */
public class class_6872 extends class_6874 {
    private final int spacing;
    private final int separation;
    private final class_6873 spreadType;

    public class_6872(int spacing, int separation, class_6873 spreadType, int salt) {
        this.spacing = spacing;
        this.separation = separation;
        this.spreadType = spreadType;
    }

    public int method_41632() { return spacing; }  // getSpacing

    public int method_41633() { return separation; }  // getSeparation

    public class_6873 method_41634() { return spreadType; }  // getSpreadType
}
