/*
 * Shows the jukebox menu with the library's container screen and adds one tooltip line to the slot
 * the menu reports as playing next. The line appears only when the "jukebox_playlist" feature is
 * on and a slot is hovered.
 */
package net.galvalor.brecher_backport.client.model.feature_gated;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_476;
import net.galvalor.brecher_backport.client.ClientFeatureState;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxMenu;

/** Jukebox screen that marks the slot playing next in its tooltip. */
public final class JukeboxScreen extends class_476 {
    public JukeboxScreen(class_1707 menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
    }

    @Override
    protected List<class_2561> method_51454(class_1799 stack) {
        // The superclass lines are copied into a new list so a line can be added whether or not
        // that list allows changes.
        List<class_2561> lines = new ArrayList<>(super.method_51454(stack));

        // All four checks must pass: the feature is on, a slot is hovered, the menu is a
        // JukeboxMenu, and its playing-next position equals that slot's index. An empty position
        // becomes -1, so it matches no slot with a non-negative index.
        if (ClientFeatureState.current().isEnabled("jukebox_playlist")
                && this.field_2787 != null
                && this.field_2797 instanceof JukeboxMenu playlistMenu
                && playlistMenu.getPlayingNextPos().orElse(-1) == this.field_2787.field_7874) {
            lines.add(class_2561.method_43471("record.playingNext"));
        }

        return lines;
    }
}
