// Stand-in for Minecraft 1.21.1's Item (net.minecraft.item.Item, intermediary class_1792).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** An item: keeps the components its settings built. */
public class class_1792 implements class_1935 {
    /** The item form of each block, filled as block items are made. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();  // BLOCK_ITEMS
    private final class_9323 field_49263;  // components
    private final class_1792.class_1793 settings;
    /** As the game's items do: an intrusive holder, which the item registry binds when the item is registered. */
    private final class_6880.class_6883<class_1792> registryEntry = class_7923.field_41178.method_40269(this);

    public class_1792(class_1792.class_1793 settings) {
        this.settings = settings;
        this.field_49263 = settings.components.method_57838();
    }

    public class_9323 method_57347() { return field_49263; }  // getComponents
    public class_1792.class_1793 settings() { return settings; }
    public class_1792 method_8389() { return this; }  // asItem
    public class_6880.class_6883<class_1792> method_40131() { return registryEntry; }  // getRegistryEntry
    public class_1799 method_7854() { return new class_1799(this); }  // getDefaultStack
    public int method_7882() { return field_49263.method_58695(class_9334.field_50071, 1); }  // getMaxCount
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }  // use
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }  // useOnBlock
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) { return class_1269.field_5811; }  // useOnEntity
    public boolean method_31565(class_1799 arg0, class_1735 arg1, class_5536 arg2, class_1657 arg3) { return false; }  // onStackClicked
    public boolean method_31566(class_1799 arg0, class_1799 arg1, class_1735 arg2, class_5536 arg3, class_1657 arg4, class_5630 arg5) { return false; }  // onClicked
    public int method_31569(class_1799 arg0) { return 0; }  // getItemBarStep
    public int method_31571(class_1799 arg0) { return 0; }  // getItemBarColor
    public int method_7837() { return 0; }  // getEnchantability
    public void method_7851(class_1799 stack, class_1792.class_9635 context, java.util.List<class_2561> tooltip, class_1836 type) {}  // appendTooltip
    public void method_7852(class_1937 arg0, class_1309 arg1, class_1799 arg2, int arg3) {}  // usageTick
    public class_1839 method_7853(class_1799 arg0) { return null; }  // getUseAction
    public class_3965 method_7872(class_1937 arg0, class_1657 arg1, class_3959.class_242 arg2) { return null; }  // raycast
    public boolean method_7878(class_1799 arg0, class_1799 arg1) { return false; }  // canRepair
    public int method_7881(class_1799 arg0, class_1309 arg1) { return 0; }  // getMaxUseTime

    @Override
    public String toString() {
        Object id = class_7923.field_41178 == null ? null : class_7923.field_41178.method_10221(this);
        return id != null ? id.toString() : getClass().getSimpleName();
    }

    /** What an item is built with: its components and a few flags. */
    public static class class_1793 {
        final class_9323.class_9324 components = class_9323.method_57827().method_57840(class_9334.field_50071, 64);
        boolean fireproof;

        public class_1793() {}

        public class_1792.class_1793 method_24359() { this.fireproof = true; return this; }  // fireproof
        public class_1792.class_1793 method_57348(class_9285 modifiers) { return method_57349(class_9334.field_49636, modifiers); }  // attributeModifiers
        public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) { components.method_57840(type, value); return this; }  // component
        public class_1792.class_1793 method_60745(class_5321<class_9793> song) { return method_57349(class_9334.field_52175, new class_9792(new class_9791(song), true)); }  // jukeboxPlayable
        public class_1792.class_1793 method_7889(int maxCount) { return method_57349(class_9334.field_50071, maxCount); }  // maxCount
        public class_1792.class_1793 method_7894(class_1814 rarity) { return method_57349(class_9334.field_50073, rarity); }  // rarity
        public class_1792.class_1793 method_7895(int maxDamage) {  // maxDamage
            method_57349(class_9334.field_50072, maxDamage);
            method_57349(class_9334.field_50071, 1);
            return method_57349(class_9334.field_49629, 0);
        }
    }

    /** What a tooltip may look up. */
    public interface class_9635 {
    }
}
