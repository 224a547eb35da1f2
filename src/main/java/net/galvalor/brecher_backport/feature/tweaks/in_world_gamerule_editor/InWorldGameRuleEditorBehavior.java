/*
 * Server-side logic for reading and editing a world's game rules on a player's request, gated by
 * the feature switch and a permission check. sendSnapshot sends every rule id with its current
 * string value, and applyUpdate applies id/value entries, then tells qualifying players about each
 * accepted change. Reads and writes both walk the rule visitor on class_1928: snapshot turns each
 * visited rule into an entry, while setters builds a per-call map from rule id to a RuleSetter
 * bound to one class_1928 instance and server. rulesFromSnapshot and changedEntries rebuild and
 * diff whole snapshots without a server.
 */
package net.galvalor.brecher_backport.feature.tweaks.in_world_gamerule_editor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1928;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.network.InWorldGameRuleEntry;
import net.galvalor.brecher_backport.network.InWorldGameRuleValuesPayload;
import net.galvalor.brecher_backport.platform.Services;

public final class InWorldGameRuleEditorBehavior {
    private InWorldGameRuleEditorBehavior() {
    }

    public static boolean enabled() {
        return CommonInit.features().isEnabled(InWorldGameRuleEditorRegistrar.FEATURE);
    }

    public static void sendSnapshot(class_3222 player) {
        boolean enabled = enabled();
        if (!enabled) {
            return;
        }
        // enabled is already true here, so this check fails only on the player's permission
        // result; the request is logged and dropped without any reply.
        if (!allows(enabled, player.method_5687(2))) {
            Constants.LOG.warn("Player {} tried to request game rule values without required permissions", player.method_7334().getName());
            return;
        }

        // The snapshot is read from the rules of the player's own world.
        Services.network().sendToPlayer(player, new InWorldGameRuleValuesPayload(snapshot(player.method_37908().method_8450())));
    }

    /**
     * Returns how many entries were accepted, or 0 when the feature is off, permission is missing
     * or the player has no server.
     */
    public static int applyUpdate(class_3222 player, List<InWorldGameRuleEntry> entries) {
        boolean enabled = enabled();
        if (!enabled) {
            return 0;
        }
        if (!allows(enabled, player.method_5687(2))) {
            Constants.LOG.warn("Player {} tried to set game rule values without required permissions", player.method_7334().getName());
            return 0;
        }

        MinecraftServer server = player.method_5682();
        if (server == null) {
            return 0;
        }

        // Entries are applied in list order; unknown ids and rejected values are skipped rather
        // than aborting the rest.
        List<InWorldGameRuleEntry> applied = applyAcceptedEntries(player.method_37908().method_8450(), server, entries);
        // Nothing is broadcast when every entry was rejected.
        if (!applied.isEmpty()) {
            broadcastChanges(server, applied);
        }
        return applied.size();
    }

    public static List<InWorldGameRuleEntry> snapshot(class_1928 rules) {
        List<InWorldGameRuleEntry> entries = new ArrayList<>();
        // The visitor calls this generic hook once per registered rule, so the snapshot holds one
        // entry for every rule.
        class_1928.method_20744(new class_1928.class_4311() {
            @Override
            public <T extends class_1928.class_4315<T>> void method_20762(class_1928.class_4313<T> key, class_1928.class_4314<T> type) {
                entries.add(new InWorldGameRuleEntry(key.method_20771(), rules.method_20746(key).method_20779()));
            }
        });
        // The returned list is immutable.
        return List.copyOf(entries);
    }

    /**
     * Values are compared as strings; an id absent from initial makes before.get return null, so
     * that entry always counts as changed.
     */
    public static List<InWorldGameRuleEntry> changedEntries(class_1928 initial, class_1928 edited) {
        Map<String, String> before = asMap(snapshot(initial));
        List<InWorldGameRuleEntry> changed = new ArrayList<>();
        for (InWorldGameRuleEntry entry : snapshot(edited)) {
            if (!entry.value().equals(before.get(entry.id()))) {
                changed.add(entry);
            }
        }
        return List.copyOf(changed);
    }

    /**
     * Accepts a snapshot only if it lists exactly the ids of a fresh class_1928, each once. For
     * example, ids a, a, b give 3 entries but 2 unique ids and are rejected.
     */
    public static Optional<class_1928> rulesFromSnapshot(List<InWorldGameRuleEntry> entries) {
        Set<String> expectedIds = new LinkedHashSet<>();
        snapshot(new class_1928()).forEach(entry -> expectedIds.add(entry.id()));
        Set<String> actualIds = new LinkedHashSet<>();
        entries.forEach(entry -> actualIds.add(entry.id()));
        if (entries.size() != actualIds.size() || !actualIds.equals(expectedIds)) {
            Constants.LOG.warn(
                    "Ignoring incomplete or incompatible in-world game-rule snapshot: expected {} unique target rules, received {} entries covering {} unique ids",
                    expectedIds.size(), entries.size(), actualIds.size()
            );
            return Optional.empty();
        }

        class_1928 rules = new class_1928();
        // The entries are applied to a fresh rule set with a null server, so no server is
        // notified; a single rejected or unknown entry makes the accepted count fall short and
        // voids the whole snapshot.
        if (applyAcceptedEntries(rules, null, entries).size() != entries.size()) {
            Constants.LOG.warn("Ignoring in-world game-rule snapshot with an invalid value");
            return Optional.empty();
        }
        return Optional.of(rules);
    }

