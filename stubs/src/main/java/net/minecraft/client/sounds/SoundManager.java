// Stand-in for Minecraft's SoundManager: records every sound played, no audio.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public final List<SimpleSoundInstance> played = new ArrayList<>();

    public void play(SimpleSoundInstance sound) { played.add(sound); }
}
