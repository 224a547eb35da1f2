/*
 * Holds up to three item stacks and an align-to-bottom flag for a shelf, and moves them in and out
 * of saved tags. Saving writes the owned fields twice: once inside a versioned envelope under
 * "brecher_backport" and once at the top level. The sync tag built in method_16887 has the same
 * shape. Loading reads the envelope first and falls back to the top-level entries, field by field,
 * when the envelope lacks them. Every change goes through setChanged, which marks the entity,
 * emits a game event and requests a block update.
 */
package net.galvalor.brecher_backport.feature.copper_age.shelf;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2769;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.registry.ModContent;

public class ShelfBlockEntity extends class_2586 implements ListBackedContainer {
    private static final int SCHEMA = 1;

    private static final String ALIGN_ITEMS_TO_BOTTOM = "align_items_to_bottom";

    public static final int MAX_ITEMS = 3;

    /**
     * Fixed at MAX_ITEMS slots, each starting as the given default stack; the list object is never
     * replaced, only cleared and refilled on load.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(MAX_ITEMS, class_1799.field_8037);
    private boolean alignItemsToBottom;
    /**
     * Keeps the envelope read at load so a later save can reuse its tag, schema and future flag; a
     * new entity starts from a fresh schema-1 payload.
     */
    private VersionedTag.Payload payload = VersionedTag.fresh(SCHEMA);

    public ShelfBlockEntity(class_2338 pos, class_2680 blockState) {
        super(ModContent.SHELF_BLOCK_ENTITY.get(), pos, blockState);
    }

    @Override
    public class_2371<class_1799> getItems() {
        return this.items;
    }

    public class_1799 swapItemNoUpdate(int slot, class_1799 stack) {
        class_1799 current = this.method_5441(slot);
        this.setItemNoUpdate(slot, stack);
        return current;
    }

    public boolean alignItemsToBottom() {
        return this.alignItemsToBottom;
    }

    public float visualRotationYInDegrees() {
        // The angle comes from a direction stored in the block state after method_10153 is applied
        // to it, so the rotation follows the state rather than any field here.
        return ((class_2350) this.method_11010().method_11654((class_2769) class_2741.field_12481)).method_10153().method_10144();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return class_1263.method_49105(this, player);
    }

    public class_2622 getUpdatePacket() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registryLookup) {
        // The owned fields go both into the envelope payload and onto the outer tag, the same
        // layout that method_11007 saves.
        class_2487 current = new class_2487();
        this.writeOwnedFields(current, registryLookup);
        class_2487 tag = new class_2487();
        this.writeOwnedFields(tag, registryLookup);
        VersionedTag.write(tag, "brecher_backport",
                new VersionedTag.Payload(current, SCHEMA, false));
        return tag;
    }

    @Override
    protected void method_11014(class_2487 tag, class_7225.class_7874 registryLookup) {
        super.method_11014(tag, registryLookup);
        this.payload = VersionedTag.read(tag, "brecher_backport", SCHEMA, VersionedTag.NO_MIGRATION);
        class_2487 owned = this.payload.tag();

        // The load starts from an emptied list so no stack from before the load remains.
        this.items.clear();
        // Shelf legacy NBT and live owned fields coexist in schema 1. The new live
        // field wins whenever it is present, even if its boolean value is false.
        net.minecraft.class_1262.method_5429(owned.method_10573("Items", 9) ? owned : tag, this.items, registryLookup);
        this.alignItemsToBottom = (owned.method_10573(ALIGN_ITEMS_TO_BOTTOM, 1) ? owned : tag)
                .method_10577(ALIGN_ITEMS_TO_BOTTOM);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registryLookup) {
        super.method_11007(tag, registryLookup);
        class_2487 owned = this.payload.tag();
        // Drops the old list so the envelope carries only the list written just below.
        owned.method_10551("Items");
        this.writeOwnedFields(owned, registryLookup);
        // Rebuilt so the schema and future flag read at load survive the save; owned is the same
        // tag object, now updated in place.
        this.payload = new VersionedTag.Payload(owned, this.payload.schema(), this.payload.fromFuture());
        VersionedTag.write(tag, "brecher_backport", this.payload);
        // Also keep a copy of the owned fields at the top level, outside the
        // versioned envelope.
        this.writeOwnedFields(tag, registryLookup);
    }

    /**
     * Shared by both save paths, so within one save the envelope copy and the top-level copy hold
     * the same values.
     */
    private void writeOwnedFields(class_2487 tag, class_7225.class_7874 registryLookup) {
        net.minecraft.class_1262.method_5427(tag, this.items, true, registryLookup);
        tag.method_10556(ALIGN_ITEMS_TO_BOTTOM, this.alignItemsToBottom);
    }

    public void setChanged(class_6880<class_5712> event) {
        // Calls the base method directly, because going through this.method_5431 would loop back
        // into this method forever.
        super.method_5431();

        if (this.field_11863 != null) {
            this.field_11863.method_43276(event, this.field_11867, class_5712.class_7397.method_43287(this.method_11010()));
            // The same state is passed as both old and new with flag value 3, so an update is
            // requested without a state change.
            this.field_11863.method_8413(this.field_11867, this.method_11010(), this.method_11010(), 3);
        }
    }

    @Override
    public void method_5431() {
        // Plain marking uses a fixed default event, so every change path also notifies the level.
        this.setChanged(class_5712.field_28174);
    }

    @Override
    public class_2596 method_38235() {
        return (class_2596) this.getUpdatePacket();
    }
}
