// Stand-in for Minecraft 1.21.1's MapDecorationType (net.minecraft.item.map.MapDecorationType, intermediary class_9428).
package net.minecraft;

/** A kind of map marker: its sprite and how it shows. */
public record class_9428(class_2960 assetId, boolean comp_2515, int comp_2516, boolean comp_2517, boolean comp_2518) {
    // showOnItemFrame, mapColor, explorationMapElement, trackCount

    /** The woodland mansion marker: explorer maps' default. */
    static final class_6880<class_9428> MANSION = structure("mansion", "woodland_mansion");

    static {
        // The other vanilla structure markers that explorer maps name (the stand-in keeps no map colors).
        structure("monument", "ocean_monument");
        structure("jungle_temple", "jungle_temple");
        structure("swamp_hut", "swamp_hut");
        structure("trial_chambers", "trial_chambers");
        for (String village : new String[] {"desert", "plains", "savanna", "snowy", "taiga"}) {
            structure("village_" + village, village + "_village");
        }
    }

    private static class_6880<class_9428> structure(String id, String asset) {
        class_9428 type = class_2378.method_10226(class_7923.field_50078, id, new class_9428(class_2960.method_60656(asset), true, -1, true, false));
        return class_7923.field_50078.method_47983(type);
    }
}
