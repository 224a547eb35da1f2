package net.galvalor.brecher_backport.content.creative;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;
import net.galvalor.brecher_backport.feature.GameDrop;

/**
 * One Creative Inventory tab for one of the mod's {@linkplain GameDrop drops}.
 *
 * <p>The tab's contents are supplied by the {@link #displayItems} callback.
 */
public record CreativeTabDefinition(
        GameDrop drop,
        class_5321<class_1761> key,
        String titleTranslationKey,
        Supplier<class_1799> icon,
        class_1761.class_7914 displayItems
) {
    /**
     * A null component fails at construction, with the component's name as the message, rather
     * than later when the tab is built or registered.
     */
    public CreativeTabDefinition {
        Objects.requireNonNull(drop, "drop");
        Objects.requireNonNull(key, "key");
        Objects.requireNonNull(titleTranslationKey, "titleTranslationKey");
        Objects.requireNonNull(icon, "icon");
        Objects.requireNonNull(displayItems, "displayItems");
    }
}
