// Stand-in for Mojang Brigadier: called members only.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Parses one space-separated token of the command line. */
public interface ArgumentType<T> {
    T parse(String token) throws CommandSyntaxException;
}
