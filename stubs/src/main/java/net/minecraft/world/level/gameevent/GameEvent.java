// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157806_ = new GameEvent("eat");
    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
