/*
 * Backs the nautilus inventory screen: two one-item equipment slots (saddle at slot index 0, body
 * armour at 1) above the player's 27 storage slots and 9 hotbar slots. The server-side constructor
 * wraps the live entity, so slot edits write straight to its saddle and body equipment; the
 * client-side constructor uses a plain two-slot container. Both sides keep the entity id split
 * across two synced 16-bit properties, which lets entity() find the nautilus on the client by
 * looking it up in the player's world. Placement rules, binding-curse locks and shift-click
 * routing all go through that resolved entity when it exists.
 */
package net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus;

import com.mojang.datafixers.util.Pair;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_3915;
import net.minecraft.class_3917;
import net.minecraft.class_9701;
import net.galvalor.brecher_backport.Constants;

import org.jetbrains.annotations.Nullable;

public final class NautilusInventoryMenu extends class_1703 {
    /**
     * Count of equipment slots; they take menu indices 0 and 1, so player slots start at index 2.
     */
    private static final int EQUIPMENT_SLOTS = 2;
    /**
     * Either a plain two-slot container on the client or an EntityEquipmentContainer over the live
     * entity on the server.
     */
    private final class_1263 equipment;
    /**
     * Null on the client side, where the entity is resolved from the synced id instead.
     */
    @Nullable
    private final AbstractNautilus entity;
    private final class_1661 playerInventory;
    /**
     * Lower and upper 16 bits of the entity id, sent to the client as two separate menu
     * properties.
     */
    private final class_3915 entityIdLow = class_3915.method_17403();
    private final class_3915 entityIdHigh = class_3915.method_17403();

    public NautilusInventoryMenu(int id, class_1661 inventory) {
        // Client-side constructor: no entity is known yet, so the properties stay at id 0 until
        // the server's values arrive.
        this(id, inventory, new class_1277(EQUIPMENT_SLOTS), null);
    }

    public NautilusInventoryMenu(int id, class_1661 inventory, AbstractNautilus entity) {
        this(id, inventory, new EntityEquipmentContainer(entity), entity);
    }

    private NautilusInventoryMenu(
            int id,
            class_1661 inventory,
            class_1263 equipment,
            AbstractNautilus entity
    ) {
        super(NautilusContent.NAUTILUS_INVENTORY.isSet() ? castType(NautilusContent.NAUTILUS_INVENTORY.get()) : null, id);
        this.equipment = equipment;
        this.entity = entity;
        this.playerInventory = inventory;
        // Splitting the id keeps each half within 16 bits; for example id 70000 gives low 4464 and
        // high 1.
        int entityId = entity == null ? 0 : entity.method_5628();
        this.entityIdLow.method_17404(lowBits(entityId));
        this.entityIdHigh.method_17404(highBits(entityId));
        this.method_17362(this.entityIdLow);
        this.method_17362(this.entityIdHigh);

        // Both equipment slots refuse any stack while already occupied and defer the item test to
        // NautilusEquipment, using the entity-specific check once the entity can be resolved.
        this.method_7621(new EquipmentSlotView(equipment, 0, 8, 18, Constants.id("container/slot/saddle"), true) {
            @Override
            public boolean method_7680(class_1799 stack) {
                AbstractNautilus found = NautilusInventoryMenu.this.entity();
                return !this.method_7681() && (found == null ? NautilusEquipment.canPlaceSaddle(stack) : NautilusEquipment.canPlaceSaddle(found, stack));
            }
        });
        this.method_7621(new EquipmentSlotView(equipment, 1, 8, 36, Constants.id("container/slot/nautilus_armor_inventory"), false) {
            @Override
            public boolean method_7680(class_1799 stack) {
                AbstractNautilus found = NautilusInventoryMenu.this.entity();
                return !this.method_7681() && (found == null ? NautilusEquipment.canPlaceArmor(stack) : NautilusEquipment.canPlaceArmor(found, stack));
            }
        });

        // Storage rows map inventory indices 9 to 35; for row 1, column 2 the index is 2 + 9 + 9 =
        // 20, drawn at x 44, y 102.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.method_7621(new class_1735(inventory, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }

        // The hotbar uses inventory indices 0 to 8, placed in a row below the storage grid at y
        // 142.
        for (int column = 0; column < 9; column++) {
            this.method_7621(new class_1735(inventory, column, 8 + column * 18, 142));
        }
    }

