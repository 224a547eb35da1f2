// Stand-in for the game's server data resource manager and its start reload: the data packs' files, read from folders, handed to the reload listeners.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;

/**
 * The server data of the enabled packs, lowest first: each {@code data/} folder of the class path
 * (the game's and the mods' resources), then each folder of the world's {@code datapacks/} that
 * holds a {@code pack.mcmeta}, by name. A file of a later pack hides the same file of an earlier
 * one; {@link #method_41265} lists every pack's copy. Every listing walks the folders and every
 * resource opens its file, as the game's directory packs do.
 */
public final class DataPackResources implements class_3300 {
    /** The world's data packs folder (the level is {@code world} in the working directory). */
    public static final Path WORLD_DATAPACKS = Path.of("world/datapacks");

    /** One pack: its id and its {@code data/} folder. */
    private record Pack(String id, Path data) {}

    private final List<Pack> packs;

    private DataPackResources(List<Pack> packs) {
        this.packs = packs;
    }

    /** The class path's {@code data/} folders, then the packs of {@code datapacks}. */
    public static DataPackResources of(ClassLoader classPath, Path datapacks) throws IOException {
        List<Pack> packs = new ArrayList<>();
        for (URL url : Collections.list(classPath.getResources("data"))) {
            if (!url.getProtocol().equals("file")) continue;  // the stand-in reads folders only
            try {
                Path data = Path.of(url.toURI());
                packs.add(new Pack(data.getParent().getFileName().toString(), data));
            } catch (URISyntaxException e) {
                throw new IOException(e);
            }
        }
        if (Files.isDirectory(datapacks)) {
            try (Stream<Path> folders = Files.list(datapacks)) {
                folders.filter(folder -> Files.isRegularFile(folder.resolve("pack.mcmeta"))).sorted()
                        .forEach(folder -> packs.add(new Pack("file/" + folder.getFileName(), folder.resolve("data"))));
            }
        }
        return new DataPackResources(List.copyOf(packs));
    }

    /**
     * Runs a reload over these resources, as the server does at start: each listener prepares, none
     * applies before all have prepared, then each applies; returns when all are done. The start runs
     * on one thread, so both steps run where they are called.
     */
    public void reload(List<? extends class_3302> listeners) {
        CompletableFuture<Void> allPrepared = new CompletableFuture<>();
        int[] waiting = {listeners.size()};
        class_3302.class_4045 synchronizer = new class_3302.class_4045() {
            @Override
            public <T> CompletableFuture<T> method_18352(T prepared) {
                if (--waiting[0] == 0) allPrepared.complete(null);
                return allPrepared.thenApply(done -> prepared);
            }
        };
        Executor direct = Runnable::run;
        List<CompletableFuture<Void>> reloads = new ArrayList<>();
        for (class_3302 listener : listeners) {
            reloads.add(listener.method_25931(synchronizer, this, class_3695.field_16280, class_3695.field_16280, direct, direct));
        }
        CompletableFuture.allOf(reloads.toArray(CompletableFuture[]::new)).join();
    }

    @Override
    public Set<String> method_14487() {  // getAllNamespaces
        Set<String> namespaces = new TreeSet<>();
        for (Pack pack : packs) {
            for (Path folder : list(pack.data())) {
                if (Files.isDirectory(folder)) namespaces.add(folder.getFileName().toString());
            }
        }
        return namespaces;
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {  // getResource
        List<class_3298> all = method_14489(id);
        return all.isEmpty() ? Optional.empty() : Optional.of(all.getLast());
    }

    @Override
    public List<class_3298> method_14489(class_2960 id) {  // getAllResources
        List<class_3298> resources = new ArrayList<>();
        for (Pack pack : packs) {
            Path file = pack.data().resolve(id.method_12836()).resolve(id.method_12832());
            if (Files.isRegularFile(file)) resources.add(resource(pack, file));
        }
        return resources;
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {  // findResources
        Map<class_2960, class_3298> found = new TreeMap<>();
        method_41265(startingPath, allowedPathPredicate).forEach((id, resources) -> found.put(id, resources.getLast()));
        return found;
    }

    @Override
    public Map<class_2960, List<class_3298>> method_41265(String startingPath, Predicate<class_2960> allowedPathPredicate) {  // findAllResources
        Map<class_2960, List<class_3298>> found = new TreeMap<>();
        for (Pack pack : packs) {
            for (Path namespace : list(pack.data())) {
                Path start = namespace.resolve(startingPath);
                if (!Files.isDirectory(start)) continue;
                try (Stream<Path> files = Files.walk(start)) {
                    files.filter(Files::isRegularFile).forEach(file -> {
                        String path = namespace.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "/");
                        class_2960 id = class_2960.method_43902(namespace.getFileName().toString(), path);
                        if (id != null && allowedPathPredicate.test(id)) {
                            found.computeIfAbsent(id, key -> new ArrayList<>()).add(resource(pack, file));
                        }
                    });
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return found;
    }

    private static class_3298 resource(Pack pack, Path file) {
        return new class_3298(pack.id(), () -> Files.newInputStream(file));
    }

    private static List<Path> list(Path folder) {
        if (!Files.isDirectory(folder)) return List.of();
        try (Stream<Path> entries = Files.list(folder)) {
            return entries.sorted().toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
