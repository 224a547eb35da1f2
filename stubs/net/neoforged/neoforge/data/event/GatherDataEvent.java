// Stand-in for NeoForge's GatherDataEvent: posted during data generation so mods add data providers.
package net.neoforged.neoforge.data.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Posted on each mod bus in a data run; keeps the providers added. */
public class GatherDataEvent extends Event implements IModBusEvent {
    private final class_7784 output;
    private final CompletableFuture<class_7225.class_7874> lookupProvider;
    private final List<class_2405> providers = new ArrayList<>();

    public GatherDataEvent(class_7784 output, CompletableFuture<class_7225.class_7874> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    /** Makes a provider for this run's output, keeps it, and returns it. */
    public <T extends class_2405> T createProvider(class_2405.class_7857<T> factory) {
        T provider = factory.create(output);
        providers.add(provider);
        return provider;
    }

    /** The registries providers generate against. */
    public CompletableFuture<class_7225.class_7874> getLookupProvider() {
        return lookupProvider;
    }

    /** The providers added, in order. */
    public List<class_2405> getProviders() {
        return Collections.unmodifiableList(providers);
    }
}
