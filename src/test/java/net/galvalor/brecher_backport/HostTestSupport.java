package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import host.DataPackResources;

import net.galvalor.brecher_backport.content.ContentBootstrap;
import net.galvalor.brecher_backport.gametest.GameTestDescriptor;
import net.minecraft.class_2165;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2588;
import net.minecraft.class_3218;
import net.minecraft.class_4517;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * What several tests of the hosts' starts share: the feature config they write, the output they
 * capture, the console lines they run, and the game-test specs they run on the overworld.
 */
public final class HostTestSupport {
    /** The feature config a start reads from the working directory. */
    public static final Path CONFIG = Path.of("config/brecher_backport/features.json");

    private HostTestSupport() {
    }

    /** A test body that may throw. */
    public interface Body {
        void run() throws Exception;
    }

    /** Writes the feature config the next start reads. */
    public static void writeConfig(String json) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, json);
    }

    /** Removes the feature config and the backup a start keeps of the config it completed. */
    public static void removeConfig() throws IOException {
        Files.deleteIfExists(CONFIG);
        Files.deleteIfExists(CONFIG.resolveSibling("features.json.bak"));
    }

    /** Runs the body on the given feature config, removed afterwards. */
    public static void withConfig(String json, Body body) throws Exception {
        writeConfig(json);
        try {
            body.run();
        } finally {
            removeConfig();
        }
    }

    /** A world data pack, read by the next start, with one dialog: {@link #DIALOG}. */
    public static final Path DIALOG_PACK = DataPackResources.WORLD_DATAPACKS.resolve("host_test");
    public static final String DIALOG = "packtest:greeting";

    /** Writes {@link #DIALOG_PACK}: a notice with a title, the plainest dialog. */
    public static void writeDialogPack() throws IOException {
        Files.createDirectories(DIALOG_PACK.resolve("data/packtest/dialog"));
        Files.writeString(DIALOG_PACK.resolve("pack.mcmeta"), "{\"pack\": {\"pack_format\": 48, \"description\": \"\"}}");
        Files.writeString(DIALOG_PACK.resolve("data/packtest/dialog/greeting.json"), "{\"type\": \"minecraft:notice\", \"title\": \"Hello\"}");
    }

    /** Removes {@link #DIALOG_PACK}, and the world's folders when they are left empty. */
    public static void removeDialogPack() throws IOException {
        if (Files.exists(DIALOG_PACK)) {
            try (Stream<Path> written = Files.walk(DIALOG_PACK)) {
                for (Path path : written.sorted(Comparator.reverseOrder()).toList()) Files.delete(path);
            }
        }
        for (Path folder = DIALOG_PACK.getParent(); folder != null; folder = folder.getParent()) {
            try (Stream<Path> entries = Files.list(folder)) {
                if (entries.findAny().isPresent()) return;
            } catch (NoSuchFileException e) {
                continue;
            }
            Files.delete(folder);
        }
    }

    /** Standard error, kept in memory (not shown) until closed. */
    public static Captured captureErr() {
        return new Captured(false);
    }

    /** Standard output and error, kept in memory and still shown on standard output, until closed. */
    public static Captured captureOutAndErr() {
        return new Captured(true);
    }

    /** What the streams printed while captured; closing gives the streams back. */
    public static final class Captured implements AutoCloseable {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final PrintStream out = System.out;
        private final PrintStream err = System.err;

        private Captured(boolean both) {
            if (both) {
                PrintStream tee = new PrintStream(new OutputStream() {
                    @Override
                    public void write(int b) {
                        bytes.write(b);
                        out.write(b);
                    }
                }, true, StandardCharsets.UTF_8);
                System.setOut(tee);
                System.setErr(tee);
            } else {
                System.setErr(new PrintStream(bytes, true, StandardCharsets.UTF_8));
            }
        }

        public String text() {
            return bytes.toString(StandardCharsets.UTF_8);
        }

        @Override
        public void close() {
            System.setOut(out);
            System.setErr(err);
        }
    }

    /**
     * Runs one console line as the start does and answers what the console printed, translation
     * keys shown with their arguments: {@code key(arg, arg)}.
     */
    public static List<String> console(MinecraftServer server, String line) {
        List<String> printed = new ArrayList<>();
        class_2165 output = new class_2165() {
            @Override
            public void method_43496(class_2561 message) {
                server.method_43496(message);
                printed.add(describe(message));
            }

            @Override
            public boolean method_9200() { return true; }

            @Override
            public boolean method_9202() { return true; }
        };
        server.method_3734().method_44252(server.method_3739().method_36321(output), line);
        return printed;
    }

    private static String describe(class_2561 text) {
        StringBuilder out = new StringBuilder();
        if (text.method_10851() instanceof class_2588 translation) {
            out.append(translation.method_11022()).append('(');
            Object[] args = translation.method_11023();
            for (int i = 0; i < args.length; i++) {
                if (i > 0) out.append(", ");
                out.append(args[i] instanceof class_2561 arg ? describe(arg) : String.valueOf(args[i]));
            }
            out.append(')');
        } else {
            out.append(text.method_27662().getString());
        }
        for (class_2561 sibling : text.method_10855()) out.append(describe(sibling));
        return out.toString();
    }

    /** Binds block tags as a data pack would; the start binds none. */
    public static void bindBlockTags(Map<class_6862<class_2248>, List<class_2248>> tags) {
        Map<class_6862<class_2248>, List<class_6880<class_2248>>> entries = new LinkedHashMap<>();
        tags.forEach((tag, blocks) -> entries.put(tag, blocks.stream().map(class_7923.field_41175::method_47983).toList()));
        class_7923.field_41175.method_40257(entries);
    }

    /** Runs one of the catalog's game-test descriptors in its own spot of the overworld. */
    public static void runSpec(class_3218 world, String name, int slot) {
        GameTestDescriptor descriptor = ContentBootstrap.catalog().gameTests().stream()
                .filter(d -> d.testName().equals(name)).findFirst().orElseThrow();
        class_2338 origin = new class_2338(slot * 32, 64, -200);
        class_4517 test = new class_4517(world, origin, new class_238(origin.method_10263(), 64, -200,
                origin.method_10263() + 16, 80, -184), descriptor.timeoutTicks());
        test.start(descriptor.toTestFunction());
        assertTrue(test.runUntilCompleted(), () -> name + ": " + test.method_22183());
    }
}
