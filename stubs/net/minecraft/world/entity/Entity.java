package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

// Stand-in for Minecraft's Entity, with Forge's capabilities made on first use.
public class Entity {
    private final Level level;
    private final RandomSource random;
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public Entity(Level level, RandomSource random) {
        this.level = level;
        this.random = random;
    }

    public Level m_9236_() { return level; }

    public double m_20185_() { return 0; }

    public double m_20186_() { return 0; }

    public double m_20189_() { return 0; }

    public RandomSource m_217043_() { return random; }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Builds any capability on demand and ignores side; Forge gives empty unless a provider
        // attached it.
        return new LazyOptional<>((T) capabilities.computeIfAbsent(capability, c -> c.factory().get()));
    }
}
