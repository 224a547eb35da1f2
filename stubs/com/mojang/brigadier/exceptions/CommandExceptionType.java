// Replacement for Brigadier's CommandExceptionType: a small working version of the members this mod calls.
package com.mojang.brigadier.exceptions;

/** A kind of command error; each exception remembers the type that made it. */
public interface CommandExceptionType {
}