    /**
     * Unlike applyUpdate, this runs with no feature, permission or broadcast checks; the caller
     * supplies the rules and server.
     */
    public static int applyEntries(class_1928 rules, MinecraftServer server, List<InWorldGameRuleEntry> entries) {
        return applyAcceptedEntries(rules, server, entries).size();
    }

    /**
     * Package-private so the game test can check the gate truth table directly.
     */
    static boolean allows(boolean featureEnabled, boolean hasGamemasterPermission) {
        return featureEnabled && hasGamemasterPermission;
    }

    /**
     * Returns each accepted entry with the value the rule reports after the set, not the raw
     * input. Duplicate ids are applied in turn, so the last one wins.
     */
    private static List<InWorldGameRuleEntry> applyAcceptedEntries(class_1928 rules, MinecraftServer server, List<InWorldGameRuleEntry> entries) {
        // The setters close over this rules and server, so the map is rebuilt on every call rather
        // than shared.
        Map<String, RuleSetter> setters = setters(rules, server);
        List<InWorldGameRuleEntry> applied = new ArrayList<>();
        for (InWorldGameRuleEntry entry : entries) {
            RuleSetter setter = setters.get(entry.id());
            if (setter == null) {
                Constants.LOG.warn("Ignoring unknown in-world game rule '{}'", entry.id());
                continue;
            }

            Object setResult = setter.set(entry.value());
            // A setter signals rejection with null, which fails this instanceof test.
            if (setResult instanceof String canonicalValue) {
                applied.add(new InWorldGameRuleEntry(entry.id(), canonicalValue));
            } else {
                Constants.LOG.warn("Ignoring invalid value '{}' for in-world game rule '{}'", entry.value(), entry.id());
            }
        }
        return List.copyOf(applied);
    }

    private static Map<String, String> asMap(List<InWorldGameRuleEntry> entries) {
        Map<String, String> values = new LinkedHashMap<>();
        entries.forEach(entry -> values.put(entry.id(), entry.value()));
        return values;
    }

    /**
     * Builds one setter per boolean-typed and integer-typed rule that the visitor reports; a rule
     * of any other type gets no setter, so its id is treated as unknown.
     */
    private static Map<String, RuleSetter> setters(class_1928 rules, MinecraftServer server) {
        Map<String, RuleSetter> setters = new LinkedHashMap<>();
        class_1928.method_20744(new class_1928.class_4311() {
            @Override
            public void method_27329(class_1928.class_4313<class_1928.class_4310> key, class_1928.class_4314<class_1928.class_4310> type) {
                setters.put(key.method_20771(), value -> {
                    // The match is exact and case-sensitive: "TRUE" or " true" is rejected, so
                    // parseBoolean only ever sees a valid literal.
                    if (!("true".equals(value) || "false".equals(value))) {
                        return null;
                    }
                    rules.method_20746(key).method_20758(Boolean.parseBoolean(value), server);
                    return rules.method_20746(key).method_20779();
                });
            }

            @Override
            public void method_27330(class_1928.class_4313<class_1928.class_4312> key, class_1928.class_4314<class_1928.class_4312> type) {
                setters.put(key.method_20771(), value -> {
                    class_1928.class_4312 rule = rules.method_20746(key);
                    if (!rule.method_27332(value)) {
                        return null;
                    }
                    // Re-apply the parsed value through the setter that notifies the server
                    rule.method_35236(rule.method_20763(), server);
                    return rule.method_20779();
                });
            }
        });
        return setters;
    }

    /**
     * Sends one "commands.gamerule.set" message per distinct id, using the last accepted value
     * when an id appears more than once.
     */
    private static void broadcastChanges(MinecraftServer server, List<InWorldGameRuleEntry> requestedEntries) {
        Map<String, String> entries = asMap(requestedEntries);
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            class_2561 message = class_2561.method_43469("commands.gamerule.set", entry.getKey(), entry.getValue());
            // Only players whose profile passes the player list's method_14569 check receive the
            // message.
            server.method_3760().method_14571().stream()
                    .filter(operator -> server.method_3760().method_14569(operator.method_7334()))
                    .forEach(operator -> operator.method_43496(message));
        }
    }

    /**
     * Returns the rule's stored string value after a successful set, or null when the input is
     * rejected.
     */
    @FunctionalInterface
    private interface RuleSetter {
        String set(String value);
    }
}
