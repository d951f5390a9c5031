// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final TreeMap<Integer, List<Goal>> goals = new TreeMap<>();

    public void addGoal(int priority, Goal goal) { goals.computeIfAbsent(priority, p -> new ArrayList<>()).add(goal); }
    /** Host: every goal, by priority. */
    public void tick() { goals.values().forEach(list -> list.forEach(Goal::tick)); }
}
