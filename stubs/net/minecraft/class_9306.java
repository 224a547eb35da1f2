// Stand-in for Minecraft 1.21.1's TradedItem (net.minecraft.village.TradedItem, intermediary class_9306).
package net.minecraft;

/** An item a villager asks for: the item, how many and which components it must have. */
public record class_9306(class_6880<class_1792> item, int comp_2425, class_9329 components) {  // count
    public class_9306(class_1935 item) { this(item, 1); }

    public class_9306(class_1935 item, int count) {
        this(entry(item.method_8389()), count, class_9329.field_49597);
    }

    private static class_6880<class_1792> entry(class_1792 item) {
        class_6880<class_1792> entry = item.method_40131();
        return entry != null ? entry : class_6880.method_40223(item);
    }
}
