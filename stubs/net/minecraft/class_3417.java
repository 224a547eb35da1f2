// Stand-in for Minecraft 1.21.1's SoundEvents (net.minecraft.sound.SoundEvents, intermediary class_3417).
package net.minecraft;

/**
 * The built-in sounds, registered in {@link class_7923#field_41172}. The stand-in does not record
 * the game's sound ids, so each sound's id is named after its field ("minecraft:unmapped/field_...").
 */
public final class class_3417 {
    /**
     * Registers each sound in field order when the class loads, so the raw ids that the sound
     * packet codec writes (plus one) follow this order and do not match the game's.
     */
    public static final class_3414 field_14548 = register("field_14548");
    public static final class_3414 field_14556 = register("field_14556");
    public static final class_3414 field_14572 = register("field_14572");
    public static final class_3414 field_14575 = register("field_14575");
    public static final class_3414 field_14589 = register("field_14589");
    public static final class_3414 field_14590 = register("field_14590");
    public static final class_3414 field_14597 = register("field_14597");
    public static final class_3414 field_14601 = register("field_14601");
    public static final class_3414 field_14613 = register("field_14613");
    public static final class_3414 field_14615 = register("field_14615");
    public static final class_3414 field_14634 = register("field_14634");
    public static final class_3414 field_14659 = register("field_14659");
    public static final class_3414 field_14685 = register("field_14685");
    public static final class_3414 field_14689 = register("field_14689");
    public static final class_3414 field_14704 = register("field_14704");
    public static final class_3414 field_14724 = register("field_14724");
    public static final class_3414 field_14737 = register("field_14737");
    public static final class_3414 field_14741 = register("field_14741");
    public static final class_3414 field_14750 = register("field_14750");
    public static final class_3414 field_14772 = register("field_14772");
    public static final class_3414 field_14780 = register("field_14780");
    public static final class_3414 field_14783 = register("field_14783");
    public static final class_3414 field_14807 = register("field_14807");
    public static final class_3414 field_14824 = register("field_14824");
    public static final class_3414 field_14857 = register("field_14857");
    public static final class_3414 field_14867 = register("field_14867");
    public static final class_3414 field_14871 = register("field_14871");
    public static final class_3414 field_14877 = register("field_14877");
    public static final class_3414 field_14890 = register("field_14890");
    public static final class_3414 field_14894 = register("field_14894");
    public static final class_3414 field_14922 = register("field_14922");
    public static final class_3414 field_14923 = register("field_14923");
    public static final class_3414 field_14938 = register("field_14938");
    public static final class_3414 field_14947 = register("field_14947");
    public static final class_3414 field_14971 = register("field_14971");
    public static final class_3414 field_14975 = register("field_14975");
    public static final class_3414 field_15013 = register("field_15013");
    public static final class_6880.class_6883<class_3414> field_15015 = registerReference("field_15015");
    public static final class_3414 field_15043 = register("field_15043");
    public static final class_3414 field_15051 = register("field_15051");
    public static final class_3414 field_15062 = register("field_15062");
    public static final class_3414 field_15069 = register("field_15069");
    public static final class_3414 field_15079 = register("field_15079");
    public static final class_3414 field_15099 = register("field_15099");
    public static final class_3414 field_15102 = register("field_15102");
    public static final class_3414 field_15110 = register("field_15110");
    public static final class_3414 field_15140 = register("field_15140");
    public static final class_3414 field_15145 = register("field_15145");
    public static final class_3414 field_15166 = register("field_15166");
    public static final class_3414 field_15184 = register("field_15184");
    public static final class_3414 field_15200 = register("field_15200");
    public static final class_3414 field_15218 = register("field_15218");
    public static final class_3414 field_15220 = register("field_15220");
    public static final class_3414 field_16438 = register("field_16438");
    public static final class_3414 field_16439 = register("field_16439");
    public static final class_3414 field_16440 = register("field_16440");
    public static final class_3414 field_17265 = register("field_17265");
    public static final class_6880<class_3414> field_21866 = registerReference("field_21866");
    public static final class_3414 field_23798 = register("field_23798");
    public static final class_3414 field_24630 = register("field_24630");
    public static final class_3414 field_29541 = register("field_29541");
    public static final class_3414 field_29543 = register("field_29543");
    public static final class_3414 field_34375 = register("field_34375");
    public static final class_3414 field_34376 = register("field_34376");
    public static final class_3414 field_34377 = register("field_34377");
    public static final class_3414 field_40072 = register("field_40072");
    public static final class_3414 field_40073 = register("field_40073");
    public static final class_3414 field_40074 = register("field_40074");
    public static final class_3414 field_40075 = register("field_40075");
    public static final class_3414 field_40076 = register("field_40076");
    public static final class_3414 field_40077 = register("field_40077");
    public static final class_3414 field_40078 = register("field_40078");
    public static final class_3414 field_40079 = register("field_40079");
    public static final class_3414 field_40080 = register("field_40080");
    public static final class_3414 field_42593 = register("field_42593");
    public static final class_6880.class_6883<class_3414> field_44693 = registerReference("field_44693");
    public static final class_3414 field_46651 = register("field_46651");
    public static final class_3414 field_49176 = register("field_49176");

    private class_3417() {
    }

    private static class_3414 register(String field) {
        class_2960 id = class_2960.method_60656("unmapped/" + field);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private static class_6880.class_6883<class_3414> registerReference(String field) {
        class_2960 id = class_2960.method_60656("unmapped/" + field);
        return class_2378.method_47984(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
