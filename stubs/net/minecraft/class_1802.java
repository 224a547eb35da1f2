// Stand-in for Minecraft 1.21.1's Items (net.minecraft.item.Items, intermediary class_1802).
package net.minecraft;

/**
 * Vanilla items from default settings; the dyes are dye items. The ones whose ids the stand-in records
 * are registered.
 */
public class class_1802 {
    private class_1802() {}

    /**
     * Air is a plain item here; in the game it is an air block item bound to the air block.
     */
    public static final class_1792 field_8162 = new class_1792(new class_1792.class_1793());  // AIR
    public static final class_1792 field_8446 = new class_1769(class_1767.field_7952, new class_1792.class_1793());  // WHITE_DYE
    public static final class_1792 field_8492 = new class_1769(class_1767.field_7946, new class_1792.class_1793());  // ORANGE_DYE
    public static final class_1792 field_8669 = new class_1769(class_1767.field_7958, new class_1792.class_1793());  // MAGENTA_DYE
    public static final class_1792 field_8273 = new class_1769(class_1767.field_7951, new class_1792.class_1793());  // LIGHT_BLUE_DYE
    public static final class_1792 field_8192 = new class_1769(class_1767.field_7947, new class_1792.class_1793());  // YELLOW_DYE
    public static final class_1792 field_8131 = new class_1769(class_1767.field_7961, new class_1792.class_1793());  // LIME_DYE
    public static final class_1792 field_8330 = new class_1769(class_1767.field_7954, new class_1792.class_1793());  // PINK_DYE
    public static final class_1792 field_8298 = new class_1769(class_1767.field_7944, new class_1792.class_1793());  // GRAY_DYE
    public static final class_1792 field_8851 = new class_1769(class_1767.field_7967, new class_1792.class_1793());  // LIGHT_GRAY_DYE
    public static final class_1792 field_8632 = new class_1769(class_1767.field_7955, new class_1792.class_1793());  // CYAN_DYE
    public static final class_1792 field_8296 = new class_1769(class_1767.field_7945, new class_1792.class_1793());  // PURPLE_DYE
    public static final class_1792 field_8345 = new class_1769(class_1767.field_7966, new class_1792.class_1793());  // BLUE_DYE
    public static final class_1792 field_8099 = new class_1769(class_1767.field_7957, new class_1792.class_1793());  // BROWN_DYE
    public static final class_1792 field_8408 = new class_1769(class_1767.field_7942, new class_1792.class_1793());  // GREEN_DYE
    public static final class_1792 field_8264 = new class_1769(class_1767.field_7964, new class_1792.class_1793());  // RED_DYE
    public static final class_1792 field_8226 = new class_1769(class_1767.field_7963, new class_1792.class_1793());  // BLACK_DYE
    /**
     * From here on each field is a plain item with default settings, stacking to 64 with no
     * durability, food or other component; in the game many are items of their own kinds, and
     * every field is registered, while here only those named in the static block below get an id.
     */
    public static final class_1792 field_16314 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_17516 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_17517 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_17518 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_17519 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_17524 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_17534 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_17535 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_19044 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_20391 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_20407 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_20412 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_20414 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_22020 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_22024 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_22027 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_22421 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_27022 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_27023 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_27029 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_27061 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_27063 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_28354 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_28654 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_37533 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_38746 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_38747 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_38973 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_38974 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_39057 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41304 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41946 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41947 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41948 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41949 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41950 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41951 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41952 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41953 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41954 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41955 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41956 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_41957 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_42711 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43193 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43195 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43196 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43197 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43198 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43199 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43200 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43201 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43202 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43203 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43204 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43205 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43206 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43207 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43208 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43209 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43210 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43211 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43212 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43213 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43214 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43215 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43216 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43217 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43218 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43219 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_43220 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_44705 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_47830 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_47831 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_49098 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_49814 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_49815 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_49817 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_49818 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_49819 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_49820 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_49822 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_50140 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_51629 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_51630 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8046 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8049 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8054 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8058 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8062 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8065 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8067 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8073 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8075 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8081 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8087 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8090 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8102 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8103 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8107 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8118 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8124 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8137 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8140 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8141 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8143 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8144 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8150 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8153 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8159 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8161 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8175 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8178 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8179 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8186 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8209 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8218 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8229 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8233 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8250 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8255 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8267 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8279 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8281 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8283 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8288 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8301 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8308 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8309 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8313 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8317 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8323 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8324 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8329 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8335 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8344 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8354 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8355 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8360 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8367 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8370 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8371 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8373 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8377 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8387 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8397 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8398 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8399 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8403 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8407 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8425 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8428 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8429 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8433 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8436 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8441 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8448 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8449 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8463 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8470 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8475 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8477 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8479 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8485 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8493 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8502 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8503 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8509 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8511 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8523 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8525 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8528 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8529 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8534 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8539 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8543 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8547 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8550 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8556 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8557 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8567 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8570 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8574 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8575 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8577 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8600 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8601 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8607 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8613 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8620 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8621 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8623 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8626 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8634 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8647 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8648 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8665 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8666 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8674 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8675 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8681 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8687 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8695 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8705 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8711 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8712 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8713 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8714 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8719 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8725 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8731 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8743 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8745 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8753 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8766 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8777 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8791 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8801 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8802 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8803 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8805 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8806 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8810 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8814 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8831 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8833 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8834 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8835 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8845 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8846 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8861 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8862 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8864 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8868 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8873 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8880 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8884 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8891 = new class_1792(new class_1792.class_1793());
    public static final class_1792 field_8895 = new class_1792(new class_1792.class_1793());

