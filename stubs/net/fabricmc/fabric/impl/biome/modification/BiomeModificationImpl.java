// Stand-in for Fabric API's BiomeModificationImpl: keeps every biome modifier and applies them to a biome.
package net.fabricmc.fabric.impl.biome.modification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModificationContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.minecraft.class_2960;

/** Every added modifier, in order; the host applies them to each biome it builds. */
public final class BiomeModificationImpl {
    public static final BiomeModificationImpl INSTANCE = new BiomeModificationImpl();

    /** One modifier: which modification it belongs to, its phase, selector and body. */
    public record Modifier(class_2960 id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<BiomeModificationContext> modifier) {}

    private final List<Modifier> modifiers = new ArrayList<>();

    private BiomeModificationImpl() {}

    public synchronized void add(class_2960 id, ModificationPhase phase, Predicate<BiomeSelectionContext> selector,
            Consumer<BiomeModificationContext> modifier) {
        modifiers.add(new Modifier(id, phase, selector, modifier));
    }

    /** Every modifier, in the order added. */
    public synchronized List<Modifier> modifiers() {
        return Collections.unmodifiableList(new ArrayList<>(modifiers));
    }

    /**
     * Runs, phase by phase and then in the order added, every modifier whose selector accepts the
     * biome. Returns how many ran.
     */
    public int apply(BiomeSelectionContext selection, BiomeModificationContext context) {
        List<Modifier> ordered = new ArrayList<>(modifiers());
        ordered.sort(Comparator.comparing(Modifier::phase));
        int applied = 0;
        for (Modifier modifier : ordered) {
            if (modifier.selector().test(selection)) {
                modifier.modifier().accept(context);
                applied++;
            }
        }
        return applied;
    }
}
