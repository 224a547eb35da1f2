// Stand-in for the game's server data resource manager and its start reload: the data packs' files, read from folders, handed to the reload listeners.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.Lifecycle;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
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
import net.minecraft.class_1959;
import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3195;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_3302;
import net.minecraft.class_3695;
import net.minecraft.class_3785;
import net.minecraft.class_5216;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6796;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6903;
import net.minecraft.class_7059;
import net.minecraft.class_7145;
import net.minecraft.class_7871;
import net.minecraft.class_7887;
import net.minecraft.class_7924;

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

    /** A registry that the packs fill from {@code data/<ns>/<its key's path>/}, and the codec of its files. */
    private record Worldgen<T>(class_5321<? extends class_2378<T>> key, Codec<T> codec) {}

    /**
     * The worldgen registries that the stand-in has codecs for, each before the ones whose files
     * name its entries; the stand-in has no codec for the others, so they are not loaded.
     */
    private static final List<Worldgen<?>> WORLDGEN = List.of(
            new Worldgen<>(class_7924.field_41244, class_5216.class_5487.field_35424),
            new Worldgen<>(class_7924.field_41239, class_2975.field_25833),
            new Worldgen<>(class_7924.field_41245, class_6796.field_35729),
            new Worldgen<>(class_7924.field_41236, class_1959.field_25819),
            new Worldgen<>(class_7924.field_41249, class_3785.field_25853),
            new Worldgen<>(class_7924.field_41246, class_3195.field_37744),
            new Worldgen<>(class_7924.field_41248, class_7059.field_37195),
            new Worldgen<>(class_7924.field_41250, class_7145.field_37725));

    /** A worldgen file not read yet: its registry, the id it registers under and its JSON. */
    private record WorldgenFile<T>(Worldgen<T> type, class_2370<T> registry, class_2960 id, JsonElement json) {
        /** Decodes the file and registers it; answers why it cannot be read (yet), or null. */
        String read(DynamicOps<JsonElement> ops) {
            DataResult<T> result = type.codec().parse(ops, json);
            result.result().ifPresent(value -> class_2378.method_10230(registry, id, value));
            return result.error().map(error -> type.key().method_29177() + " " + id + ": " + error.message()).orElse(null);
        }
    }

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

    /**
     * The server's registry access, as the game loads it before it makes the server: the built-in
     * registries and the game's own worldgen entries ({@link class_7887#method_46817}), each
     * registry of {@link #WORLDGEN} also holding every file of these packs under its folder,
     * decoded through its codec with registry ops over these registries. The game's loader binds a
     * name of an entry read later when that entry is read; the stand-in's codecs look entries up as
     * they read, so a file that names one not read yet (a selector naming placed features) is read
     * again after a round that added entries. A file no round can read fails the start, as it
     * fails the game's.
     */
    @SuppressWarnings("unchecked")
    public class_5455.class_6890 loadRegistries() throws IOException {
        class_5455 game = (class_5455) class_7887.method_46817();
        Map<class_5321<? extends class_2378<?>>, class_2370<?>> loading = new LinkedHashMap<>();
        List<WorldgenFile<?>> files = new ArrayList<>();
        for (Worldgen<?> type : WORLDGEN) files.addAll(files(type, game, loading));
        Map<class_5321<? extends class_2378<?>>, class_2378<?>> all = new LinkedHashMap<>();
        game.method_40311().forEach(entry -> all.put(entry.comp_350(), entry.comp_351()));
        all.putAll(loading);
        class_5455.class_6890 registries = new class_5455.class_6891(all);
        DynamicOps<JsonElement> ops = class_6903.method_40414(JsonOps.INSTANCE, new class_6903.class_7863() {
            @Override
            public <T> Optional<class_6903.class_7862<T>> method_46623(class_5321<? extends class_2378<? extends T>> key) {
                class_2370<T> registry = (class_2370<T>) loading.get(key);
                if (registry == null) return registries.<T>method_46759(key).map(found -> new class_6903.class_7862<>(found, found, Lifecycle.stable()));
                // As the game's loader does, a tag named while loading is made, to be bound when tags load.
                return Optional.of(new class_6903.class_7862<>(registry.method_46771(), new class_7871<T>() {
                    @Override
                    public Optional<class_6880.class_6883<T>> method_46746(class_5321<T> entry) {
                        return registry.method_40264(entry);
                    }

                    @Override
                    public Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag) {
                        return Optional.of(registry.method_40260(tag));
                    }
                }, Lifecycle.stable()));
            }
        });
        while (!files.isEmpty()) {
            List<WorldgenFile<?>> unread = new ArrayList<>();
            List<String> errors = new ArrayList<>();
            for (WorldgenFile<?> file : files) {
                String error = file.read(ops);
                if (error == null) continue;
                unread.add(file);
                errors.add(error);
            }
            if (unread.size() == files.size()) throw new IllegalStateException("Cannot load the data packs' worldgen: " + String.join("; ", errors));
            files = unread;
        }
        loading.values().forEach(class_2370::method_40276);
        return registries;
    }

    /** Makes {@code type}'s registry (into {@code loading}) with the game's entries, and lists the packs' files of it. */
    private <T> List<WorldgenFile<T>> files(Worldgen<T> type, class_5455 game, Map<class_5321<? extends class_2378<?>>, class_2370<?>> loading) throws IOException {
        class_2370<T> registry = new class_2370<>(type.key(), Lifecycle.stable());
        game.<T>method_33310(type.key()).ifPresent(entries -> entries.method_29722()
                .forEach(entry -> class_2378.method_39197(registry, entry.getKey(), entry.getValue())));
        loading.put(type.key(), registry);
        String folder = type.key().method_29177().method_12832();
        List<WorldgenFile<T>> files = new ArrayList<>();
        for (Map.Entry<class_2960, class_3298> file : method_14488(folder, id -> id.method_12832().endsWith(".json")).entrySet()) {
            String path = file.getKey().method_12832();
            class_2960 id = class_2960.method_60655(file.getKey().method_12836(), path.substring(folder.length() + 1, path.length() - ".json".length()));
            try (Reader reader = file.getValue().method_43039()) {
                files.add(new WorldgenFile<>(type, registry, id, JsonParser.parseReader(reader)));
            }
        }
        return files;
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
