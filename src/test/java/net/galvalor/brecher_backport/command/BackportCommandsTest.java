/*
 * Drives every command the mod registers through one Fabric-hosted dedicated server. The JUnit
 * class stays outside the host's loader: the setup has FabricServerHost.callInside run
 * Inside.start inside it, which starts the server, logs in a player whose connection records
 * custom payloads, and returns a Consumer that runs an Inside check by method name. Each test
 * passes only its check's name, so all checks share that server, that player and the recorded
 * payloads, and teardown sends "stop" through the same runner. Console output arrives as
 * translation keys with their arguments in parentheses, which the checks match by prefix or
 * pattern.
 */
package net.galvalor.brecher_backport.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import host.fabric.FabricServerHost;

import net.galvalor.brecher_backport.HostTestSupport;
import net.galvalor.brecher_backport.content.component.attack.AttackAnimationType;
import net.galvalor.brecher_backport.feature.BackportFeatures;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorIcon;
import net.galvalor.brecher_backport.feature.chase_the_skies.locator.LocatorIconCarrier;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogClearPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogReadyPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogShowPayload;
import net.galvalor.brecher_backport.feature.tweaks.dialog.DialogSnapshotPayload;
import net.galvalor.brecher_backport.feature.tweaks.command_pack_b.swing.SwingAnimationAccess;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2598;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7648;
import net.minecraft.class_8791;
import net.minecraft.class_8710;
import net.minecraft.class_8792;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Every command the mod registers, typed at the console of the Fabric start's dedicated server with
 * a player logged in: each prints what its code computes and the state it changes reads back from
 * the level or the entity; a mistaken line prints the command's own error. The checks run inside
 * the host's loader (see {@link Inside}) on one server shared by the test methods; a second start
 * with two features off checks the gates.
 */
class BackportCommandsTest {
    /**
     * Every start of the Fabric host, the shared one and the one in featuresOff, reads these
     * resources.
     */
    private static final Path RESOURCES = Path.of("src/fabric/resources");
    /**
     * The runner Inside.start returns; it stays null when the start throws.
     */
    private static Consumer<String> inside;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void start() throws Exception {
        // With no config file the shared server runs the default features; the dialog pack gives
        // the world the data pack whose dialog the dialog check shows.
        HostTestSupport.removeConfig();
        HostTestSupport.writeDialogPack();
        // The cast holds across loaders because Consumer is a JDK type, seen the same from both
        // sides; only the lambda behind it comes from the host's loader.
        inside = (Consumer<String>) FabricServerHost.callInside(RESOURCES, false, Inside.class, "start", new Class<?>[0]);
    }

    @AfterAll
    static void stop() throws Exception {
        // The null guard skips stopping a server that never started, so the cleanup of config and
        // pack still runs.
        if (inside != null) inside.accept("stop");
        HostTestSupport.removeConfig();
        HostTestSupport.removeDialogPack();
    }

    /**
     * Each test only names an Inside check; assertion failures inside come back as the same Error
     * the runner rethrows, so the report shows the check's own message.
     */
    @Test
    void featuresListsEveryFeatureWithTheEnabledCount() {
        inside.accept("features");
    }

    @Test
    void rotateTurnsTheSelectedEntity() {
        inside.accept("rotate");
    }

    @Test
    void attributeBaseResetRestoresTheDefault() {
        inside.accept("attribute");
    }

    @Test
    void strictSetblockFillAndClonePlaceBlocks() {
        inside.accept("strict");
    }

    @Test
    void stopwatchRunsAndExecuteTestsIt() {
        inside.accept("stopwatch");
    }

    @Test
    void unpublishIsAbsentOnADedicatedServer() {
        inside.accept("unpublish");
    }

    @Test
    void computePrintsTheProviderValue() {
        inside.accept("compute");
    }

    @Test
    void posteffectAddsListsAndRemoves() {
        inside.accept("posteffect");
    }

    @Test
    void swingStartsTheAnimationOnTheTarget() {
        inside.accept("swing");
    }

    @Test
    void waypointListsTheDimension() {
        inside.accept("waypoint");
    }

    @Test
    void versionPrintsTheGameVersion() {
        inside.accept("version");
    }

    @Test
    void dialogShowsADataPackDialogAndClearsIt() {
        inside.accept("dialog");
    }

