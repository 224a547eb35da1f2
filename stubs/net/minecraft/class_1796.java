// Stand-in for Minecraft 1.21.1's ItemCooldownManager (net.minecraft.entity.player.ItemCooldownManager, intermediary class_1796).
package net.minecraft;

/** Keeps each item's cooldown as a start and end tick; {@link #method_7903()} advances the clock. */
public class class_1796 {
    private final java.util.Map<class_1792, int[]> entries = new java.util.HashMap<>();
    private int tick;

    public void method_7900(class_1792 item) { this.entries.remove(item); }  // remove
    public void method_7903() { this.tick++; this.entries.values().removeIf(entry -> entry[1] <= this.tick); }  // update
    public boolean method_7904(class_1792 item) { return this.method_7905(item, 0.0F) > 0.0F; }  // isCoolingDown
    public float method_7905(class_1792 item, float tickDelta) {  // getCooldownProgress
        int[] entry = this.entries.get(item);
        if (entry == null) return 0.0F;
        float total = entry[1] - entry[0];
        return class_3532.method_15363((entry[1] - (this.tick + tickDelta)) / total, 0.0F, 1.0F);
    }
    public void method_7906(class_1792 item, int duration) { this.entries.put(item, new int[] {this.tick, this.tick + duration}); }  // set
}
