/*
 * Hook an entity implements to add its Golden Dandelion entries to a data builder.
 */
package net.galvalor.brecher_backport.feature.tiny_takeover.gameplay.golden_dandelion;

import net.minecraft.class_2945;

public interface GoldenDandelionDataInitializer {
    void brecherBackport$defineGoldenDandelionData(class_2945.class_9222 builder);
}