    /** Registers the vanilla items whose ids the stand-in records, so lookups by id and tags find them. */
    static {
        register("air", field_8162);
        register("paper", field_8407);
        // The game's flint and steel lights fires and has 64 durability, so it stacks to one; here
        // it is a plain stackable item.
        register("flint_and_steel", field_8884);
        // The game's fire charge lights the block it is used on; here its use on a block does
        // nothing.
        register("fire_charge", field_8814);
        // tnt, redstone, poppy, magma_block, blue_ice and cobblestone place blocks in the game;
        // here they are plain items tied to no block.
        register("tnt", field_8626);
        register("wheat", field_8861);
        // The game's seeds plant their crop; these plant nothing.
        register("wheat_seeds", field_8317);
        register("beetroot_seeds", field_8309);
        // The game's bone meal grows crops it is used on; here it does nothing.
        register("bone_meal", field_8324);
        register("bowl", field_8428);
        // The game's suspicious stew is food that stacks to one and carries its effects; here it
        // stacks to 64 and has no food component.
        register("suspicious_stew", field_8766);
        // The game's empty bucket stacks to 16 and scoops fluid; here it stacks to 64 and scoops
        // nothing.
        register("bucket", field_8550);
        register("emerald", field_8687);
        register("redstone", field_8725);
        register("white_dye", field_8446);
        register("orange_dye", field_8492);
        register("magenta_dye", field_8669);
        register("light_blue_dye", field_8273);
        register("yellow_dye", field_8192);
        register("lime_dye", field_8131);
        register("pink_dye", field_8330);
        register("gray_dye", field_8298);
        register("light_gray_dye", field_8851);
        register("cyan_dye", field_8632);
        register("purple_dye", field_8296);
        register("blue_dye", field_8345);
        register("brown_dye", field_8099);
        register("green_dye", field_8408);
        register("red_dye", field_8264);
        register("black_dye", field_8226);
        // The base game's spawn eggs, by entity name (plain items here: the stand-in keeps no egg colours).
        for (String entity : java.util.List.of("allay", "armadillo", "axolotl", "bat", "bee", "blaze", "bogged", "breeze",
                "camel", "cat", "cave_spider", "chicken", "cod", "cow", "creeper", "dolphin", "donkey", "drowned",
                "elder_guardian", "ender_dragon", "enderman", "endermite", "evoker", "fox", "frog", "ghast", "glow_squid",
                "goat", "guardian", "hoglin", "horse", "husk", "iron_golem", "llama", "magma_cube", "mooshroom", "mule",
                "ocelot", "panda", "parrot", "phantom", "pig", "piglin", "piglin_brute", "pillager", "polar_bear",
                "pufferfish", "rabbit", "ravager", "salmon", "sheep", "shulker", "silverfish", "skeleton", "skeleton_horse",
                "slime", "sniffer", "snow_golem", "spider", "squid", "stray", "strider", "tadpole", "trader_llama",
                "tropical_fish", "turtle", "vex", "villager", "vindicator", "wandering_trader", "warden", "witch", "wither",
                "wither_skeleton", "wolf", "zoglin", "zombie", "zombie_horse", "zombie_villager", "zombified_piglin")) {
            // A new item is made for each id and kept in no field, so these eggs are found only
            // through the registry; in the game they are spawn egg items that spawn their entity.
            register(entity + "_spawn_egg", new class_1792(new class_1792.class_1793()));
        }
        // The game's egg stacks to 16 and is thrown on use; here it stacks to 64 and its use
        // throws nothing.
        register("egg", field_8803);
        register("diamond", field_8477);
        register("gold_ingot", field_8695);
        // The game's saddle stacks to one; here it stacks to 64.
        register("saddle", field_8175);
        // The game's empty map makes a filled map on use; here its use does nothing.
        register("map", field_8895);
        register("poppy", field_8880);
        // The game's snowball stacks to 16 and is thrown on use; here neither holds.
        register("snowball", field_8543);
        register("magma_block", field_8354);
        // The game's pufferfish is food that poisons; here it has no food component.
        register("pufferfish", field_8323);
        register("blue_ice", field_8178);
        // The game's bow has 384 durability, stacks to one and fires arrows; here it has no
        // durability and fires nothing.
        register("bow", field_8102);
        // The game's diamond chestplate is armor with 528 durability that stacks to one; here it
        // is plain and stacks to 64.
        register("diamond_chestplate", field_8058);
        register("amethyst_shard", field_27063);
        register("cobblestone", field_20412);
        // the fish and stew that the mod's wolf_food tag names
        register("cod", field_8429);
        register("cooked_cod", field_8373);
        register("salmon", field_8209);
        register("cooked_salmon", field_8509);
        register("tropical_fish", field_8846);
        register("rabbit_stew", field_8308);
    }