    @Nullable
    public AbstractNautilus entity() {
        // On the server the entity is held directly; only the client falls back to the synced id.
        if (this.entity != null) {
            return this.entity;
        }
        // Rebuilds the id from both halves; 4464 and 1 give 4464 | (1 << 16) = 70000. A null
        // result means no nautilus with that id is loaded.
        int synchronizedId = combineEntityId(this.entityIdLow.method_17407(), this.entityIdHigh.method_17407());
        return this.playerInventory.field_7546.method_37908().method_8469(synchronizedId) instanceof AbstractNautilus found
                ? found
                : null;
    }

    static int lowBits(int entityId) {
        return entityId & 0xffff;
    }

    static int highBits(int entityId) {
        return entityId >>> 16;
    }

    static int combineEntityId(int low, int high) {
        return (low & 0xffff) | ((high & 0xffff) << 16);
    }

    /**
     * True when the entity can't be resolved yet, so the slot is shown rather than hidden while
     * the id is still syncing.
     */
    public boolean saddleSlotActive() {
        AbstractNautilus found = this.entity();
        return found == null || NautilusEquipment.canEquip(found);
    }

    /**
     * The armour slot needs everything the saddle slot needs plus the global armour toggle.
     */
    public boolean armorSlotActive() {
        return this.saddleSlotActive() && NautilusEquipment.armorEnabled();
    }

    /**
     * Equipment slot holding a single item, with an optional background sprite and a flag that
     * marks the saddle slot.
     */
    private class EquipmentSlotView extends class_1735 {
        @Nullable
        private final class_2960 emptyIcon;
        private final boolean saddle;

        EquipmentSlotView(
                class_1263 container,
                int index,
                int x,
                int y,
                @Nullable class_2960 emptyIcon,
                boolean saddle
        ) {
            super(container, index, x, y);
            this.emptyIcon = emptyIcon;
            this.saddle = saddle;
        }

        @Override
        public void method_48931(class_1799 stack, class_1799 previous) {
            // The equip sound plays only on the server (where the entity field is set), only for
            // the saddle slot, and only when an empty slot becomes filled, with an underwater
            // variant when the entity is submerged.
            if (NautilusInventoryMenu.this.entity != null && this.saddle && previous.method_7960() && !stack.method_7960()) {
                NautilusInventoryMenu.this.entity.method_43077(NautilusContent.sound(
                        NautilusInventoryMenu.this.entity.method_5869()
                                ? "item.nautilus_saddle_underwater_equip"
                                : "item.nautilus_saddle_equip"
                ));
            }
            super.method_48931(stack, previous);
        }

        @Override
        public int method_7675() {
            return 1;
        }

        @Override
        public boolean method_7674(class_1657 player) {
            class_1799 stack = this.method_7677();
            // Items enchanted to prevent armour changes can't be taken out unless the player is in
            // creative mode; empty slots are never blocked by this check.
            return (stack.method_7960()
                    || player.method_7337()
                    || !class_1890.method_60142(stack, class_9701.field_51656))
                    && super.method_7674(player);
        }

        @Override
        @Nullable
        public Pair<class_2960, class_2960> method_7679() {
            // Without an icon no background is drawn; otherwise the sprite is read from the block
            // atlas.
            return this.emptyIcon == null
                    ? null
                    : Pair.of(class_1723.field_21668, this.emptyIcon);
        }
    }

