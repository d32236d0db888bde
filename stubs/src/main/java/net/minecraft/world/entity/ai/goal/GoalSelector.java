// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

// Goals by priority (lower runs first); a flag is held by one running goal at a time.
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> locks = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        // Minecraft keeps goals in a set, so adding the same goal again does nothing there; this
        // list takes a second entry.
        this.goals.add(new Entry(priority, goal));
    }

    public void m_25363_(Goal goal) {
        for (Entry e : new ArrayList<>(this.goals)) {
            if (e.goal == goal) {
                if (e.running) {
                    this.stop(e);
                }
                this.goals.remove(e);
            }
        }
    }

    public void m_25373_() {
        for (Entry e : new ArrayList<>(this.goals)) {
            if (e.running && !e.goal.m_8045_()) {
                this.stop(e);
            }
        }
        for (Entry e : new ArrayList<>(this.goals)) {
            if (!e.running && this.flagsFree(e) && e.goal.m_8036_()) {
                for (Goal.Flag f : e.goal.m_7684_()) {
                    Entry holder = this.locks.get(f);
                    if (holder != null && holder.running) {
                        this.stop(holder);
                    }
                    this.locks.put(f, e);
                }
                e.running = true;
                e.goal.m_8056_();
            }
        }
        for (Entry e : new ArrayList<>(this.goals)) {
            if (e.running) {
                e.goal.m_8037_();
            }
        }
    }

    private boolean flagsFree(Entry e) {
        for (Goal.Flag f : e.goal.m_7684_()) {
            Entry holder = this.locks.get(f);
            if (holder != null && holder.running && !(holder.goal.m_6767_() && e.priority < holder.priority)) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.m_8041_();
        this.locks.values().removeIf(h -> h == e);
    }

    private static class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