    /**
     * Vanilla items the stand-in keeps no field for, registered by id so that data naming them
     * (the ingredients and results of recipes, the wares of trades) reads as it does in the game.
     */
    private static final String[] ITEMS_BY_ID = {
            "bricks", "bundle", "copper_ingot", "diamond_horse_armor", "glass", "iron_ingot", "leather",
            "netherite_ingot", "netherite_upgrade_smithing_template", "stick", "white_carpet",
            "white_wool", "compass", "glass_pane", "hanging_sign", "iron_pickaxe", "item_frame", "lodestone",
            "name_tag", "red_candle", "yellow_candle", "snow", "snow_block", "calcite",
            "cobblestone_wall", "enchanted_golden_apple", "gold_nugget", "iron_nugget", "pointed_dripstone",
            "rail", "potion", "packed_ice", "stone", "cobblestone_slab", "cobblestone_stairs", "deepslate",
            "chiseled_deepslate", "cobbled_deepslate", "cobbled_deepslate_slab", "cobbled_deepslate_stairs",
            "cobbled_deepslate_wall", "deepslate_bricks", "deepslate_brick_slab", "deepslate_brick_stairs",
            "deepslate_brick_wall", "deepslate_tiles", "deepslate_tile_slab", "deepslate_tile_stairs", "deepslate_tile_wall",
            "polished_deepslate", "polished_deepslate_slab", "polished_deepslate_stairs", "polished_deepslate_wall",
            "white_shulker_box", "orange_shulker_box", "magenta_shulker_box", "light_blue_shulker_box",
            "yellow_shulker_box", "lime_shulker_box", "pink_shulker_box", "gray_shulker_box",
            "light_gray_shulker_box", "cyan_shulker_box", "purple_shulker_box", "blue_shulker_box",
            "brown_shulker_box", "green_shulker_box", "red_shulker_box", "black_shulker_box",
            // the wares of the trades the mod's data pack holds
            "acacia_log", "acacia_sapling", "allium", "azure_bluet", "baked_potato", "birch_log", "birch_sapling",
            "black_banner", "blue_banner", "blue_orchid", "brain_coral_block", "brown_banner",
            "brown_mushroom", "bubble_coral_block", "cactus", "cherry_log", "cherry_sapling", "cornflower",
            "cyan_banner", "dandelion", "dark_oak_log", "dark_oak_sapling", "fermented_spider_eye", "fern",
            "fire_coral_block", "globe_banner_pattern", "glowstone", "gray_banner", "green_banner", "gunpowder",
            "hay_block", "horn_coral_block", "jungle_log", "jungle_sapling", "kelp", "light_blue_banner",
            "lily_of_the_valley", "lily_pad", "lime_banner", "magenta_banner", "mangrove_log", "mangrove_propagule",
            "melon_seeds", "milk_bucket", "moss_block", "nautilus_shell", "oak_log", "oak_sapling", "orange_banner",
            "orange_tulip", "oxeye_daisy", "pink_banner", "pink_tulip", "podzol", "pufferfish_bucket",
            "pumpkin", "pumpkin_seeds", "purple_banner", "red_banner", "red_mushroom", "red_sand", "red_tulip",
            "rooted_dirt", "sand", "sea_pickle", "slime_ball", "small_dripleaf", "spruce_log", "spruce_sapling",
            "sugar_cane", "tropical_fish_bucket", "tube_coral_block", "vine", "water_bucket", "white_banner",
            "white_tulip", "yellow_banner",
            // the loom's pattern items, which the loom_patterns tag names
            "creeper_banner_pattern", "flow_banner_pattern", "flower_banner_pattern", "guster_banner_pattern",
            "mojang_banner_pattern", "piglin_banner_pattern", "skull_banner_pattern",
    };

    static {
        for (String id : ITEMS_BY_ID) {
            // Each id gets a plain item stacking to 64, though in the game many are block items,
            // tools, food or items stacking to one or 16, such as the shulker boxes, the iron
            // pickaxe, the potion and the banners.
            register(id, new class_1792(new class_1792.class_1793()));
        }
    }

    private static void register(String id, class_1792 item) {
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }
}