    private static class_3917<NautilusInventoryMenu> castType(class_3917<?> type) {
        return (class_3917<NautilusInventoryMenu>) type;
    }

    /**
     * A menu without a resolvable entity stays open; otherwise the nautilus must be alive and
     * within 4 blocks of the player.
     */
    public boolean method_7597(class_1657 player) {
        AbstractNautilus found = this.entity();
        return found == null || (found.method_5805() && player.method_56094(found, 4.0D));
    }

    /**
     * Shift-click: equipment stacks go to the player slots, tried from the last one backwards so
     * the hotbar fills first; player stacks go to the saddle slot if it accepts them, else to the
     * armour slot, else nowhere. Returning an empty stack tells the caller to stop repeating the
     * move.
     */
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 source = slot.method_7677();
        // The copy taken before moving is returned as the result, since the source stack is shrunk
        // in place.
        class_1799 original = source.method_7972();
        if (index < EQUIPMENT_SLOTS) {
            if (!this.method_7616(source, EQUIPMENT_SLOTS, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (this.method_7611(0).method_7680(source)) {
            if (!this.method_7616(source, 0, 1, false)) {
                return class_1799.field_8037;
            }
        } else if (this.method_7611(1).method_7680(source)) {
            if (!this.method_7616(source, 1, EQUIPMENT_SLOTS, false)) {
                return class_1799.field_8037;
            }
        } else {
            return class_1799.field_8037;
        }

        // An emptied source slot is cleared directly; a partly moved stack only marks the slot
        // changed.
        if (source.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    /**
     * Container view that reads and writes the nautilus's saddle and body-equipment slot directly,
     * so nothing is copied back when the menu closes.
     */
    private static final class EntityEquipmentContainer implements class_1263 {
        private final AbstractNautilus entity;

        private EntityEquipmentContainer(AbstractNautilus entity) {
            this.entity = entity;
        }

        @Override
        public int method_5439() {
            return EQUIPMENT_SLOTS;
        }

        @Override
        public boolean method_5442() {
            return this.entity.getSaddle().method_7960()
                    && this.entity.method_6118(class_1304.field_48824).method_7960();
        }

        @Override
        public class_1799 method_5438(int slot) {
            // Slot indices other than 0 and 1 read as empty.
            return slot == 0
                    ? this.entity.getSaddle()
                    : slot == 1 ? this.entity.method_6118(class_1304.field_48824) : class_1799.field_8037;
        }

        @Override
        public class_1799 method_5434(int slot, int amount) {
            class_1799 current = this.method_5438(slot);
            if (current.method_7960()) {
                return class_1799.field_8037;
            }

            // Split shrinks the live stack; once it reaches zero the slot is written empty so the
            // entity stores an empty stack.
            class_1799 removed = current.method_7971(amount);
            if (current.method_7960()) {
                this.method_5447(slot, class_1799.field_8037);
            }
            return removed;
        }

        @Override
        public class_1799 method_5441(int slot) {
            // Copies before clearing so the returned stack survives the entity slot being reset.
            class_1799 current = this.method_5438(slot).method_7972();
            this.method_5447(slot, class_1799.field_8037);
            return current;
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            // Every stored item is trimmed to a count of one; writes to other indices are ignored.
            class_1799 exact = stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1);
            if (slot == 0) {
                this.entity.setSaddle(exact);
            } else if (slot == 1) {
                if (exact.method_7960()) {
                    this.entity.method_5673(class_1304.field_48824, class_1799.field_8037);
                } else {
                    this.entity.equipBodyExact(exact);
                }
            }
        }

        @Override
        public void method_5431() {}

        @Override
        public boolean method_5443(class_1657 player) {
            return this.entity.method_5805() && player.method_56094(this.entity, 4.0D);
        }

        @Override
        public void method_5448() {
            this.entity.setSaddle(class_1799.field_8037);
            this.entity.method_5673(class_1304.field_48824, class_1799.field_8037);
        }
    }
}
