// Stand-in for authlib's MinecraftSessionService: the session service the game's skin provider is built with.
package com.mojang.authlib.minecraft;

/** The service that authenticates sessions and fetches profile textures. */
public interface MinecraftSessionService {
}
