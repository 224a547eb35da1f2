// Stand-in for Minecraft 1.21.1's FireBlock (net.minecraft.block.FireBlock, intermediary class_2358).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

/** Fire: keeps how readily each block catches (burn chance) and spreads (spread chance) fire. */
public class class_2358 extends class_2248 {
    private final Object2IntOpenHashMap<class_2248> burnChances = new Object2IntOpenHashMap<>();
    private final Object2IntOpenHashMap<class_2248> spreadChances = new Object2IntOpenHashMap<>();

    public class_2358(class_4970.class_2251 settings) { super(settings); }

    /** Registers a flammable block (vanilla name). */
    public void method_10189(class_2248 block, int burnChance, int spreadChance) {  // registerFlammableBlock
        burnChances.put(block, burnChance);
        spreadChances.put(block, spreadChance);
    }

    /** Registers a flammable block (the name NeoForge gives it). */
    public void setFlammable(class_2248 block, int encouragement, int flammability) {
        method_10189(block, encouragement, flammability);
    }

    int burnChance(class_2248 block) { return burnChances.getInt(block); }
    int spreadChance(class_2248 block) { return spreadChances.getInt(block); }
}
