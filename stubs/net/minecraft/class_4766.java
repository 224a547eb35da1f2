// Stand-in for Minecraft 1.21.1's MultiNoiseBiomeSource (net.minecraft.world.biome.source.MultiNoiseBiomeSource, intermediary class_4766).
package net.minecraft;

import com.mojang.datafixers.util.Either;

/** Picks the biome whose climate box is nearest the sampled climate point. */
public class class_4766 extends class_1966 {
    /** Either the climate entries themselves, or a preset list entry that names them. */
    private final Either<class_6544.class_6547<class_6880<class_1959>>, class_6880<?>> biomeEntries;

    public class_4766(Either<class_6544.class_6547<class_6880<class_1959>>, class_6880<?>> biomeEntries) {
        this.biomeEntries = biomeEntries;
    }

    /** A source over the climate entries of a preset parameter list. */
    public static class_4766 method_49503(class_6880<?> parameterList) {  // create
        return new class_4766(Either.right(parameterList));
    }

    private class_6544.class_6547<class_6880<class_1959>> parameters() {
        return biomeEntries.map(entries -> entries, preset -> {
            throw new IllegalStateException("The stand-in carries no preset climate parameter lists: " + preset);
        });
    }

    @Override
    public class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 noise) {  // getBiome
        return parameters().method_39529(noise.method_40444(x, y, z));
    }
}
