// Stand-in for Mojang Brigadier: called members only.
package com.mojang.brigadier.arguments;

/** Parses one space-separated token of the command line. */
public interface ArgumentType<T> {
    T parse(String token);
}
