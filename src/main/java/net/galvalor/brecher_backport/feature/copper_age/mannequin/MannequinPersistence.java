/*
 * Converts mannequin state between a compound tag and the Loaded record, keeping a versioned
 * payload under "brecher_backport" beside the mannequin keys. read gives each missing or
 * unparsable key a fixed default, so one bad key never discards the rest. write normalizes what it
 * stores so that read recovers the same state: unknown poses become the default pose, and a hidden
 * or default description is dropped. Layer visibility is a bitmask in memory and a list of hidden
 * layer names in the tag.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import java.util.Arrays;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1306;
import net.minecraft.class_1664;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2509;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_4050;
import net.minecraft.class_8824;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;

/**
 * NBT persistence for mannequin state alongside the versioned Brecher payload.
 */
public final class MannequinPersistence {
    public static final int SCHEMA = 1;
    /**
     * Bitwise OR of the method_7430 mask of every class_1664 value, meaning every layer is
     * visible; also the fallback whenever the hidden-layer list can't be used.
     */
    public static final byte ALL_LAYERS = (byte) Arrays.stream(class_1664.values())
            .mapToInt(class_1664::method_7430)
            .reduce(0, (left, right) -> left | right);
    /**
     * Only these poses are read back or written; any other pose is replaced by
     * class_4050.field_18076.
     */
    public static final Set<class_4050> VALID_POSES = Set.of(
            class_4050.field_18076,
            class_4050.field_18081,
            class_4050.field_18079,
            class_4050.field_18077,
            class_4050.field_18078);
    /**
     * Fallback description; MannequinRegistrar gives its translation key the lang text "NPC".
     */
    public static final class_2561 DEFAULT_DESCRIPTION = class_2561.method_43471("entity.minecraft.mannequin.label");

    private MannequinPersistence() {
    }

    public static Loaded read(class_2487 root) {
        VersionedTag.Payload payload = VersionedTag.read(
                root, "brecher_backport", SCHEMA, VersionedTag.NO_MIGRATION);
        MannequinProfile profile = root.method_10545("profile")
                ? MannequinProfile.CODEC.parse(class_2509.field_11560, root.method_10580("profile"))
                        .result()
                        .orElse(MannequinProfile.EMPTY)
                : MannequinProfile.EMPTY;
        byte visible = root.method_10573("hidden_layers", 9)
                ? visibleLayers(root.method_10554("hidden_layers", 8))
                : ALL_LAYERS;
        // main_hand is stored as a string and decoded by class_1306.field_45121; an unparsable
        // value gives class_1306.field_6183.
        class_1306 mainArm = class_1306.field_45121.parse(
                class_2509.field_11560,
                class_2519.method_23256(root.method_10558("main_hand")))
                .result()
                .orElse(class_1306.field_6183);
        class_4050 pose = readPose(root.method_10558("pose")).orElse(class_4050.field_18076);
        boolean immovable = root.method_10577("immovable");
        boolean hideDescription = root.method_10577("hide_description");
        class_2561 description = root.method_10545("description")
                ? class_8824.field_46597.parse(class_2509.field_11560, root.method_10580("description"))
                        .result()
                        .orElse(DEFAULT_DESCRIPTION)
                : DEFAULT_DESCRIPTION;
        return new Loaded(
                profile,
                visible,
                mainArm,
                pose,
                immovable,
                description,
                hideDescription,
                payload);
    }

    public static void write(
            class_2487 root,
            VersionedTag.Payload preserved,
            MannequinProfile profile,
            byte visibleLayers,
            class_1306 mainArm,
            class_4050 pose,
            boolean immovable,
            class_2561 description,
            boolean hideDescription) {
        // If the profile fails to encode, whatever "profile" key root already holds is left as it
        // was.
        MannequinProfile.CODEC.encodeStart(class_2509.field_11560, profile)
                .result()
                .ifPresent(value -> root.method_10566("profile", value));
        root.method_10566("hidden_layers", hiddenLayers(visibleLayers));
        root.method_10582("main_hand", mainArm.method_15434());
        root.method_10582("pose", serializedPose(VALID_POSES.contains(pose) ? pose : class_4050.field_18076));
        root.method_10556("immovable", immovable);
        // Neither a hidden description nor an unhidden default one is stored; read rebuilds both
        // cases from DEFAULT_DESCRIPTION.
        if (hideDescription) {
            root.method_10556("hide_description", true);
            root.method_10551("description");
        } else {
            root.method_10551("hide_description");
            if (DEFAULT_DESCRIPTION.equals(description)) {
                root.method_10551("description");
            } else {
            class_8824.field_46597.encodeStart(class_2509.field_11560, description)
                    .result()
                    .ifPresent(value -> root.method_10566("description", value));
            }
        }

        // A payload flagged fromFuture is kept unchanged; any other is re-stamped with SCHEMA and
        // the flag cleared.
        VersionedTag.Payload current = preserved.fromFuture()
                ? preserved
                : new VersionedTag.Payload(preserved.tag(), SCHEMA, false);
        VersionedTag.write(root, "brecher_backport", current);
    }

    /**
     * Parses a pose name case-insensitively with Locale.ROOT; null, blank, unknown names and poses
     * outside VALID_POSES all give an empty result.
     */
    public static Optional<class_4050> readPose(String value) {
        if (value == null || value.isBlank()) {
            return Optional.empty();
        }
        try {
            class_4050 pose = class_4050.valueOf(
                    value.toUpperCase(Locale.ROOT));
            return VALID_POSES.contains(pose) ? Optional.of(pose) : Optional.empty();
        } catch (IllegalArgumentException invalidPose) {
            return Optional.empty();
        }
    }

    public static String serializedPose(class_4050 pose) {
        return pose.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Lists the method_7429 name of every part whose bit is clear in visible; for example
     * ALL_LAYERS gives an empty list and 0 lists every part.
     */
    public static class_2499 hiddenLayers(byte visible) {
        class_2499 hidden = new class_2499();
        for (class_1664 part : class_1664.values()) {
            if ((visible & part.method_7430()) == 0) {
                hidden.add(class_2519.method_23256(part.method_7429()));
            }
        }
        return hidden;
    }

    /**
     * Starts from ALL_LAYERS and clears the bit of each named part. It is all-or-nothing: a single
     * non-string or unknown entry makes the method return ALL_LAYERS, as if nothing were hidden,
     * while duplicate names just clear the same bit again and an empty list also gives ALL_LAYERS.
     */
    public static byte visibleLayers(class_2499 hidden) {
        int visible = ALL_LAYERS;
        for (var entry : hidden) {
            if (!(entry instanceof class_2519 encoded)) {
                return ALL_LAYERS;
            }
            boolean known = false;
            for (class_1664 part : class_1664.values()) {
                if (part.method_7429().equals(encoded.method_10714())) {
                    visible &= ~part.method_7430();
                    known = true;
                    break;
                }
            }
            if (!known) {
                return ALL_LAYERS;
            }
        }
        return (byte) visible;
    }

    /**
     * Decoded state from read; its payload must be passed back to write as preserved so the
     * versioned data survives a save.
     */
    public record Loaded(
            MannequinProfile profile,
            byte visibleLayers,
            class_1306 mainHand,
            class_4050 pose,
            boolean immovable,
            class_2561 description,
            boolean hideDescription,
            VersionedTag.Payload payload) {
    }
}
