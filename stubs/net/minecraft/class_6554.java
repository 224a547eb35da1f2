// Stand-in for Minecraft 1.21.1's VanillaBiomeParameters (net.minecraft.world.biome.source.util.VanillaBiomeParameters, intermediary class_6554).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import java.util.function.Consumer;

/** The overworld's climate table; the stand-in carries none of the game's rows. */
public class class_6554 {
    public void method_38185(Consumer<Pair<class_6544.class_4762, class_5321<class_1959>>> parameters) {  // writeOverworldBiomeParameters
    }
}
