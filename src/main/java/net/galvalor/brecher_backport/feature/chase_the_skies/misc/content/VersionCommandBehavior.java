package net.galvalor.brecher_backport.feature.chase_the_skies.misc.content;

import com.mojang.brigadier.CommandDispatcher;

import java.time.format.DateTimeFormatter;
import java.util.List;

import net.minecraft.class_155;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3264;
import net.minecraft.class_6489;
import net.minecraft.class_6595;
import net.galvalor.brecher_backport.CommonInit;

/**
 * The 1.21.6 {@code /version} diagnostic: prints the running game's version facts, one line each,
 * under the keys ChaseMiscContentRegistrar declares.
 */
public final class VersionCommandBehavior {
    private VersionCommandBehavior() {
    }

    /**
     * Register-always: the requirement reads the feature on every use. On a dedicated server the
     * command needs level 2; in a single-player world anyone may ask, as in vanilla.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, boolean dedicated) {
        int level = dedicated ? 2 : 0;
        dispatcher.register(class_2170.method_9247("version")
                .requires(source -> CommonInit.features().isEnabled(ChaseMiscContentRegistrar.VERSION_COMMAND)
                        && source.method_9259(level))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    source.method_9226(() -> class_2561.method_43471("commands.version.header"), false);
                    for (class_2561 line : lines(class_155.method_16673())) {
                        source.method_9226(() -> line, false);
                    }
                    return 1;
                }));
    }

    /**
     * One line per fact, in the order of the declared keys. The protocol is shown in decimal and
     * in hex, the build time as an ISO instant.
     */
    private static List<class_2561> lines(class_6489 version) {
        class_6595 save = version.method_37912();
        int protocol = version.method_48020();
        return List.of(
                class_2561.method_54159("commands.version.id", version.method_48018()),
                class_2561.method_54159("commands.version.name", version.method_48019()),
                class_2561.method_54159("commands.version.data", save.method_38494()),
                class_2561.method_54159("commands.version.series", save.method_38495()),
                class_2561.method_54159("commands.version.protocol", protocol, "0x" + Integer.toHexString(protocol)),
                class_2561.method_54159("commands.version.build_time",
                        DateTimeFormatter.ISO_INSTANT.format(version.method_48021().toInstant())),
                class_2561.method_54159("commands.version.pack.resource", version.method_48017(class_3264.field_14188)),
                class_2561.method_54159("commands.version.pack.data", version.method_48017(class_3264.field_14190)),
                class_2561.method_43471(version.method_48022() ? "commands.version.stable.yes" : "commands.version.stable.no"));
    }
}
