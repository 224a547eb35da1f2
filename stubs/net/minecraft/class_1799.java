// Stand-in for Minecraft 1.21.1's ItemStack (net.minecraft.item.ItemStack, intermediary class_1799).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;

/** A count of an item with the changes made to the item's components. */
public final class class_1799 implements class_9322 {
    public static final class_1799 field_8037 = new class_1799((Void) null);  // EMPTY
    /** An item by id; air is refused. */
    public static final com.mojang.serialization.Codec<class_6880<class_1792>> field_47312 = class_7923.field_41178.method_40294()  // ITEM_CODEC
            .validate(entry -> entry.comp_349() == class_1802.field_8162
                    ? com.mojang.serialization.DataResult.error(() -> "Item must not be minecraft:air")
                    : com.mojang.serialization.DataResult.success(entry));
    /** A non-empty stack: its item id, count (1 to 99, 1 when missing, always written) and component changes. */
    public static final com.mojang.serialization.Codec<class_1799> field_24671 = com.mojang.serialization.Codec.recursive("ItemStack", self ->  // CODEC
            com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(
                    field_47312.fieldOf("id").forGetter(class_1799::method_41409),
                    com.mojang.serialization.Codec.intRange(1, 99).fieldOf("count").orElse(1).forGetter(class_1799::method_7947),
                    class_9326.field_49589.optionalFieldOf("components", class_9326.field_49588).forGetter(class_1799::method_57380)
            ).apply(instance, class_1799::new)));
    /** VALIDATED_CODEC: the stack codec as recipes read their results. */
    public static final com.mojang.serialization.Codec<class_1799> field_51397 = field_24671;
    /** A stack sent as its count, then (when not empty) its item's raw id and component changes. */
    public static final class_9139<class_9129, class_1799> field_48349 = class_9139.method_56437(  // PACKET_CODEC
            (buf, stack) -> {
                if (stack.method_7960()) {
                    buf.method_10804(0);
                    return;
                }
                buf.method_10804(stack.method_7947());
                buf.method_10804(class_7923.field_41178.method_10206(stack.method_7909()));
                class_9326.field_49590.encode(buf, stack.method_57380());
            },
            buf -> {
                int count = buf.method_10816();
                if (count <= 0) return field_8037;
                class_1792 item = class_7923.field_41178.method_10200(buf.method_10816());
                class_9326 changes = class_9326.field_49590.decode(buf);
                class_1799 stack = new class_1799(item, count);
                stack.method_57366(changes);
                return stack;
            });

    private final class_1792 item;
    private int count;
    private final Reference2ObjectMap<class_9331<?>, Optional<?>> changes;
    private final class_9323 components = new class_9323() {
        @SuppressWarnings("unchecked")
        @Override
        public <T> T method_57829(class_9331<? extends T> type) {
            Optional<?> changed = changes.get(type);
            if (changed != null) return (T) changed.orElse(null);
            return item == null ? null : item.method_57347().method_57829(type);
        }

        @Override
        public Set<class_9331<?>> method_57831() {
            Set<class_9331<?>> types = new HashSet<>();
            if (item != null) types.addAll(item.method_57347().method_57831());
            changes.forEach((type, value) -> {
                if (value.isPresent()) types.add(type);
                else types.remove(type);
            });
            return types;
        }
    };

    private class_1799(Void unused) {
        this.item = null;
        this.count = 0;
        this.changes = new Reference2ObjectArrayMap<>();
    }

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
        this.changes = new Reference2ObjectArrayMap<>();
    }

    public class_1799(class_6880<class_1792> item) { this(item.comp_349(), 1); }

    public class_1799(class_6880<class_1792> item, int count) { this(item.comp_349(), count); }

    public class_1799(class_6880<class_1792> item, int count, class_9326 changes) {
        this(item.comp_349(), count);
        method_57366(changes);
    }

    @Override
    public class_9323 method_57353() { return components; }  // getComponents

    public class_6880<class_1792> method_41409() { return method_7909().method_40131(); }  // getRegistryEntry
    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }  // getItem
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }  // isEmpty
    public boolean method_31574(class_1792 item) { return method_7909() == item; }  // isOf
    public boolean method_31573(class_6862<class_1792> tag) {  // isIn
        class_6880<class_1792> entry = method_7909().method_40131();
        return entry != null && entry.method_40220(tag);
    }
    public int method_7947() { return method_7960() ? 0 : count; }  // getCount
    public void method_7939(int count) { this.count = count; }  // setCount
    public void method_58408(int max) { if (!method_7960() && count > max) count = max; }  // capCount
    public void method_7934(int amount) { method_7939(count - amount); }  // decrement
    public void method_7933(int amount) { method_7939(count + amount); }  // increment
    public void method_57008(int amount, class_1309 entity) {  // decrementUnlessCreative
        if (!(entity instanceof class_1657 player) || !player.method_7337()) method_7934(amount);
    }
    public int method_7914() { return components.method_58695(class_9334.field_50071, 1); }  // getMaxCount
    public boolean method_7946() { return method_7914() > 1 && !method_7963(); }  // isStackable
    /**
     * The game also caps this at the maximum damage; here a stored 500 with a maximum of 384 reads
     * back as 500.
     */
    public int method_7919() { return Math.max(0, components.method_58695(class_9334.field_49629, 0)); }  // getDamage
    public void method_7974(int damage) { method_57379(class_9334.field_49629, Math.max(0, Math.min(damage, method_7936()))); }  // setDamage
    public int method_7936() { return components.method_58695(class_9334.field_50072, 0); }  // getMaxDamage
    /**
     * The game also requires the unbreakable component to be absent; here an unbreakable stack
     * still counts as damageable, so both damage methods wear it down.
     */
    public boolean method_7963() { return components.method_57832(class_9334.field_50072) && components.method_57832(class_9334.field_49629); }  // isDamageable
    public boolean method_7942() {  // hasEnchantments
        class_9304 e = components.method_57829(class_9334.field_49633);
        return e != null && !e.method_57543();
    }
    public void method_7978(class_6880<class_1887> enchantment, int level) {  // addEnchantment
        class_9304.class_9305 builder = new class_9304.class_9305(components.method_58695(class_9334.field_49633, class_9304.field_49385));
        builder.method_57547(enchantment, level);
        method_57379(class_9334.field_49633, builder.method_57549());
    }
    public boolean method_7958() {  // hasGlint
        Boolean override = components.method_57829(class_9334.field_49641);
        return override != null ? override : method_7942();
    }
    /**
     * Returned as stored; the game raises an enchanted stack's rarity one step, common and
     * uncommon to rare and rare to epic.
     */
    public class_1814 method_7932() { return components.method_58695(class_9334.field_50073, class_1814.field_8906); }  // getRarity

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {  // set
        T old = (T) components.method_57829(type);
        if (item != null && java.util.Objects.equals(item.method_57347().method_57829(type), value)) changes.remove(type);
        else changes.put(type, Optional.ofNullable(value));
        return old;
    }
    @SuppressWarnings("unchecked")
    public <T> T method_57381(class_9331<? extends T> type) {  // remove
        T old = (T) components.method_57829(type);
        if (item != null && item.method_57347().method_57832(type)) changes.put(type, Optional.empty());
        else changes.remove(type);
        return old;
    }
    public <T, U> T method_57367(class_9331<T> type, T defaultValue, U change, java.util.function.BiFunction<T, U, T> applier) {  // apply
        return method_57379(type, applier.apply(components.method_58695(type, defaultValue), change));
    }
    public class_9326 method_57380() { return new class_9326(new Reference2ObjectArrayMap<>(changes)); }  // getComponentChanges
    /**
     * Copies every change as given; the game drops a change equal to the item's own value, so a
     * stack read this way can fail method_31577 against an equal one built by method_57379.
     */
    public void method_57366(class_9326 changes) { this.changes.putAll(changes.changedComponents); }  // applyUnvalidatedChanges
    public void method_57365(class_9323 map) {  // applyComponentsFrom
        for (class_9331<?> type : map.method_57831()) changes.put(type, Optional.ofNullable(map.method_57829(type)));
    }

    public class_1799 method_7972() {  // copy
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.changes.putAll(changes);
        return copy;
    }
    public class_1799 method_46651(int count) {  // copyWithCount
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        copy.method_7939(count);
        return copy;
    }
    public class_1799 method_51164() {  // copyAndEmpty
        if (method_7960()) return field_8037;
        class_1799 copy = method_7972();
        method_7939(0);
        return copy;
    }
    public class_1799 method_7971(int amount) {  // split
        int n = Math.min(amount, method_7947());
        class_1799 part = method_46651(n);
        method_7934(n);
        return part;
    }
    public class_1799 method_56701(class_1935 item, int count) {  // copyComponentsToNewStack
        if (method_7960()) return field_8037;
        class_1799 stack = new class_1799(item, count);
        stack.changes.putAll(changes);
        return stack;
    }

    public static boolean method_31577(class_1799 a, class_1799 b) {  // areItemsAndComponentsEqual
        if (!a.method_31574(b.method_7909())) return false;
        if (a.method_7960() && b.method_7960()) return true;
        return a.changes.equals(b.changes);
    }
    public static boolean method_7973(class_1799 a, class_1799 b) {  // areEqual
        if (a == b) return true;
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }
    public static boolean method_7984(class_1799 a, class_1799 b) { return a.method_31574(b.method_7909()); }  // areItemsEqual
    public static int method_57355(class_1799 stack) {  // hashCode
        return stack == null || stack.method_7960() ? 0 : 31 * stack.method_7909().hashCode() + stack.changes.hashCode();
    }

    public class_2561 method_7964() {  // getName
        class_2561 custom = components.method_57829(class_9334.field_49631);
        // Falls back to literal text of the item's registry id, or its class name when
        // unregistered, and ignores the item name component; the game shows the translated item
        // name.
        return custom != null ? custom : (class_2561) (Object) class_2561.method_43470(String.valueOf(method_7909()));
    }
    /**
     * The game brackets the name, colours it by rarity and adds a hover showing the stack; this
     * gives the bare name.
     */
    public class_2561 method_7954() { return method_7964(); }  // toHoverableText

    public class_1271 method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }  // use
    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) { return method_7909().method_7847(this, user, entity, hand); }  // useOnEntity
    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }  // useOnBlock
    public int method_7935(class_1309 user) { return method_7909().method_7881(this, user); }  // getMaxUseTime
    public class_1839 method_7976() { return method_7909().method_7853(this); }  // getUseAction
    /**
     * Does nothing here; the game hands the call to the item, which is how a bow fires on release.
     */
    public void method_7930(class_1937 world, class_1309 user, int remaining) {}  // onStoppedUsing
    /**
     * Always 1 here and false below; the game takes both from the stack's tool component.
     */
    public float method_7924(class_2680 state) { return 1.0F; }  // getMiningSpeedMultiplier
    public boolean method_7951(class_2680 state) { return false; }  // isSuitableFor
    public java.util.Optional method_32347() { return Optional.empty(); }  // getTooltipData
    /**
     * Only the name here; the game also lists lore, enchantments, attribute modifiers and more.
     */
    public java.util.List<class_2561> method_7950(class_1792.class_9635 context, class_1657 player, class_1836 type) { return new java.util.ArrayList<>(java.util.List.of(method_7964())); }  // getTooltip
    /**
     * Gives the consumer nothing here; the game passes it the stack's modifiers for the slot.
     */
    public void method_57354(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) {}  // applyAttributeModifiers
    public void method_7956(int amount, class_3218 world, class_3222 player, java.util.function.Consumer<class_1792> breakCallback) {  // damage
        // Unlike the game, a creative-mode player's stack still wears here, and enchantments such
        // as Unbreaking never cut the amount; with maximum 384, damage 383 and amount 1, the stack
        // loses one item and the callback gets it.
        if (!method_7963() || amount <= 0) return;
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) {
            class_1792 broken = method_7909();
            method_7934(1);
            breakCallback.accept(broken);
        }
    }
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {  // damage
        // Unlike the game, this runs outside a server world too, ignores Unbreaking and shows no
        // break effect for the slot.
        if (!method_7963() || amount <= 0) return;
        if (entity instanceof class_1657 player && player.method_7337()) return;
        int damage = method_7919() + amount;
        method_7974(damage);
        if (damage >= method_7936()) method_7934(1);
    }
    public class_2520 method_57358(class_7225.class_7874 registries) {  // encode
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        return field_24671.encodeStart(registries.method_57093(class_2509.field_11560), this).getOrThrow();
    }
    public class_2520 method_57375(class_7225.class_7874 registries) { return method_7960() ? new class_2487() : method_57358(registries); }  // encodeAllowEmpty
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {  // fromNbtOrEmpty
        return nbt.method_33133() ? field_8037 : method_57360(registries, nbt).orElse(field_8037);
    }
    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {  // fromNbt
        return field_24671.parse(registries.method_57093(class_2509.field_11560), nbt).result();
    }
    /** Refuses damage above the maximum and a stack size above 99. */
    public static com.mojang.serialization.DataResult<class_3902> method_59691(class_9323 components) {  // validateComponents
        Integer damage = components.method_57829(class_9334.field_49629);
        Integer maxDamage = components.method_57829(class_9334.field_50072);
        if (damage != null && maxDamage != null && damage > maxDamage) {
            return com.mojang.serialization.DataResult.error(() -> "Item damage (" + damage + ") exceeds maximum (" + maxDamage + ")");
        }
        int maxCount = components.method_58695(class_9334.field_50071, 1);
        if (maxCount > 99) return com.mojang.serialization.DataResult.error(() -> "Item max stack size (" + maxCount + ") exceeds 99");
        return com.mojang.serialization.DataResult.success(class_3902.field_17274);
    }

    @Override
    public String toString() { return method_7947() + " " + method_7909(); }
}
