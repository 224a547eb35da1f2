package net.galvalor.brecher_backport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.fabric.FabricServerHost;
import host.neoforge.NeoForgeServerHost;

import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogReloadManager;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

/** The NeoForge server start as the host example runs it, alone and against the Fabric start. */
class NeoForgeStartTest {

    @Test
    void startRunsToTheConsoleWithEveryDefaultFeature() throws Exception {
        HostTestSupport.removeConfig();
        String log = captured(() -> {
            NeoForgeServerHost.run(Path.of("src/neoforge/resources"), false, null,
                    new BufferedReader(new StringReader("brecherbackport features\n")));
            return null;
        });

        Matcher counts = summary("NeoForge", log);
        int declared = Integer.parseInt(counts.group(2));
        assertTrue(Integer.parseInt(counts.group(1)) > 0);
        assertTrue(log.contains("Done: "), "the server started and registered its commands");
        assertEquals(1, log.split("commands\\.brecher_backport\\.features\\.header", -1).length - 1);
        assertEquals(declared, log.split("commands\\.brecher_backport\\.features\\.line", -1).length - 1);
    }

    /**
     * On one feature config (a drop turned off), the NeoForge start enables as many features of as
     * many, and leaves the same brecher_backport entries in each registry, as the Fabric start. Mixin
     * boots once per JVM, with the first start's configs; the loader-specific ones (loot accessors,
     * trade and configuration-task order) touch no registry. Each start's data reload publishes the
     * dialog of a world data pack.
     */
    @Test
    void startMatchesTheFabricStartOnOneConfig() throws Exception {
        HostTestSupport.writeConfig("{\"drops\": {\"garden_awakens\": false}}");
        HostTestSupport.writeDialogPack();
        Object[] entries = new Object[2];
        String log = captured(() -> {
            entries[0] = NeoForgeServerHost.callInside(Path.of("src/neoforge/resources"), false, NeoForgeStartTest.class,
                    "modEntries", new Class<?>[] {boolean.class}, true);
            entries[1] = FabricServerHost.callInside(Path.of("src/fabric/resources"), false, NeoForgeStartTest.class,
                    "modEntries", new Class<?>[] {boolean.class}, false);
            return null;
        });

        Matcher neoForge = summary("NeoForge", log);
        Matcher fabric = summary("Fabric", log);
        assertTrue(Integer.parseInt(neoForge.group(1)) < Integer.parseInt(neoForge.group(2)), "garden_awakens is off");
        assertEquals(fabric.group(1) + " of " + fabric.group(2), neoForge.group(1) + " of " + neoForge.group(2));
        @SuppressWarnings("unchecked")
        Map<String, List<String>> neoForgeEntries = (Map<String, List<String>>) entries[0];
        for (String registry : List.of("minecraft:block", "minecraft:item", "minecraft:entity_type")) {
            assertTrue(neoForgeEntries.containsKey(registry), registry + " holds the mod's entries");
        }
        assertEquals(List.of(HostTestSupport.DIALOG), neoForgeEntries.get(DIALOGS));
        @SuppressWarnings("unchecked")
        Map<String, List<String>> fabricEntries = (Map<String, List<String>>) entries[1];
        Map<String, String> differences = new TreeMap<>();
        for (String registry : union(neoForgeEntries.keySet(), fabricEntries.keySet())) {
            List<String> onNeoForge = neoForgeEntries.getOrDefault(registry, List.of());
            List<String> onFabric = fabricEntries.getOrDefault(registry, List.of());
            if (!onNeoForge.equals(onFabric)) {
                differences.put(registry, "only on NeoForge " + onNeoForge.stream().filter(id -> !onFabric.contains(id)).toList()
                        + ", only on Fabric " + onFabric.stream().filter(id -> !onNeoForge.contains(id)).toList());
            }
        }
        assertEquals(Map.of(), differences);
    }

    private static java.util.Set<String> union(java.util.Set<String> first, java.util.Set<String> second) {
        java.util.Set<String> all = new java.util.TreeSet<>(first);
        all.addAll(second);
        return all;
    }

    /** Where modEntries lists the dialogs the start's data reload published. */
    private static final String DIALOGS = "dialogs published";

    /**
     * Inside a host's loader: starts that host's server and lists the mod's ids in each built-in
     * registry, and the published dialogs.
     */
    static Map<String, List<String>> modEntries(boolean neoForge) throws Exception {
        if (neoForge) NeoForgeServerHost.startServer(Path.of("src/neoforge/resources"), false);
        else FabricServerHost.startServer(Path.of("src/fabric/resources"), false);
        Map<String, List<String>> entries = new TreeMap<>();
        for (class_2378<?> registry : class_7923.field_41167) {
            List<String> ids = registry.method_10235().stream().filter(id -> id.method_12836().equals(Constants.MOD_ID))
                    .map(Object::toString).sorted().toList();
            if (!ids.isEmpty()) entries.put(registry.method_30517().method_29177().toString(), ids);
        }
        entries.put(DIALOGS, DialogReloadManager.current().dialogs().keySet().stream().map(Object::toString).sorted().toList());
        return entries;
    }

    @AfterAll
    static void removeConfig() throws Exception {
        HostTestSupport.removeConfig();
        HostTestSupport.removeDialogPack();
    }

    private static Matcher summary(String loader, String log) {
        Matcher counts = Pattern.compile("Brecher's Backport 1\\.0\\.0 on " + loader + ": (\\d+) of (\\d+) features enabled")
                .matcher(log);
        assertTrue(counts.find(), "the common start's summary line on " + loader);
        return counts;
    }

    /** Runs the starts with standard output and error captured (and still shown). */
    private static String captured(Callable<Void> starts) throws Exception {
        HostTestSupport.Captured output = HostTestSupport.captureOutAndErr();
        try (output) {
            starts.call();
        }
        return output.text();
    }
}
