// Stand-in for Minecraft's Bee: a neutral animal that may have stung.
package net.minecraft.world.entity.animal.bee;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public class Bee extends Animal implements NeutralMob {
    private boolean hasStung;
    private int angerTime;

    public Bee(EntityType<? extends Bee> type, Level level) { super(type, level); }

    public boolean hasStung() { return hasStung; }
    @Override public int getRemainingPersistentAngerTime() { return angerTime; }
    @Override public void setRemainingPersistentAngerTime(int ticks) { angerTime = ticks; }
}
