// Stand-in for Minecraft 1.21.1's BoatEntity (net.minecraft.entity.vehicle.BoatEntity, intermediary class_1690).
package net.minecraft;

/**
 * A boat of some wood type; it can be leashed. As in the game's intermediary classes, the typed
 * variant accessors are method_47884/method_47885 and the VariantHolder methods bridge to them.
 */
public class class_1690 extends class_8836 implements class_9817, class_7988<Object> {
    private class_9817.class_9818 leashData;
    private class_1690.class_1692 variant = class_1690.class_1692.field_7727;
    public boolean field_7689;  // onBubbleColumnSurface
    public boolean field_7703;  // bubbleColumnIsDrag
    public class_1690(class_1299<? extends class_1690> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1690(class_1937 arg0, double arg1, double arg2, double arg3) {
        this(class_1299.field_6121, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
    public boolean method_49182(class_1297 arg0) { return false; }  // isSmallerThanBoat
    public void method_7531(int arg0) {}  // setBubbleWobbleTicks
    public int method_7539() { return 0; }  // getBubbleWobbleTicks
    @Override
    public class_9817.class_9818 method_60955() { return this.leashData; }  // getLeashData
    @Override
    public void setLeashData(class_9817.class_9818 leashData) { this.leashData = leashData; }
    public void method_47884(class_1690.class_1692 type) { this.variant = type; }  // setVariant
    public class_1690.class_1692 method_47885() { return this.variant; }  // getVariant
    @Override
    public void method_47826(Object variant) { this.method_47884((class_1690.class_1692) variant); }  // setVariant (bridge)
    @Override
    public Object method_47827() { return this.method_47885(); }  // getVariant (bridge)

    /** The wood of a boat. */
    public enum class_1692 {
        field_7727,  // OAK
        field_7728,  // SPRUCE
        field_7729,  // BIRCH
        field_7730,  // JUNGLE
        field_7725,  // ACACIA
        field_40161,  // CHERRY
        field_7723,  // DARK_OAK
        field_41467,  // MANGROVE
        field_40163;  // BAMBOO
    }
}
