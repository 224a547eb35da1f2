package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_3341;
import net.minecraft.class_5819;

/** Deterministic Dried Ghast selection used by the gated Nether Fossil hook. */
public final class NetherFossilDriedGhastPlacement {
    private NetherFossilDriedGhastPlacement() {
    }

    /** Picks a position on the fossil's bottom layer, seeded by the world seed and the fossil's center. */
    public static Optional<class_2338> select(long worldSeed, class_3341 fossilBounds) {
        // The random source depends only on the world seed and the fossil centre, so the same
        // fossil always gives the same answer.
        class_5819 positional = class_5819.method_43049(worldSeed).method_38421()
                .method_38419(fossilBounds.method_22874());
        // About half of all fossils get a Dried Ghast.
        if (!passesChance(positional.method_43057())) {
            return Optional.empty();
        }
        // x and z are offset from the minimum corner by a random amount within the bounds' span. y
        // is the bottom of the bounds.
        return Optional.of(new class_2338(
                fossilBounds.method_35415() + positional.method_43048(fossilBounds.method_35414()),
                fossilBounds.method_35416(),
                fossilBounds.method_35417() + positional.method_43048(fossilBounds.method_14663())));
    }

    static boolean passesChance(float sample) {
        return sample < 0.5F;
    }
}
