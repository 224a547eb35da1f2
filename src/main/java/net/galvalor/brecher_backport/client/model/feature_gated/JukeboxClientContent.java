/*
 * Links the jukebox menu type to JukeboxScreen under the registrar id "jukebox_playlist". That id
 * is the same string JukeboxScreen checks as its feature flag.
 */
package net.galvalor.brecher_backport.client.model.feature_gated;

import java.util.List;

import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.client.ClientContentRegistrar;
import net.galvalor.brecher_backport.client.MenuScreenDeclaration;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxContent;

/** Jukebox menu screen wiring. */
public final class JukeboxClientContent implements ClientContentRegistrar {
    @Override
    public String registrarId() {
        return "jukebox_playlist";
    }

    @Override
    public List<MenuScreenDeclaration<?, ?>> menuScreens() {
        // The constructor reference matches the menu, inventory and title parameters of
        // JukeboxScreen.
        return List.of(new MenuScreenDeclaration<>(
                Constants.id("jukebox"),
                JukeboxContent.MENU,
                JukeboxScreen::new));
    }
}
