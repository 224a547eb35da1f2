// Stand-in for Minecraft 1.21.1's TooltipType (net.minecraft.item.tooltip.TooltipType, intermediary class_1836).
package net.minecraft;

/** Whether a tooltip is advanced (F3+H) and shown in the creative screen. */
public interface class_1836 {
    class_1836.class_1837 field_41070 = new class_1837(false, false);  // BASIC
    class_1836.class_1837 field_41071 = new class_1837(true, false);  // ADVANCED

    boolean method_8035();  // isAdvanced

    boolean method_47370();  // isCreative

    /** The plain tooltip type. */
    record class_1837(boolean advanced, boolean creative) implements class_1836 {
        @Override
        public boolean method_8035() { return advanced; }

        @Override
        public boolean method_47370() { return creative; }
    }
}