    /** A second start whose config turns a register-once and a register-always feature off. */
    @Test
    void featuresOffAreAbsentOrRefused() throws Exception {
        // Under this config featuresOff expects swing to be missing from the command tree, while
        // stopwatch stays in it yet answers as unknown.
        HostTestSupport.withConfig("{\"features\": {\"swing_command\": false, \"stopwatch_command\": false}}",
                () -> FabricServerHost.callInside(RESOURCES, false, Inside.class, "featuresOff", new Class<?>[0]));
    }

    /** The checks, loaded by the host's transforming loader with the mod's mixins applied. */
    static final class Inside {
        /**
         * Set by start and shared by all checks; featuresOff points it at its own second server,
         * so the console helpers talk to that one.
         */
        private static MinecraftServer server;
        private static class_3222 player;
        /** The payloads sent to Steve's connection. */
        private static final List<class_8710> sent = new ArrayList<>();

        /** Starts the server, logs Steve in, and answers a runner of this class's checks by name. */
        static Consumer<String> start() throws Exception {
            // The only start of the shared server; each later check runs against it in whatever
            // order JUnit calls the tests.
            server = FabricServerHost.startServer(RESOURCES, false);
            player = login("Steve");
            // The name must match a no-argument static method of Inside exactly; an unknown name
            // raises NoSuchMethodException, which ends as an IllegalStateException.
            return name -> {
                try {
                    Method check = Inside.class.getDeclaredMethod(name);
                    check.setAccessible(true);
                    check.invoke(null);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective call: an AssertionFailedError is an Error and passes
                    // through unchanged, while a checked exception such as the
                    // InterruptedException of the stopwatch check is wrapped.
                    if (e.getCause() instanceof Error error) throw error;
                    if (e.getCause() instanceof RuntimeException failure) throw failure;
                    throw new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
        }

        /** As FabricServerHost.start logs a {@code --player} in. */
        private static class_3222 login(String name) {
            // The name-based UUID of "OfflinePlayer:" plus the name, so the same name gets the
            // same UUID on every start.
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
            class_3222 joined = new class_3222(server, server.method_30002(), profile, class_8791.method_53821());
            // The override copies the payload of each class_2658 packet into sent before passing
            // the packet on, which lets the dialog check see exactly what the player would
            // receive.
            class_2535 connection = new class_2535(class_2598.field_11941) {
                @Override
                public void method_52906(class_2596<?> packet, class_7648 callbacks, boolean flush) {
                    if (packet instanceof class_2658 custom) sent.add(custom.comp_1646());
                    super.method_52906(packet, callbacks, flush);
                }
            };
            // The player joins with the recording connection above, so payloads later sent to this
            // player pass through the override.
            server.method_3760().method_14570(connection, joined, class_8792.method_53824(profile, false));
            return joined;
        }

        private static void stop() {
            server.method_3782();
        }

        /** Runs one console line as the start does; answers what the console printed. */
        private static List<String> console(String line) {
            return HostTestSupport.console(server, line);
        }

        /**
         * Requires exactly one printed line; the failure message lists everything that was
         * printed.
         */
        private static String one(String line) {
            List<String> printed = console(line);
            assertEquals(1, printed.size(), line + " printed " + printed);
            return printed.getFirst();
        }

        /**
         * Only a prefix is compared, so an expectation may stop before arguments it does not pin,
         * such as the name list after commands.rotate.success(.
         */
        private static void prints(String line, String expected) {
            String printed = one(line);
            assertTrue(printed.startsWith(expected), line + " printed " + printed + ", not " + expected);
        }

        @SuppressWarnings("unchecked")
        private static <T extends class_1297> T summon(class_1299<T> type, String at) {
            // Summons through the console, then scans the entities of server.method_30002() for
            // that type; the last match wins, and the result is null if none is found.
            prints("summon " + class_1299.method_5890(type) + " " + at, "commands.summon.success");
            T found = null;
            for (class_1297 entity : server.method_30002().method_27909()) {
                if (entity.method_5864() == type) found = (T) entity;
            }
            return found;
        }

        static void features() {
            List<String> printed = console("brecherbackport features");
            // Group 1 is the enabled count and group 2 the declared count, both taken from the
            // first printed line.
            Matcher header = Pattern.compile("commands\\.brecher_backport\\.features\\.header\\((\\d+), (\\d+)\\)")
                    .matcher(printed.getFirst());
            assertTrue(header.matches(), printed.getFirst());
            int declared = BackportFeatures.all().size();
            assertEquals(declared, Integer.parseInt(header.group(2)));
            // A line counts as on when it ends with the enabled key; the header's first number
            // must equal that count.
            long on = printed.stream().filter(line -> line.endsWith("commands.brecher_backport.features.enabled())")).count();
            assertEquals(on, Integer.parseInt(header.group(1)), "the header counts the lines that say on");
            assertEquals(declared, printed.stream().filter(line -> line.startsWith("commands.brecher_backport.features.line(")).count());
            // A misspelled subcommand draws the dispatcher's own incorrect-argument message, not
            // one of the mod's keys.
            prints("brecherbackport feature", "Incorrect argument for command");
        }

        static void rotate() {
            class_1309 pig = summon(class_1299.field_6093, "10 64 10");
            prints("rotate @e[type=minecraft:pig,limit=1] 30 45", "commands.rotate.success(");
            assertEquals(30.0F, pig.method_36454());
            assertEquals(45.0F, pig.method_36455());
            prints("rotate @n[type=minecraft:pig] facing 10 64 20", "commands.rotate.success(");
            // The pig stands at 10 64 10 and the target is 10 64 20: the offset is 0 in x and +10
            // in z, straight south, which is yaw 0.
            assertEquals(0.0F, pig.method_36454(), "facing south (+z) is yaw 0");
            prints("rotate Steve 90 0", "commands.rotate.success(Steve)");
            // A selector that may choose several entities is refused by the single-entity argument.
            prints("rotate @e 30 45", "argument.entity.toomany");
            // An unknown entity type in the selector fails while the argument is parsed, before
            // any entity is chosen.
            prints("rotate @e[type=minecraft:nope] 30 45", "argument.entity.options.type.invalid");
            pig.method_31472();
        }

        static void attribute() {
            // Uses console rather than prints because only the resulting base value is checked,
            // not the printed line.
            console("attribute Steve minecraft:generic.max_health base set 5");
            assertEquals(5.0, player.method_45326(class_5134.field_23716));
            // The reset line carries the default, 20.0, and the base value read back afterwards
            // must match it.
            prints("attribute @p minecraft:generic.max_health base reset",
                    "commands.attribute.base_value.reset.success(attribute.name.generic.max_health(), Steve, 20.0)");
            assertEquals(20.0, player.method_45326(class_5134.field_23716));
            class_1309 chicken = summon(class_1299.field_6132, "16 64 16");
            // The chicken has no luck attribute, so reset answers no_attribute instead of a value.
            prints("attribute @n[type=minecraft:chicken] minecraft:generic.luck base reset", "commands.attribute.failed.no_attribute");
            chicken.method_31472();
        }

        static void strict() {
            class_3218 level = server.method_30002();
            prints("setblock 3 70 3 minecraft:stone strict", "commands.setblock.success(3, 70, 3)");
            assertEquals(class_2246.field_10340, level.method_8320(new class_2338(3, 70, 3)).method_26204());
            // The same stone placed again at the same spot changes nothing, so strict setblock
            // reports failure.
            prints("setblock 3 70 3 minecraft:stone strict", "commands.setblock.failed");
            // The fill region is 2 by 1 by 2 blocks, 4 in all, which is the count printed.
            prints("fill 4 70 4 5 70 5 minecraft:stone strict", "commands.fill.success(4)");
            assertEquals(class_2246.field_10340, level.method_8320(new class_2338(5, 70, 5)).method_26204());
            // A one-block source copied to 8 70 8 gives a count of 1, and the stone placed earlier
            // at 3 70 3 shows up at the destination.
            prints("clone 3 70 3 3 70 3 8 70 8 strict", "commands.clone.success(1)");
            assertEquals(class_2246.field_10340, level.method_8320(new class_2338(8, 70, 8)).method_26204());
            prints("setblock 3 71 3 minecraft:nope strict", "argument.block.id.invalid");
        }

        static void stopwatch() throws InterruptedException {
            prints("stopwatch create brecher_backport:lap", "commands.stopwatch.create.success(brecher_backport:lap)");
            prints("stopwatch create brecher_backport:lap", "commands.stopwatch.already_exists");
            double first = elapsed(one("stopwatch query brecher_backport:lap"));
            // A 30 ms sleep means the second query must read at least 0.03 s more than the first.
            Thread.sleep(30);
            double second = elapsed(one("stopwatch query brecher_backport:lap"));
            assertTrue(second >= first + 0.03, first + " then " + second);
            // The range 0.03.. has no upper bound, so it passes for any elapsed time of at least
            // 0.03 s, which the sleep above guarantees.
            prints("execute if stopwatch brecher_backport:lap 0.03..", "commands.execute.conditional.pass");
            prints("execute unless stopwatch brecher_backport:lap 0.03..", "commands.execute.conditional.fail");
            prints("stopwatch restart brecher_backport:lap", "commands.stopwatch.restart.success(brecher_backport:lap)");
            // Restart begins the timing again, so the next reading falls below the one taken after
            // the sleep.
            assertTrue(elapsed(one("stopwatch query brecher_backport:lap")) < second);
            prints("stopwatch remove brecher_backport:lap", "commands.stopwatch.remove.success(brecher_backport:lap)");
            prints("stopwatch query brecher_backport:lap", "commands.stopwatch.does_not_exist");
            // On a removed stopwatch the execute condition answers with the stopwatch's own error
            // instead of a pass or fail.
            prints("execute if stopwatch brecher_backport:lap 0..", "commands.stopwatch.does_not_exist");
        }

        private static double elapsed(String printed) {
            // The class [0-9.E-] also admits exponent notation such as 3.2E-4, which
            // Double.toString gives for very short times.
            Matcher query = Pattern.compile("commands\\.stopwatch\\.query\\(brecher_backport:lap, ([0-9.E-]+)\\)").matcher(printed);
            assertTrue(query.matches(), printed);
            return Double.parseDouble(query.group(1));
        }

        static void unpublish() {
            // Registered only where the platform is a client; a dedicated server does not know it.
            prints("unpublish", "Unknown or incomplete command");
        }

        static void compute() {
            // An integer provider prints the exact form; a float prints the rounded form with a
            // second argument.
            prints("compute default integer 7", "command.compute.result.unnamed.exact(7)");
            prints("compute entity Steve float 2.5", "command.compute.result.unnamed.rounded(2.5, 2)");
            // An id in place of an inline value is looked up as a resource, and an unknown one
            // fails there.
            prints("compute default integer brecher_backport:nope", "argument.resource.not_found");
            // A list that mixes number types is wrapped by the SNBT parser; it computes as the typed one.
            prints("compute default float {type:'minecraft:mul',inputs:[1.5f,3.0f]}", "command.compute.result.unnamed.rounded(4.5, 4)");
            prints("compute default float {type:'minecraft:mul',inputs:[1.5,3]}", "command.compute.result.unnamed.rounded(4.5, 4)");
            // 65536^4 is 2^64: the product is refused rather than wrapped to 0.
            prints("compute default integer {type:'minecraft:mul',inputs:[65536,65536,65536,65536]}",
                    "command.compute.result.unnamed.invalid");
        }

        static void posteffect() {
            // With only the logged-in player online, @a adds the effect to that one player.
            prints("posteffect add @a brecher_backport:blur", "commands.posteffect.add.success");
            prints("posteffect list Steve", "commands.posteffect.list.success(Steve, 1, brecher_backport:blur)");
            // Adding an effect the player already has fails, which shows that the first add stuck.
            prints("posteffect add Steve brecher_backport:blur", "commands.posteffect.add.failed");
            prints("posteffect remove @p brecher_backport:blur", "commands.posteffect.remove.success");
            prints("posteffect list Steve", "commands.posteffect.list.empty(Steve)");
            // After the remove the list is empty, so clear has nothing to remove and fails.
            prints("posteffect clear Steve", "commands.posteffect.clear.failed");
        }

        static void swing() {
            class_1309 sheep = summon(class_1299.field_6115, "12 64 12");
            // The duration 12t is written in ticks; the animation access must then read a duration
            // of 12 and the type STAB.
            prints("swing @e[type=minecraft:sheep] offhand stab 12t", "commands.swing.success.single(");
            assertTrue(sheep.field_6252);
            assertEquals(class_1268.field_5810, sheep.field_6266);
            assertEquals(AttackAnimationType.STAB, ((SwingAnimationAccess) sheep).brecherBackport$currentSwingAnimation().type());
            assertEquals(12, ((SwingAnimationAccess) sheep).brecherBackport$currentSwingAnimation().duration());
            // spin is not an animation type name, so the argument itself is refused.
            prints("swing @e[type=minecraft:sheep] mainhand spin", "argument.swing_animation.invalid");
            sheep.method_31472();
        }

        static void waypoint() {
            class_1309 cow = summon(class_1299.field_6085, "14 64 14");
            server.method_3748(() -> true);  // a server tick: the level ticks Steve, a transmitter, and the cow, none
            class_2338 at = player.method_24515();
            // The expected line is built from the player's current block position, with one
            // waypoint in minecraft:overworld.
            prints("waypoint list", "commands.waypoint.list.success(1, minecraft:overworld, Steve ["
                    + at.method_10263() + ", " + at.method_10264() + ", " + at.method_10260() + "])");
            prints("waypoint modify Steve color red", "commands.waypoint.modify.color(red)");
            prints("waypoint modify @p style set brecher_backport:bowtie", "commands.waypoint.modify.style()");
            // The color set above stays when the style is changed: the icon holds the bowtie style
            // together with the red color, 0xFF5555.
            assertEquals(new LocatorIcon(class_2960.method_60655("brecher_backport", "bowtie"), Optional.of(0xFF5555)),
                    ((LocatorIconCarrier) player).brecherBackport$locatorState().icon());
            // The cow is not among the listed waypoints, so modifying it is refused by the
            // argument.
            prints("waypoint modify @n[type=minecraft:cow] color reset", "argument.waypoint.invalid");
            cow.method_31472();
        }

        static void version() {
            List<String> printed = console("version");
            assertEquals("commands.version.header()", printed.getFirst());
            assertTrue(printed.contains("commands.version.name(1.21.1)"), printed.toString());
            // The protocol line must show a decimal number and a lowercase hex number.
            assertTrue(printed.stream().anyMatch(line -> line.matches("commands\\.version\\.protocol\\((\\d+), 0x[0-9a-f]+\\)")),
                    printed.toString());
            // Exactly ten lines, with the header first.
            assertEquals(10, printed.size());
        }

        @SuppressWarnings("unchecked")
        static void dialog() {
            // The world's data pack published HostTestSupport.DIALOG at start. Steve's client has not
            // said it is ready: the show is queued, and a clear drops it; nothing is sent yet.
            sent.clear();  // what the other checks sent
            prints("dialog show Steve " + HostTestSupport.DIALOG, "commands.dialog.show.single(Steve)");
            prints("dialog clear @a", "commands.dialog.clear.single(Steve)");
            assertEquals(List.of(), sent);
            // An unknown dialog id is refused while the argument is parsed.
            prints("dialog show Steve brecher_backport:nope", "argument.resource_or_id.no_such_element");
            // A name with no online player fails before any dialog is queued.
            prints("dialog show Nobody " + HostTestSupport.DIALOG, "argument.entity.notfound.player");
            // Ready, as Steve's client says it through the mod's receiver: the snapshot comes, then
            // each show and clear goes out at its revision.
            ServerPlayNetworking.PlayPayloadHandler<DialogReadyPayload> ready =
                    (ServerPlayNetworking.PlayPayloadHandler<DialogReadyPayload>) ServerPlayNetworking.RECEIVERS.get(DialogReadyPayload.TYPE);
            // Calls the handler registered for DialogReadyPayload.TYPE directly, with a context
            // that gives this server and this player, as the player's client would trigger it.
            ready.receive(DialogReadyPayload.INSTANCE, new ServerPlayNetworking.Context() {
                public MinecraftServer server() { return server; }
                public class_3222 player() { return player; }
                public PacketSender responseSender() { return null; }
            });
            // The first payload after ready must be a snapshot; the show and clear that follow
            // carry its revision.
            DialogSnapshotPayload snapshot = (DialogSnapshotPayload) sent.getFirst();
            prints("dialog show Steve " + HostTestSupport.DIALOG, "commands.dialog.show.single(Steve)");
            prints("dialog clear Steve", "commands.dialog.clear.single(Steve)");
            // Exactly three payloads: the snapshot, then a show and a clear at the snapshot's
            // revision; the show cleared before ready is not sent again.
            assertEquals(List.of(snapshot, new DialogShowPayload(snapshot.revision(), class_2960.method_60654(HostTestSupport.DIALOG)),
                    new DialogClearPayload(snapshot.revision())), sent);
        }

        static void featuresOff() throws Exception {
            // A second server, separate from the shared one, under the config written by
            // featuresOff…; the finally block below stops it even when a check fails.
            server = FabricServerHost.startServer(RESOURCES, false);
            try {
                // swing is read once at registration: absent; stopwatch is registered, and refused.
                assertFalse(server.method_3734().method_9235().getRoot().getChildren().stream()
                        .anyMatch(node -> node.getName().equals("swing")));
                prints("swing @e stab", "Unknown or incomplete command");
                assertTrue(server.method_3734().method_9235().getRoot().getChild("stopwatch") != null);
                // The node exists, as checked above, yet running it gets the same unknown-command
                // message as the absent swing.
                prints("stopwatch create brecher_backport:lap", "Unknown or incomplete command");
            } finally {
                server.method_3782();
            }
        }
    }
}
