/*
 * A mannequin's fields are written into an NBT compound through MannequinPersistence.write and
 * read back with read. The first case checks that non-default values round-trip. The second checks
 * that the default description is left out, and that a corrupted field falls back to its default
 * without affecting the fields next to it.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.minecraft.class_1306;
import net.minecraft.class_2487;
import net.minecraft.class_2519;
import net.minecraft.class_2561;
import net.minecraft.class_4050;

import org.junit.jupiter.api.Test;

/** A mannequin's saved data written and read back, through its codecs over NBT. */
class MannequinPersistenceTest {
    @Test
    void savedMannequinReadsBackAsWritten() {
        MannequinProfile profile = MannequinProfile.unresolved("Steve");
        // Clearing bit 0 of ALL_LAYERS gives a layer mask that differs from the default, so a
        // round trip that dropped it would show.
        byte visible = (byte) (MannequinPersistence.ALL_LAYERS & ~1);
        class_2561 description = class_2561.method_43470("Shop keeper");
        class_2487 root = new class_2487();
        // The payload is an empty compound tagged with the current SCHEMA and false.
        MannequinPersistence.write(root, new VersionedTag.Payload(new class_2487(), MannequinPersistence.SCHEMA, false),
                profile, visible, class_1306.field_6182, class_4050.field_18076, true, description, false);

        MannequinPersistence.Loaded loaded = MannequinPersistence.read(root);
        assertEquals(profile, loaded.profile());
        assertEquals(visible, loaded.visibleLayers());
        assertEquals(class_1306.field_6182, loaded.mainHand());
        assertEquals(class_4050.field_18076, loaded.pose());
        assertTrue(loaded.immovable());
        // Descriptions are compared by their text only.
        assertEquals(description.getString(), loaded.description().getString());
        assertFalse(loaded.hideDescription());
    }

    @Test
    void aBadFieldFallsBackAloneAndTheDefaultLabelIsNotStored() {
        class_2487 root = new class_2487();
        MannequinPersistence.write(root, new VersionedTag.Payload(new class_2487(), MannequinPersistence.SCHEMA, false),
                MannequinProfile.unresolved("Alex"), MannequinPersistence.ALL_LAYERS, class_1306.field_6183,
                class_4050.field_18076, false, MannequinPersistence.DEFAULT_DESCRIPTION, false);
        // Writing the default description stores no description key at all.
        assertFalse(root.method_10545("description"));

        // The profile is replaced by a string tag and the main hand by a name that is not a hand,
        // so both fail to decode.
        root.method_10566("profile", class_2519.method_23256("not a profile"));
        root.method_10582("main_hand", "both");
        MannequinPersistence.Loaded loaded = MannequinPersistence.read(root);
        assertEquals(MannequinProfile.EMPTY, loaded.profile());
        assertEquals(class_1306.field_6183, loaded.mainHand());
        // The visible layers are untouched, so they still read back as written while the broken
        // fields fall back.
        assertEquals(MannequinPersistence.ALL_LAYERS, loaded.visibleLayers());
        assertEquals(MannequinPersistence.DEFAULT_DESCRIPTION.getString(), loaded.description().getString());
    }
}
