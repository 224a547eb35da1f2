// Stand-in for NeoForge's data-generation start: loads the mod as FML does, posts GatherDataEvent on its mod bus and runs the providers added.
package host.neoforge;

import host.DataGenHosts;
import host.mixin.HostMixins;
import host.mixin.TransformingClassLoader;
import host.neoforge.NeoForgeServerHost.HostException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7784;
import net.minecraft.class_7887;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Does what a NeoForge data run does for a mod: reads {@code META-INF/neoforge.mods.toml}, applies
 * the mod's mixins, constructs its {@code @Mod} class with a mod bus, subscribes its
 * {@code @EventBusSubscriber} classes, posts the registry events (a data run loads mods up to their
 * registries, as FML's data loader does, on the client dist), then posts {@link GatherDataEvent}
 * on the mod bus with the output folder and the built-in registries' lookup, and runs every
 * provider the event collected, each file written as is.
 *
 * <p>Arguments: {@code [--output DIR] [--resources DIR]} (defaults {@link DataGenHosts#GENERATED} and
 * {@code src/neoforge/resources}).
 */
public final class NeoForgeDataGenHost {
    private NeoForgeDataGenHost() {}

    public static void main(String[] args) throws Exception {
        DataGenHosts.main(args, "NeoForge data generation", Path.of("src/neoforge/resources"), HostException.class, NeoForgeDataGenHost::run);
    }

    /** The whole data run, inside a transforming class loader that applies the mod's mixins as FML does. */
    public static void run(Path resources, Path output) throws Exception {
        if (NeoForgeDataGenHost.class.getClassLoader() instanceof TransformingClassLoader) {
            generate(resources, output);
            return;
        }
        NeoForgeServerHost.callInside(resources, true, NeoForgeDataGenHost.class, "run",
                new Class<?>[] {Path.class, Path.class}, resources, output);
    }

    /** The run proper, inside the transforming class loader; FML's data loader loads the mod on the client dist. */
    private static void generate(Path resources, Path output) throws Exception {
        IEventBus modBus = NeoForgeServerHost.loadMod(resources, Dist.CLIENT, "Data generation for", "into " + output.toAbsolutePath());
        System.out.println(HostMixins.summary());

        CompletableFuture<class_7225.class_7874> lookup = CompletableFuture.completedFuture(class_7887.method_46817());
        GatherDataEvent event = NeoForgeServerHost.post(modBus, new GatherDataEvent(new class_7784(output), lookup));
        for (class_2405 provider : event.getProviders()) {
            DataGenHosts.runProvider(provider, HostException::new);
        }
    }
}
